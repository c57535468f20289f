/*
 * Converts points between a top-down grid and an isometric view. The two isometric-to-top methods
 * undo the top-to-isometric pair: with tiles 64 by 32, (4,2) maps to (2,3) and back to (4,2).
 */
package com.dalrolio.quefly.animalnations.util;

public class Map45Util {
	public final static float topView2IsometricViewX(float x,float y,int rhombicTileW,int RhombicTileH){
		return (rhombicTileW*(x-y))/(float)(RhombicTileH*2);
	}
	
	public final static float topView2IsometricViewY(float x,float y,int rhombicTileW,int RhombicTileH){
		return (x+y)/2;
	}
	
	public final static float isometricView2TopViewX(float x,float y,int rhombicTileW,int RhombicTileH){
		return RhombicTileH*x/(float)rhombicTileW+y;
	}
	
	public final static float isometricView2TopViewY(float x,float y,int rhombicTileW,int RhombicTileH){
		return y-RhombicTileH*x/(float)rhombicTileW;
	}
}
