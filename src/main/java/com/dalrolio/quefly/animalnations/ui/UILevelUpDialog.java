/*
 * Shows a level-up popup that draws the new level as one or two digit images, the level's upgrade
 * text from its spec, and share and gold buttons. The constructor inflates the view once and
 * labels the gold button with the reward read from the share spec. show(int) restores that view,
 * fills it for the level and pops it through UIManager, while show(View) pops the same window with
 * other content.
 */
package com.dalrolio.quefly.animalnations.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;
import com.dorrano.items.spec.ItemSpecManager;

import model.item.itemspec.GdpShareSpec;
import model.item.itemspec.UpgradeInfoSpec;

public class UILevelUpDialog {

	private PopupWindow popWindow;
	private FrameLayout widget;
	
	private UIManager.IDlgOnDismissListener onDismissListener;
	
	private ImageView mDialogLevel_1;
	private ImageView mDialogLevel_2;
	private TextView mDialogText;
	
	/**
	 * Digit images, indexed by digit value 0 to 9.
	 */
	private int[] levelImgsId={	
			R.drawable.level_up_number_0,
			R.drawable.level_up_number_1,
			R.drawable.level_up_number_2,
			R.drawable.level_up_number_3,
			R.drawable.level_up_number_4,
			R.drawable.level_up_number_5,
			R.drawable.level_up_number_6,
			R.drawable.level_up_number_7,
			R.drawable.level_up_number_8,
			R.drawable.level_up_number_9
	};
	
	public UILevelUpDialog() {
		widget = (FrameLayout)UIDialogFactory.getDialogView(R.layout.common_dialog_widget_level_up, null);
		mDialogLevel_1 = (ImageView)widget.findViewById(R.id.common_dialog_level_1);
		mDialogLevel_2 = (ImageView)widget.findViewById(R.id.common_dialog_level_2);
		mDialogText  = (TextView)widget.findViewById(R.id.common_dialog_content_text);
		// Reward params are [key, value] pairs. The last pair with key 1 sets the gold amount
		// shown, and the amount stays 0 if no pair has that key.
		GdpShareSpec gdbshareSpec = (GdpShareSpec)ItemSpecManager.getInstance().getItem("GSS0");
		int[][] rewardParams = gdbshareSpec.getRewardParams();
        int rewardGolds =0;
        for (int[] param : rewardParams) {
            short key = (short) param[0];
            int value = (int) param[1];
            // key 1 is the gold reward
            switch (key) {
            case 1:
                rewardGolds = value;
                break;
            }
        }
		((TextView)widget.findViewById(R.id.common_dialog_title)).setText(LanguageUtil.getText(R.string.level_up_dialog_title));
		((TextView)widget.findViewById(R.id.common_dialog_share_sns_btn)).setText(LanguageUtil.getText(R.string.common_share_sns_label));
		((TextView)widget.findViewById(R.id.common_dialog_get_gold_btn)).setText(LanguageUtil.getText(R.string.common_share_get_gold)+" "+rewardGolds);		
		popWindow = UIDialogFactory.getPopupWindow(widget);
	}

	private void setLevel(int level) {
		// Only levels 0 to 99 fit the two digit images. A negative level gives a negative
		// remainder and fails on the array index.
		if(level>99){
			throw new RuntimeException("Level can't be greater than 100. Your current Level is "+level);
		}
		// For example, level 37 shows levelImgsId[3] and then levelImgsId[7], while level 5 hides
		// the tens image and shows only levelImgsId[5].
		if(level>9){
			mDialogLevel_1.setImageResource(levelImgsId[level/10]);
			mDialogLevel_1.setVisibility(View.VISIBLE);
		}else{
			mDialogLevel_1.setVisibility(View.GONE);
		}
		mDialogLevel_2.setImageResource(levelImgsId[level%10]);
		mDialogLevel_2.setVisibility(View.VISIBLE);
		// The upgrade text is keyed by the level's decimal string, e.g. "37".
		UpgradeInfoSpec upInfo=(UpgradeInfoSpec) ItemSpecManager.getInstance().getItem(String.valueOf(level));
		setContentText(upInfo.getUpgradeInfo());
	}

	private void setContentText(String content){
		mDialogText.setText(content);
	}

	private void setDefaultView() {
		popWindow.setContentView(widget);
	}

	public void show(int level){
		// Restores the built-in view, since an earlier show(View) may have swapped it out.
		setDefaultView();
		setLevel(level);
		show();
	}
	
	public void show(View view) {
		popWindow.setContentView(view);
		show();
	}

	private void show() {
		popWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		popWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// The dismiss listener is read at this call, so setOnDismissListener must come before show
		// to apply.
		UIManager.popupWindow(popWindow, true, true, onDismissListener);
	}
	
	public void setOnDismissListener(UIManager.IDlgOnDismissListener l){
		onDismissListener=l;
	}

	public void hide() {
		popWindow.dismiss();
	}

	public boolean isShowing() {
		return popWindow.isShowing();
	}

	public void setOnClickListener(View.OnClickListener onClick) {
		// Only the share button is wired; the gold button gets no listener here.
		View shareBtn = widget.findViewById(R.id.common_dialog_share_sns_btn);
		shareBtn.setOnClickListener(onClick);
		
	}
}
