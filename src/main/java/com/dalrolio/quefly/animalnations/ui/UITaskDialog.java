/*
 * Shows a task popup built from one inflated layout, which holds a title, a content text and a row
 * of reward hints, inside a PopupWindow created once in the constructor. Callers either fill that
 * layout with a title and content or swap in their own view. The private show() then sizes the
 * window to its content and hands it to UIManager along with the stored dismiss listener.
 */
package com.dalrolio.quefly.animalnations.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalrolio.quefly.animalnations.GameActivity;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.scene.task.Reward;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;

import user.AssetType;

public class UITaskDialog {

	// main view
	private FrameLayout widget = null;
	// dialog title
	private TextView mDialogTitle;
	// hint text
	private TextView mDialogText;
	/**
	 * Row that setRewardHint appends to and removeRewardHint empties.
	 */
	private LinearLayout mDialogRewardHint;

	// parent
	private PopupWindow popWindow;

	private UIManager.IDlgOnDismissListener onDismissListener;

	public UITaskDialog() {
		// show view
		widget = (FrameLayout) UIDialogFactory
				.getDialogView(R.layout.common_dialog_widget_task, null);
		
		mDialogTitle = (TextView) widget.findViewById(R.id.common_dialog_title);
		mDialogText = (TextView) widget
				.findViewById(R.id.common_dialog_content_text);
		mDialogRewardHint = (LinearLayout) widget
				.findViewById(R.id.common_dialog_task_reward_hint);

		popWindow = UIDialogFactory.getPopupWindow(widget);
	}

	private void setTitle(final String text) {
		mDialogTitle.setText(text);
	}

	private void setContentText(final String text) {
		mDialogText.setText(text);
	}

	private void setDefaultView() {
		popWindow.setContentView(widget);
	}

	public void show(final String title, final String content) {
		// Restores the built-in layout, since an earlier show(View) may have replaced the popup's
		// content.
		setDefaultView();
		setTitle(title);
		setContentText(content);
		show();
	}

	public void show(final View view) {
		popWindow.setContentView(view);
		show();
	}
	
	public void hide() {
		popWindow.dismiss();
	}

	private void show() {
		// 用这种方式实现自适应的大小
		popWindow.setWidth(FrameLayout.LayoutParams.WRAP_CONTENT);
		// Both sizes are reset on every show, so the window wraps whichever content view is
		// currently set.
		popWindow.setHeight(FrameLayout.LayoutParams.WRAP_CONTENT);
		// The listener is read at show time, so setOnDismissListener must be called before show
		// for it to apply to this showing.
		UIManager.popupWindow(popWindow, true, true, onDismissListener);
	}

	public void setOnDismissListener(
			UIManager.IDlgOnDismissListener onDismissListener) {
		this.onDismissListener = onDismissListener;
	}

	public boolean isShowing() {
		return popWindow.isShowing();
	}

	public void removeRewardHint() {
		mDialogRewardHint.removeAllViews();
	}

	/**
	 * Appends views without clearing the row, so call removeRewardHint first to avoid stacking
	 * hints from an earlier reward. A null reward array adds nothing, not even the title.
	 */
	public void setRewardHint(final Reward reward) {
		int[][] assetRewards = reward.getAssetRewards();
		if (assetRewards != null) {
			TextView title = new TextView(GameActivity.getInstance());
			title.setTextAppearance(GameActivity.getInstance(),
					R.style.font_small_black);
			title.setText(LanguageUtil.getText(R.string.hint_task_reward_info));
			title.setGravity(Gravity.CENTER_VERTICAL);
			title.setPadding(0, 0, 2, 0);// 右边留两个像素
			mDialogRewardHint.addView(title);

			FrameLayout.LayoutParams lpww = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);

			// Each row is {asset type id, amount}: the amount becomes the text followed by a
			// space, and the type id picks the icon drawn to its right. For example, {t, 50} shows
			// "50 " with the icon for t.
			for (int i = 0; i < assetRewards.length; i++) {
				TextView tv = new TextView(GameActivity.getInstance());
				tv.setTextAppearance(GameActivity.getInstance(),
						R.style.font_normal_black);
				tv.setText(assetRewards[i][1] + " ");
				tv.setGravity(Gravity.CENTER_VERTICAL);
				tv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						AssetType.getIconIdByConId(assetRewards[i][0]), 0);
				mDialogRewardHint.addView(tv, lpww);
			}
		}
	}

}
