/*
 * Makes a UI panel that, once setMode has installed it as its widget's touch listener, consumes
 * touches when the mode flag is true.
 */
package com.dalrolio.quefly.animalnations.ui;

import android.view.MotionEvent;
import android.view.View;

public abstract class AbstractModelDialog extends AbstractUI implements View.OnTouchListener{

	private boolean isMode;
	
	void setMode(boolean isMode ) {
		this.isMode = isMode;
		widget.setOnTouchListener(this);
	}

	public boolean onTouch(View v, MotionEvent event) {
		return isMode;
	}

}
