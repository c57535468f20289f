/*
 * Base for popup-window UIs. The constructor inflates a layout, registers the popup as change
 * listener when its widget_content is a UIChangedLayout, and wraps the view in a PopupWindow. Both
 * show methods call the subclass's initOneLanguage before handing the window to UIManager with
 * this as dismiss listener, and onDismiss calls the subclass's clear.
 */
package com.dalrolio.quefly.animalnations.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.dalrolio.quefly.animalnations.GameActivity;
import com.dalrolio.quefly.animalnations.R;

public abstract class PopupUI implements IUIChangeListener, UIManager.IDlgOnDismissListener {
    public static final int PRG_FACTOR = 100; //进度条倍率
    public static final int HURRY_UI_REFRESH_TIME = 50;
	
	static LinearLayout.LayoutParams lpfw = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.MATCH_PARENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);

	PopupWindow popWindow;
	
	View widget;
	View.OnClickListener onClickListener;
	
	PopupUI(int layoutResId) {
		widget = inflaterView(layoutResId);
		registUIChangedListener();
		popWindow = UIDialogFactory.getPopupWindow(widget);
	}
	
	@Override
	public void onContentChanged() {
		
	}
	
	public void setOnClickListener(View.OnClickListener listener) {
		this.onClickListener = listener;
	}
	
	private void registUIChangedListener() {
		View widgetContent = widget.findViewById(R.id.widget_content);
		if(widgetContent instanceof UIChangedLayout) {
			((UIChangedLayout)widgetContent).setUIChangeListener(this);
		}
	}
	
	public void setRefreshUITime(int time) {
		View widgetContent = widget.findViewById(R.id.widget_content);
		if(widgetContent instanceof UIChangedLayout) {
			((UIChangedLayout)widgetContent).setRefreshUITime(time);
		}
	}
	
	public void show() {
		initOneLanguage();
		UIManager.popupWindow(popWindow, true, false, this);
	}
	public void show(int refPointX, int refPointY) {
		
		int[] position = calculateDisplayXY(refPointX, refPointY);
		
		initOneLanguage();
		UIManager.popupWindow(popWindow, true, false, this, position[0], position[1], Gravity.LEFT | Gravity.TOP);
	}
	
	private int[] calculateDisplayXY(int refPointX, int refPointY) {
		
		// measure(0, 0) passes UNSPECIFIED specs, giving the natural content size when the widget
		// has not been laid out yet.
		if(widget.getWidth() == 0) {
	      widget.requestLayout();
	      widget.measure(0, 0);
		}
		int mW = widget.getMeasuredWidth();
		int mH = widget.getMeasuredHeight();
		
		
		int x = 0;
		int minRigthSpace = 40;
		int minSpace = 15;

		int screenWidth = GameActivity.getInstance().getScreenWidth();
		// A reference point in the right half places the popup to its left with a 40 px gap,
		// clamped at 0. Other points place it to the right with a 15 px gap, clamped to the screen
		// edge. E.g. width 800, point 600, popup 200 gives 360; point 100 gives 115.
		if(refPointX > screenWidth>>1) {
			x = refPointX-minRigthSpace-mW;
			if(x < 0) x = 0;
		} else {
			x = refPointX + minSpace;
			if(x > screenWidth-mW) x = screenWidth-mW;
		}

		int y = 0;
		int screenHeight = GameActivity.getInstance().getScreenHeight();
		// Centred vertically on the point; point 50 with height 200 gives -50, replaced by 15.
		y = refPointY-(mH>>1);
		if(y < 0) {
			y = minSpace;
		} else if(y+mH > screenHeight) {
			y = screenHeight - mH+minSpace;
		}
		return new int[]{x, y};
	}
	
	public void hide() {
		popWindow.dismiss();
	}
	
	@Override
	public void onDismiss() {
		clear();
	}
	
	public static View inflaterView(int resId) {
		return View.inflate(GameActivity.getInstance(), resId, null);
	}
    
	abstract void clear();
	abstract void initOneLanguage();
}
