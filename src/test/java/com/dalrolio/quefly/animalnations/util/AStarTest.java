package com.dalrolio.quefly.animalnations.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;

/** Villagers walk the town grid through AStar: around walls, and nowhere when the aim is shut in. */
public class AStarTest {
    /** A 5x5 grid with the wall column 2 open only at row 4. */
    private static AStar walled(final boolean gapOpen) {
        AStar a = new AStar() {
            @Override
            public boolean isPassable(int col, int row) {
                return col != 2 || (gapOpen && row == 4);
            }
        };
        a.setMapSize(5, 5);
        return a;
    }

    @Test
    public void pathGoesAroundTheWallThroughTheGap() {
        ArrayList<AStar.Node> path = walled(true).findPath(1, 1, 3, 1);
        assertFalse(path.isEmpty());
        assertEquals(3, path.get(0).getAimCol());
        assertEquals(1, path.get(0).getAimRow());
        boolean throughGap = false;
        for (AStar.Node n : path) {
            if (n.getAimCol() == 2) {
                assertEquals(4, n.getAimRow());
                throughGap = true;
            }
        }
        assertTrue(throughGap);
        // Down three rows, across two columns, up three rows: eight steps, start left out.
        assertEquals(8, path.size());
    }

    @Test
    public void shutInAimAndOffMapAimGiveNoPath() {
        assertTrue(walled(false).findPath(1, 1, 3, 1).isEmpty());
        assertTrue(walled(true).findPath(1, 1, 5, 1).isEmpty());
    }

    @Test
    public void theCornerCellAtColumnZeroRowZeroIsReached() {
        ArrayList<AStar.Node> path = walled(true).findPath(1, 2, 0, 0);
        assertEquals(3, path.size());
        assertEquals(0, path.get(0).getAimCol());
        assertEquals(0, path.get(0).getAimRow());
    }
}
