/*
 * Shows a dialog that offers a reward for following a link, filling its layout with localized
 * labels, the reward code and the spec's button label, icon, description and URL. Both buttons
 * dismiss the dialog and recycle the icon bitmap. The link button then opens the spec's URL
 * through the game activity.
 */
package com.dalrolio.quefly.animalnations.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrolio.quefly.animalnations.GameActivity;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.resource.GameResourceManager;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;

import model.item.itemspec.VirusPopularizeSpec;

/**
 * 病毒推广广告弹出框
 * 
 */
public class UIVirusPopularizeDialog extends Dialog {

	public UIVirusPopularizeDialog(Context context, int theme, final VirusPopularizeSpec giftSpec, final String rewardCode) {
		super(context, theme);

		this.setContentView(R.layout.common_dialog_widget_virus_popularize);
		View cancelBtn = findViewById(R.id.common_dialog_cancel_btn);
		View gotoUrlBtn = findViewById(R.id.common_dialog_goto_url_btn);
		((TextView) cancelBtn).setText(LanguageUtil.getText(R.string.popularize_dlg_no_thanks_label));
		((TextView) findViewById(R.id.common_dialog_title)).setText(LanguageUtil.getText(R.string.popularize_dlg_reward_title));
		((TextView) gotoUrlBtn).setText(giftSpec.getLinkBtnLabel());
		((TextView) findViewById(R.id.common_dialog_reward_code)).setText(rewardCode);
		// The bitmap is loaded once here and captured by both click handlers, each of which
		// recycles it.
		final Bitmap giftImg = GameResourceManager.getAdImage_Assets(String.valueOf(giftSpec.getGiftIcon()),false);
		ImageView giftView = (ImageView)findViewById(R.id.common_dialog_reward_gift_icon);
		giftView.setImageBitmap(giftImg);
		((TextView) findViewById(R.id.common_dialog_reward_desc)).setText(giftSpec.getDescription());
		((TextView) findViewById(R.id.common_dialog_reward_url)).setText(giftSpec.getLinkUrl());

		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismisses before recycling, so a visible dialog never draws the recycled bitmap.
				hide();
				giftImg.recycle();
			}

		});
		gotoUrlBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hide();
				giftImg.recycle();

				Uri uri = Uri.parse(giftSpec.getLinkUrl());
				// ACTION_VIEW lets the system choose an app that can open the URL.
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				GameActivity.getInstance().startActivity(it);
			}
		});
	}

	@Override
	public void show() {
		super.show();
	}

	@Override
	public void hide() {
		// Dismisses rather than only hiding the window, so both click handlers remove the dialog.
		super.dismiss();
	}

}
