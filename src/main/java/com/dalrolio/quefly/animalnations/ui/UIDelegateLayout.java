package com.dalrolio.quefly.animalnations.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose background is painted by a delegate, under its children.
 */
public class UIDelegateLayout extends FrameLayout {
	public interface IDelegatePaint {
		void paint(Canvas canvas);
	}

	private IDelegatePaint delegatePaint;

	public UIDelegateLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDelegatePaint(IDelegatePaint delegatePaint) {
		this.delegatePaint = delegatePaint;
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		if (delegatePaint != null) {
			delegatePaint.paint(canvas);
		}
		super.dispatchDraw(canvas);
	}
}
