/*
 * Provides a general in-game dialog that is added straight into GameActivity's window decor view
 * rather than opened as an Android Dialog window. Its type decides between a plain message mode
 * and an OK/Cancel mode, which affects the button bar, setMode and how click listeners are
 * attached. Touch handling can close it on touches inside or outside the content, depending on the
 * flags given to show. The dismiss listener runs 500 ms later through a Handler. Callers set the
 * type, title, content and optional reward line, then call show.
 */
package com.dalrolio.quefly.animalnations.ui;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrolio.quefly.animalnations.GameActivity;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.scene.task.Reward;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;

import user.AssetType;

public class UICommonDialog extends AbstractModelDialog {

	public static final int DIALOG_NO_BTN_BAR = 0;
	public static final int DIALOG_HAS_BTN_OK_CANCEL = -1;
	private int dialog_type;

	private UIManager.IDlgOnDismissListener onDismissListener;
	/**
	 * The no-argument Handler binds to the Looper of the constructing thread, so the dialog should
	 * be created on the UI thread; the message contents are ignored.
	 */
	private final Handler uiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (onDismissListener != null) {
				onDismissListener.onDismiss();
			}
		}
	};

	private final int DLG_DISMISS = 0;

	public TextView mDialogTitle;
	TextView mDialogText;
	LinearLayout mDialogRewardHint;
	ImageView mDialogRoleIcon;

	public UICommonDialog() {
		View view = layoutInflaterView(GameActivity.getInstance(), R.layout.common_dialog_widget, null);
		praseUI(view, R.id.common_dialog_widget);
	}

	@Override
	public AbstractUI praseUI(View view, int id_UI) {
		widget = view.findViewById(id_UI);

		// The inflated root is a FrameLayout covering the screen; it is what gets added to and
		// removed from the decor view, and its touch listener catches touches outside the content.
		parentView = (FrameLayout) view;
		view.setOnTouchListener(this);
		widgetId = id_UI;

		mDialogTitle = (TextView) widget.findViewById(R.id.common_dialog_title);
		mDialogText = (TextView) widget.findViewById(R.id.common_dialog_content_text);
		mDialogRewardHint = (LinearLayout) widget.findViewById(R.id.common_dialog_task_reward_hint);
		mDialogRoleIcon = (ImageView) widget.findViewById(R.id.common_dialog_role_icon);
		return this;
	}

	void clear() {
	}

	public void setDialogType(int type) {
		// Any value other than DIALOG_HAS_BTN_OK_CANCEL, not just DIALOG_NO_BTN_BAR, gives the
		// no-button mode with the bar removed from layout.
		if (type == DIALOG_HAS_BTN_OK_CANCEL) {
			setMode(true);
			widget.findViewById(R.id.common_dialog_btn_bar).setVisibility(View.VISIBLE);
		} else {
			setMode(false);
			widget.findViewById(R.id.common_dialog_btn_bar).setVisibility(View.GONE);
		}
		dialog_type = type;
	}

	public void setTitle(int resid) {
		setTitle(LanguageUtil.getText(resid));
	}

	public void setTitle(String title) {
		mDialogTitle.setText(title);
	}

	public void setContentText(int resid) {
		setContentText(LanguageUtil.getText(resid));
	}

	public void setContentText(String content, int iconId) {
		setContentText(content);
		// Puts the icon at the end of the text; a resource id of 0 shows no drawable there.
		mDialogText.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconId, 0);
	}

	public void setContentText(String content) {
		mDialogText.setText(content);
	}
	
	@Override
	public void setOnClickListener(android.view.View.OnClickListener listener) {
		// Reads dialog_type, so setDialogType must be called first; without buttons the whole
		// content widget becomes clickable.
		if (dialog_type == DIALOG_HAS_BTN_OK_CANCEL) {
			super.setOnClickListener(listener);
		} else {
			widget.setOnClickListener(listener);
		}
	}

	public void show(boolean isTouchOutsideDismiss, boolean isTouchSelfDismiss, UIManager.IDlgOnDismissListener onDismissListener) {

		this.isTouchOutsideDismiss = isTouchOutsideDismiss;
		this.isTouchSelfDismiss = isTouchSelfDismiss;
		this.onDismissListener = onDismissListener;
		showInDecorView();
	}

	private boolean isTouchOutsideDismiss;
	private boolean isTouchSelfDismiss;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Runs only when the superclass does not consume the touch. A touch on the widget closes
		// the dialog if self-dismiss is on; otherwise any touch closes it if outside-dismiss is
		// on.
		if (!super.onTouch(v, event)) {
			if(isTouchSelfDismiss && v.equals(widget)){
				onDismiss();
			}else if (isTouchOutsideDismiss) {
				onDismiss();
			}
		}

		// Always consumes the touch, so views under the dialog never receive it.
		return true;
	}

	private void onDismiss() {
		hide();
		if (onDismissListener != null) {
			// The listener fires 500 ms after the view is removed, using whatever listener is
			// stored when the message is handled.
			uiHandler.sendEmptyMessageDelayed(DLG_DISMISS, 500);
		}
	}

	@Override
	public void hide() {
		// The visibility check makes repeated hide calls harmless, since the view is removed only
		// once.
		if (parentView.getVisibility() == View.VISIBLE) {
			parentView.setVisibility(View.GONE);
			ViewGroup vg = (ViewGroup) GameActivity.getInstance().getWindow().getDecorView();
			vg.removeView(parentView);
		}
	}

	private void showInDecorView() {
		ViewGroup vg = (ViewGroup) GameActivity.getInstance().getWindow().getDecorView();
		// A view can have only one parent, so the dialog must be hidden before it is shown again.
		vg.addView(parentView);
		parentView.setVisibility(View.VISIBLE);
	}

	@Override
	public void show() {
		// In OK/Cancel mode both buttons share the inherited onClickListener.
		if (dialog_type == DIALOG_HAS_BTN_OK_CANCEL) {
			View btnCancel = widget.findViewById(R.id.common_dialog_button_cancel);
			btnCancel.setOnClickListener(onClickListener);
			View btnOk = widget.findViewById(R.id.common_dialog_button_ok);
			btnOk.setOnClickListener(onClickListener);
		}
		// This plain show disables both touch-dismiss modes and clears any stored dismiss
		// listener.
		show(false, false, null);
	}

	public boolean isShowing() {
		return parentView.getVisibility() == View.VISIBLE;
	}

	@Override
	void initOneLanguage() {
		
	}
	
	public void removeRewardHint() {
		mDialogRewardHint.removeAllViews();
	}

	public void setRewardHint(Reward reward) {
		
		// Each row holds an asset type id at index 0, used for the icon, and an amount at index 1,
		// used for the text; null adds nothing.
		int[][] assetRewards = reward.getAssetRewards();
		if (assetRewards != null) {
			TextView title = new TextView(GameActivity.getInstance());
			title.setTextAppearance(GameActivity.getInstance(), R.style.font_normal_black);
			title.setText(LanguageUtil.getText(R.string.hint_task_reward_info));
			title.setGravity(Gravity.CENTER_VERTICAL);
			title.setPadding(0, 0, 2, 0);
			
			// Views are appended without clearing, so call removeRewardHint first to avoid
			// doubling. For example, {{type, 50}} adds the title, "50 " and that type's icon.
			mDialogRewardHint.addView(title);
			for (int j = 0; j < assetRewards.length; j++) {
				TextView tv = new TextView(GameActivity.getInstance());
				tv.setTextAppearance(GameActivity.getInstance(), R.style.font_normal_black);
				tv.setText(assetRewards[j][1] + " ");
				tv.setGravity(Gravity.CENTER_VERTICAL);
				tv.setPadding(0, 0, 2, 0);

				mDialogRewardHint.addView(tv);
				ImageView iv = new ImageView(GameActivity.getInstance());
				iv.setImageResource(AssetType.getIconIdByConId(assetRewards[j][0]));
				iv.setPadding(0, 0, 4, 0);
				mDialogRewardHint.addView(iv);
			}
		}
	}

	public void removeRoleIcon() {
		mDialogRoleIcon.setVisibility(View.GONE);
	}

	public void setRoleIcon() {
		mDialogRoleIcon.setVisibility(View.VISIBLE);
	}
}
