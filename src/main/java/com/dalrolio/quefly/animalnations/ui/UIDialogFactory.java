/*
 * Offers static helpers that build dialog pieces on GameActivity: styled text views, inflated
 * dialog layouts with OK/Cancel wiring, a titled dialog view that wraps a caller's content, a
 * panel-themed Dialog that turns the back key into the exit-game prompt, and wrap-content popup
 * windows.
 */
package com.dalrolio.quefly.animalnations.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalrolio.quefly.animalnations.GameActivity;
import com.dalrolio.quefly.animalnations.R;

public class UIDialogFactory {

	public static TextView createTextView() {
		TextView textView = new TextView(GameActivity.getInstance());
		textView.setTextAppearance(GameActivity.getInstance(), R.style.font_normal_black);
		return textView;
	}

	public static View createModelDialogView(String title, final View subContentView, View.OnClickListener onClickListener, boolean isSysStyle) {
		// The cancel/ok layout is used so that getDialogView attaches the listener to both
		// buttons.
		View layout = getDialogView(R.layout.common_dialog_widget_cancel_ok, onClickListener);

		View mainView = layout.findViewById(R.id.common_dialog_widget);
		// The style flag only chooses the background drawable of the dialog body.
		if (isSysStyle) {
			mainView.setBackgroundResource(R.drawable.sys_menu_background1);
		} else {
			mainView.setBackgroundResource(R.drawable.ui_background_9img1);
		}

		TextView dialogTitle = (TextView) layout.findViewById(R.id.common_dialog_title);

		dialogTitle.setText(title);
		LinearLayout content = (LinearLayout) layout.findViewById(R.id.common_dialog_content);
		// subContentView must not already have a parent, or addView throws.
		content.addView(subContentView);
		return layout;
	}
	
	public static View getDialogView(int layout_id, View.OnClickListener onClickListener){
		View layout = View.inflate(GameActivity.getInstance(), layout_id, null);
		// Only the cancel/ok layout gets its buttons wired; the task and level-up branches, like
		// any other layout, return the view untouched.
		if(layout_id == R.layout.common_dialog_widget_cancel_ok){
			layout.findViewById(R.id.common_dialog_button_cancel).setOnClickListener(onClickListener);
			layout.findViewById(R.id.common_dialog_button_ok).setOnClickListener(onClickListener);
		}else if(layout_id == R.layout.common_dialog_widget_task){
			
		}else if(layout_id == R.layout.common_dialog_widget_level_up){
			
		}
		return layout;
	}
	
	public static Dialog getModelDialog(View view){
		// A null view leaves the dialog without content, for the caller to set later.
		Dialog dlg = new Dialog(GameActivity.getInstance(), android.R.style.Theme_Panel);
		if (view != null) {
			dlg.setContentView(view);
		}
		dlg.setOnKeyListener(new Dialog.OnKeyListener() {
			
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					UIManager.showExitGameDlg();
				}
				// Returning true for every key consumes all key events, so back never closes this
				// dialog; it only opens the exit-game prompt.
				return true;
			}
		});
		
		
		return dlg;
		
	}
	
	public static PopupWindow getPopupWindow(View view){
		return new PopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}
	
}
