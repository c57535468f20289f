package com.dalrolio.quefly.animalnations.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Frame-animated sprite made of actions, each a sequence of frames. Instances come from
 * RendererFactory.
 */
public interface ISpriteRenderer {
	
	/**
	 * Values for setPlayMode. RendererFactory puts only the storage-add renderer in MODE_SINGLE;
	 * the others keep the mode SpriteRenderer starts with.
	 */
	public static final byte MODE_REPEAT = 0;
	public static final byte MODE_SINGLE = 1;
	
	/**
	 * Draws the current frame of the current action at (x, y).
	 */
	public void draw(Canvas g, int x, int y, Paint paint);
	
	/**
	 * Draws the given frame of the given action at the specified position.
	 * 
	 * @param frameIndex Indicates the frame index
	 * @param action the action the frame belongs to
	 * @param mmIndex the motion index the action is read from
	 *
	 */
	public void drawFrame(Canvas g, int x, int y, int frameIndex, int action, int mmIndex, Paint paint);
	
	/**
	 * Set current playing action 
	 * 
	 * @param action The index of action to be set as current playing action.
	 *
	 */
	public void setCurAction(int action);
	
	/**
	 * get current action
	 */
	public int getCurAction();
	
	/**
	 * Returns the total action size of this renderer
	 *
	 */
	public int getActionSize();

	/**
	 * Gets the total frame size of current action.
	 * 
	 * @return Total frames of current action.
	 *
	 */
	public int getFrameSizeOnCurAction();

	/**
	 * Returns the current frame size of renderer
	 *
	 */
	public int getIndexSize();

	/**
	 * Gets the rendering height of each frame images included in renderer.
	 *
	 */
	public int getHeight();

	/**
	 * Gets the rendering width of each frame images included in renderer
	 *
	 */
	public int getWidth();
    
	/**
	 * Gets the position of left top of each frame included in RenderFile
	 * 
	 * @return int[0]: left position; int[1]:top position
	 * 
	 */
	public int[] getLeftTopPoint();

	/**
	 * Gets the last index frame rendered of Renderer
	 *
	 */
	public int getMMIndex();

	/**
	 * Sets the index of the last frame rendered of Renderer.
	 *
	 */
	public void setMMIndex(int mmIndex);

	/**
	 * Starts playing.
	 *
	 */
	public void startPlay();

	/**
	 * Gets whether playing is finished or not
	 * 
	 * @return Identify playing finished.
	 *
	 */
    public boolean isPlayFinished();

	/**
	 * Sets the play mode of ISpriteRenderer, MODE_SINGLE or MODE_REPEAT.
	 *
	 */
	public void setPlayMode(byte mode);
	
	public void setMirror(boolean isMirror);
}
