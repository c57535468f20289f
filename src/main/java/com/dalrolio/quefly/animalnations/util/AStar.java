/*
 * Finds a four-way route across a grid whose walkable cells are decided by a subclass through
 * isPassable(col,row). Cells are numbered column-major as rows*col+row, so setMapSize must be
 * called before findPath; with the default size of zero every request returns an empty list.
 * findPath repeatedly expands the open node with the lowest F, takes candidate cells from
 * getNeighbors, filters them through the private isPassable and the closed map, and finally
 * follows parent links back from the goal. The neighbour order counter and the neighbour array are
 * static, so they are shared by every instance.
 */
package com.dalrolio.quefly.animalnations.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public abstract class AStar
{
    /**
     * Called only for cells already inside the map, because findPath drops any index outside [0,
     * rows*cols) before asking.
     */
    public abstract boolean isPassable(int col, int row);

    private static final int UP = 0;
    private static final int SELF = 1;
    private static final int DOWN = 2;
    private static final int LEFT = 3;
    private static final int RIGHT = 4;
    private static final int MAX_DIR = 4;
    /**
     * Because the loop tests count++ <= MAX_SEARCH, at most 501 nodes are expanded before the
     * search stops.
     */
    private static final int MAX_SEARCH = 500;

    private static int[] neighborsIndex = new int[MAX_DIR + 1];
    
    // 两种邻居遍历顺序，轮流使用
    private static final short[][] NEIGHBORS_PATH = new short[][]{{UP, DOWN, LEFT, RIGHT, SELF},{LEFT, RIGHT, UP, DOWN, SELF}};
    
    private int cols = 0;
    private int rows = 0;
    
    /**
     * Cycles 1..8 then 0, advancing once per getNeighbors call; values of 4 or more pick the
     * second order, so four calls use the first order and five the second.
     */
    static private int tick = 0;

    public class Node
    {
        public int index;

        int H;
        int F;
        public int G;

        public Node parent;

        public Node(int aIndex, int g, int h)
        {
            index = aIndex;
            G = g;
            H = h;
            F = G + H;
        }

        public int getAimCol()
        {
            // With rows=10, index 23 gives column 2 and row 3.
            return (index / rows);
        }

        public int getAimRow()
        {
            return (index % rows);
        }

        @Override
        public String toString()
        {
            return "Node [getAimCol()=" + getAimCol() + ", getAimRow()=" + getAimRow() + "]";
        }
    }

    public void setMapSize(int col, int row)
    {
        this.cols = col;
        this.rows = row;
    }

    /**
     * Besides the map bounds, rejects targets more than one step away in either axis, which
     * catches indices that wrapped into another column: with rows=10, UP from index 20 (column 2,
     * row 0) gives 19, which is column 1, row 9.
     */
    private boolean isPassable(int aimCol, int aimRow, int curCol, int curRow)
    {
        if (Math.abs(aimCol - curCol) > 1 || Math.abs(aimRow - curRow) > 1)
        {
            return false;
        }
        if (aimCol >= cols || aimRow >= rows)
        {
            return false;
        }
        else
        {
            return isPassable(aimCol, aimRow);
        }
    }

    private final Node findOpenList(ArrayList<Node> vecOpenList, int index)
    {
        int size = vecOpenList.size();
        Node node;
        for (int i = 0; i < size; i++)
        {
            node = vecOpenList.get(i);
            if (node.index == index)
            {
                return node;
            }
        }
        return null;
    }

    /**
     * On ties the earliest added node wins, so the neighbour order decides which equal cell is
     * expanded first; the list must not be empty.
     */
    private final Node findMinF(ArrayList<Node> vecOpenList)
    {
        Node minNode = vecOpenList.get(0);
        int size = vecOpenList.size();
        for (int i = 0; i < size; i++)
        {
            Node node = vecOpenList.get(i);
            if (node.F < minNode.F)
            {
                minNode = node;
            }
        }

        return minNode;
    }

    /**
     * Returns the path goal first and without the start cell; if start equals goal it holds only
     * the start node, and it is empty when a cell is out of range, the goal is unreachable or the
     * search limit is reached.
     */
    public final ArrayList<Node> findPath(int curCol, int curRow, int aimCol, int aimRow)
    {
        if (curCol < 0 || curRow < 0 || aimCol < 0 || aimRow < 0 || curCol >= cols || curRow >= rows
                || aimCol >= cols || aimRow >= rows)
        {
            return new ArrayList<AStar.Node>();
        }
        int startSpot = rows * curCol + curRow;
        int endSpot = rows * aimCol + aimRow;

        ArrayList<Node> openList = new ArrayList<Node>();
        LinkedHashMap<Integer, Node> closeList = new LinkedHashMap<Integer, Node>();
        ArrayList<Node> pathList = new ArrayList<Node>();

        Node node = new Node(startSpot, 0, 0);
        openList.add(node);
        int maxIndex = rows * cols;
        int[] neighbors;
        int neighborsCol, neighborsRow;
        int count = 0;
        boolean endFlag = false;
        while (!endFlag && openList.size() != 0 && count++ <= MAX_SEARCH)
        {
            node = findMinF(openList);
            openList.remove(node);
            closeList.put(node.index, node);

            if (node.index == endSpot)
            {
                endFlag = true;
                break;
            }

            neighbors = getNeighbors(node.index);
            final int curNodeCol = node.index / rows;
            final int curNodeRow = node.index % rows;
            
            for (int i = 0; i < neighbors.length; i++)
            {
                neighborsCol = neighbors[i] / rows;
                neighborsRow = neighbors[i] % rows;
                if (neighbors[i] < 0 || neighbors[i] >= maxIndex)
                {
                    continue;
                }

                Node checkedNode;
                // SELF always fails here because the current node is already in the closed map.
                if (!isPassable(neighborsCol, neighborsRow, curNodeCol, curNodeRow) || closeList.containsKey(neighbors[i]))
                {
                    continue;
                }
                else
                {
                    checkedNode = findOpenList(openList, neighbors[i]);
                    if (checkedNode == null)
                    {
                        // Manhattan distance times 10: with rows=10, goal 57 (column 5, row 7) and
                        // neighbour 23 (column 2, row 3), H=(4+3)*10=70.
                        int H = (Math.abs(endSpot % rows - neighbors[i] % rows) + Math.abs(endSpot / rows - neighbors[i]
                                / rows))*10;
                        checkedNode = new Node(neighbors[i], node.G, H);
                        checkedNode.parent = node;
                        openList.add(checkedNode);
                    }
                    else if (checkedNode.G > node.G)
                    {
                        checkedNode.parent = node;
                        checkedNode.G = node.G;
                        checkedNode.F = checkedNode.G + checkedNode.H;
                    }
                }
            }
        }

        if (endFlag)
        {
            pathList.add(node);

            node = node.parent;

            while (node != null && node.index != startSpot)
            {
                pathList.add(node);
                node = node.parent;
            }
        }

        return pathList;
    }

    private int[] getNeighbors(int index)
    {
        int iPath = 0;
        if(tick < 8)
        {
            ++tick;
        }
        else
        {
            tick = 0;
        }
        
        if(tick >= 4)
        {
            iPath = 1;
        }
        
        for(int i =0;i <= MAX_DIR; i++)
        {
            int offRow = 0;
            int offColumn = 0;
            switch(NEIGHBORS_PATH[iPath][i])
            {
            case UP:
                offRow = -1;
                offColumn = 0;
                break;
            case SELF:
                offRow = 0;
                offColumn = 0;
            break;
            case DOWN:
                offRow = 1;
                offColumn = 0;
                break;
            case LEFT:
                offRow = 0;
                offColumn = -1;
                break;
            case RIGHT:
                offRow = 0;
                offColumn = 1;
                break;
        
            }
            // With rows=10 and index 23, LEFT gives 13, RIGHT 33, UP 22, DOWN 24 and SELF 23;
            // results may lie outside the map and are filtered by findPath. The returned array is
            // overwritten by the next call.
            neighborsIndex[i] = (offColumn * rows + index + offRow);
        }
        
        return neighborsIndex;
    }
}
