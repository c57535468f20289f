/*
 * Extends a horizontal scroll view to tell one registered listener when scrolling reaches the left
 * edge, the right edge, or moves between them. The edge callbacks fire once on arrival and re-arm
 * after the view leaves an edge. A middle position reports on every horizontal move.
 */
package com.dalrolio.quefly.animalnations.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

public class UIQueflyHorientalScrolView extends HorizontalScrollView {

	public UIQueflyHorientalScrolView(Context context) {
		super(context);
	}

	public UIQueflyHorientalScrolView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public UIQueflyHorientalScrolView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private boolean atRight = false;
	private boolean atLeft = false;
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		View view = (View) getChildAt(getChildCount() - 1);
		if(l==oldl){
			//水平滚动条没有动过
			super.onScrollChanged(l, t, oldl, oldt);
		}else {
			// d is zero when the last child's right edge meets the visible right edge, for example
			// a right of 1500 with width 500 and l = 1000.
			int d = view.getRight() - (getWidth() + l);
			if (d == 0) {
				if(!atRight){
					listener.onReachRight();
					atRight = true;
				}				
			}else if(l==0) {
				if(!atLeft){
					listener.onReachLeft();
					atLeft = true;
				}				
			} else {
				// Leaving an edge clears both flags, so the next arrival at either edge fires its
				// callback again.
				if(atRight||atLeft){
					atRight = false;
					atLeft = false;
				} 
				listener.onBetweenTwoSide();
			}
			super.onScrollChanged(l, t, oldl, oldt);
		}
	}

	private OnScrollReachListener listener;

	public void setOnScrollReachListener(OnScrollReachListener listener) {
		this.listener = listener;
	}

	public interface OnScrollReachListener {
		public abstract void onReachLeft();

		public abstract void onReachRight();
		
		public abstract void onBetweenTwoSide();
	}

}
