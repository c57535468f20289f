package com.dalrolio.quefly.animalnations.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A map tile's occupants: the first to come is get(0), none twice, and removal keeps the order. */
public class ThinSetTest {
    @Test
    public void keepsArrivalOrderWithoutDuplicatesAndRemoves() {
        ThinSet<String> tile = new ThinSet<String>();
        assertTrue(tile.add("house"));
        assertTrue(tile.add("tree"));
        assertFalse(tile.add("house"));
        assertEquals(2, tile.size());
        assertEquals("house", tile.get(0));

        assertTrue(tile.remove("house"));
        assertFalse(tile.remove("house"));
        assertFalse(tile.contains("house"));
        assertEquals("tree", tile.get(0));
        assertEquals("[tree]", tile.toString());
    }
}
