package com.dalrolio.quefly.animalnations.common;

/**
 * A box of width x height around a sprite's draw origin. x and y are the distances from the
 * origin to the box's left and top edges, so the box spans [origin.x - x, origin.x - x + width].
 */
public class Area {
	public int x;
	public int y;
	public int width;
	public int height;

	public Area(int width, int height, int x, int y) {
		set(width, height, x, y);
	}

	public void set(int width, int height, int x, int y) {
		this.width = width;
		this.height = height;
		this.x = x;
		this.y = y;
	}
}
