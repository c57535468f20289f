/*
 * Classifies a 2D point against a polygon as inside, outside, on an edge or on a vertex, using a
 * winding count built from quadrant changes. isInPolygon shifts every vertex so the point becomes
 * the origin and closes the ring. It then walks each edge once and returns early on a vertex or
 * edge hit. main prints results for fixed points against a convex, a concave and a self-crossing
 * outline.
 */
package com.dalrolio.quefly.animalnations.common;

public class GUtils {

    public enum OverlapResult {
        inside, outside, onTheSideline, inTheVertex
    }

    /**
     * 判断点是否在多边形内部，此算法复杂度为O(n)，按顶点所在象限的变化累计环绕数
     */
    public static OverlapResult isInPolygon(float[] pPoint, float[][] pPolygon) {
        // 将多边形转换为原点为P的坐标系
        float[] p = pPoint.clone();
        // One extra slot holds a copy of the first vertex, so the closing edge is walked like any
        // other and the loop, which starts at index 1, still tests the first vertex for a hit. An
        // empty polygon never enters the loop and yields outside.
        float[][] pg = new float[pPolygon.length + 1][2];
        int i = 0;
        for (; i < pPolygon.length; i++) {
            pg[i][0] = pPolygon[i][0] - p[0];
            pg[i][1] = pPolygon[i][1] - p[1];
        }
        pg[i] = pg[0].clone();
        int cnt = 0, py = 0, st = 0;
        // 象限
        if (pg[0][0] >= 0) {
            if (pg[0][1] >= 0) {
                st = 0;
            } else {
                st = 3;
            }
        } else {
            if (pg[0][1] >= 0) {
                st = 1;
            } else {
                st = 2;
            }
        }
        for (i = 1; i < pg.length; i++) {
            if (pg[i][0] == 0 && pg[i][1] == 0) {
                return OverlapResult.inTheVertex; // 在顶点上
            }

            // 叉乘为0且两端点分居原点两侧时，原点在线段上
            float m = pg[i][1] * pg[i - 1][0] - pg[i][0] * pg[i - 1][1];
            if (m == 0 && pg[i - 1][0] * pg[i][0] <= 0 && pg[i - 1][1] * pg[i][1] <= 0) {
                return OverlapResult.onTheSideline; // 在边上
            }

            // 确定象限
            if (pg[i][0] >= 0) {
                if (pg[i][1] >= 0) {
                    py = 0;
                } else {
                    py = 3;
                }
            } else {
                if (pg[i][1] >= 0) {
                    py = 1;
                } else {
                    py = 2;
                }
            }

            // Each adjacent step is a quarter turn, so a full loop sums to 4 or -4; relative
            // vertices (1,1), (-1,1), (-1,-1), (1,-1) add +1 four times.
            if (py == (st + 1) % 4) {
                // 逆时针进入相邻象限
                cnt++;
            } else if (py == (st + 3) % 4) {
                // 顺时针进入相邻象限
                cnt--;
            } else if (py == (st + 2) % 4) {
                // 跨越两个象限，由叉乘符号决定方向
                if (m == 0) {
                    return OverlapResult.onTheSideline;
                } else if (m > 0) {
                    // A diagonal jump takes its direction from the sign of m; previous (2,1) to
                    // current (-1,-2) gives m = -3 and subtracts 2.
                    cnt += 2;
                } else {
                    cnt -= 2;
                }
            }
            st = py;
        }
        // Any nonzero count is inside, so both vertex orders work.
        return cnt == 0 ? OverlapResult.outside : OverlapResult.inside;
    }

    public static void main(String[] args) {
        float[][] polygon = new float[][] { { 0.5f, 1f }, { 0f, 3f }, { 2f, 4f }, { 4f, 3.5f }, { 4.5f, 0f },
                { 2.5f, 0f } };
        // Point 3 equals a vertex and point 5 lies on the edge from (4.5,0) to (2.5,0), so both
        // boundary results are exercised.
        float[] point1 = new float[] { 0f, 0f };
        float[] point2 = new float[] { 1f, 3.5f };
        float[] point3 = new float[] { 4f, 3.5f };
        float[] point4 = new float[] { 3f, 2f };
        float[] point5 = new float[] { 3.5f, 0f };
        System.out.println("凸边形\nPoint 1: " + isInPolygon(point1, polygon) + "\n" + "Point 2: "
                + isInPolygon(point2, polygon) + "\n" + "Point 3: " + isInPolygon(point3, polygon) + "\n" + "Point 4: "
                + isInPolygon(point4, polygon) + "\n" + "Point 5: " + isInPolygon(point5, polygon));

        // Moving the first vertex to (2,2) makes the shared outline concave.
        polygon[0][0] = 2f;
        polygon[0][1] = 2f;
        System.out.println("凹边形\nPoint 1: " + isInPolygon(point1, polygon) + "\n" + "Point 2: "
                + isInPolygon(point2, polygon) + "\n" + "Point 3: " + isInPolygon(point3, polygon) + "\n" + "Point 4: "
                + isInPolygon(point4, polygon) + "\n" + "Point 5: " + isInPolygon(point5, polygon));

        // Reordering makes the edges (4,3.5)-(2.5,0) and (4.5,0)-(2,2) cross.
        polygon = new float[][] { { 0f, 3f }, { 2f, 4f }, { 4f, 3.5f }, { 2.5f, 0f }, { 4.5f, 0f }, { 2f, 2f } };
        System.out.println("折边形\nPoint 1: " + isInPolygon(point1, polygon) + "\n" + "Point 2: "
                + isInPolygon(point2, polygon) + "\n" + "Point 3: " + isInPolygon(point3, polygon) + "\n" + "Point 4: "
                + isInPolygon(point4, polygon) + "\n" + "Point 5: " + isInPolygon(point5, polygon) + "\n" + "Point 6: "
                + isInPolygon(new float[] { 2f, 3f }, polygon));
    }
}
