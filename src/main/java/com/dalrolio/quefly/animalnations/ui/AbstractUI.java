/*
 * Base for UI panels built around one widget, inflated by subclasses in praseUI. show runs the
 * one-time language setup and makes the widget visible. showInParent remembers the parent, so hide
 * can detach the widget and then call clear.
 */
package com.dalrolio.quefly.animalnations.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public abstract class AbstractUI implements IUIChangeListener{
		
	protected View widget;
	ViewGroup parentView;
	/**
	 * These layout parameter objects are static and shared by every instance.
	 */
	static LinearLayout.LayoutParams lpfw = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.MATCH_PARENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);

	static FrameLayout.LayoutParams fLPww = new FrameLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);
	
	View.OnClickListener onClickListener;
	View.OnTouchListener onTouchListener;
	/**
	 * setVisibility compares ids against this value to target the widget itself rather than a
	 * child.
	 */
	public int widgetId;
	private boolean isInitLanguage;
	
    public abstract AbstractUI praseUI(View root, int id);
	
	abstract void clear();

	void registUIChangedListener() {
		if (widget instanceof UIChangedLayout) {
			((UIChangedLayout)widget).setUIChangeListener(this);
		}
	}

	public void onContentChanged() {}
	
	/**
	 * A null widget makes this do nothing; an id that is neither widgetId nor found under the
	 * widget throws.
	 */
	public void setVisibility(int id, int visibility) {
		if (widget == null) {
			return;
		}
		if (id == widgetId) {
			widget.setVisibility(visibility);
			return;
		} 
		final View view = widget.findViewById(id);
		if(view != null){
			view.setVisibility(visibility);
		}else{
			throw new IllegalArgumentException(id +":can't found this ui component");
		}
	}
	
	abstract void initOneLanguage();

	private void checkLanguage() {
		// initOneLanguage runs at most once per instance, on the first show.
		if (!isInitLanguage) {
			initOneLanguage();
			isInitLanguage = true;
		}
	}
	
	public void show() {
		checkLanguage();
		widget.setVisibility(View.VISIBLE);
		widget.requestLayout();
	}
	
	public void hide() {
		widget.setVisibility(View.GONE);
		if (parentView != null) {
			// removeViewInLayout detaches without requesting a new layout pass; clear runs only
			// after the widget is detached.
			parentView.removeViewInLayout(widget);
		}
		clear();
	}

	public boolean isShown() {
		// This returns true whenever the widget's own flag is VISIBLE, even if it is detached or
		// an ancestor is hidden.
		return widget.getVisibility() == View.VISIBLE || widget.isShown();
	}
	
	public void showInParent(ViewGroup parentView) {
		this.parentView = parentView;
		// Removing from the current parent first keeps showing again, in the same or another
		// parent, from failing in addView.
		if (widget.getParent() instanceof ViewGroup) {
			((ViewGroup) widget.getParent()).removeView(widget);
		}
		parentView.addView(widget);
		show();
	}

	void setDefaultOnFocusChangeListener() {
		setDefaultOnFocusChangeListener(widget);
	}

	void setDefaultOnFocusChangeListener(View focucView) {
		focucView.setFocusable(true);
		focucView.setFocusableInTouchMode(true);
		// The panel hides itself as soon as this view loses focus.
		focucView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus == false) {
					hide();
				}
			}
		});
	}
	
	public View getView() {
        return widget;
	}
		
          
    public static View layoutInflaterView(Context context, int layout_id, ViewGroup root) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    // Passing attachToRoot as false means root only supplies layout parameters; the caller
	    // must add the view itself.
	    View view=inflater.inflate(layout_id, root, false);
	    return view;
    }

	public ViewGroup getParent() {
		return parentView;
	}

	public void setOnClickListener(View.OnClickListener listener){
		// These listeners are only stored here and are not attached to any view.
		this.onClickListener = listener;
	}

	public void setOnTouchListener(View.OnTouchListener listener){
		this.onTouchListener = listener;
	}
}
