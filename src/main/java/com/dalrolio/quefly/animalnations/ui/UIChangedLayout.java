package com.dalrolio.quefly.animalnations.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dalrolio.quefly.animalnations.util.Config;

/**
 * A LinearLayout that tells its listener to refresh its content every refresh period (Config's
 * checkUpdateTimeUI unless set) while it is attached to a window and shown.
 */
public class UIChangedLayout extends LinearLayout {
	private IUIChangeListener listener;
	private int refreshUITime = Config.getCheckUpdateTimeUI();
	private boolean attached;

	private final Runnable refresh = new Runnable() {
		@Override
		public void run() {
			if (!attached) {
				return;
			}
			if (listener != null && isShown()) {
				listener.onContentChanged();
			}
			postDelayed(this, refreshUITime);
		}
	};

	public UIChangedLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setUIChangeListener(IUIChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * Takes effect from the next refresh.
	 */
	public void setRefreshUITime(int ms) {
		this.refreshUITime = ms;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		attached = true;
		removeCallbacks(refresh);
		postDelayed(refresh, refreshUITime);
	}

	@Override
	protected void onDetachedFromWindow() {
		attached = false;
		removeCallbacks(refresh);
		super.onDetachedFromWindow();
	}
}
