/*
 * Builds a non-cancelable card payment dialog in code: a title, a red description line, card
 * number and card password fields, and submit and cancel buttons. Submit requires both fields to
 * be longer than six characters and hands them to the listener without closing the dialog. Cancel
 * notifies the listener and then dismisses. Callers can replace the description with
 * setPaymentDesc and prefill the fields with setTestCard.
 */
package com.dorrevik.pay;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrolio.pay.platform.PlatformPayImplDorrevik;

public class PaymentDialog extends Dialog{
	/**
	 * Pixel cap on the description width; longer text wraps onto more lines.
	 */
	private int maxDescWidth = 480;
	private int inputWidth = 400;
	/**
	 * Pixels of horizontal margin for the description, the input rows and both buttons.
	 */
	private int layout_margin = 10;//两边留空距离
	
	TextView mDescView;
	EditText mCardNoInput;
	EditText mCardPwdInput;

	/**
	 * Window setup matches LoginDialog: requestWindowFeature precedes setContentView, and back
	 * does not cancel.
	 */
	public PaymentDialog(Context context,final PlatformPayImplDorrevik.OnSubmitPayListener listener) {
		super(context);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCancelable(false);

		final int lp_wrap = LayoutParams.WRAP_CONTENT;
		final int lp_fill = LayoutParams.MATCH_PARENT;
        
		LinearLayout windowLayout = new LinearLayout(context);
		windowLayout.setBackgroundResource(android.R.drawable.screen_background_light);
		windowLayout.setLayoutParams(new LinearLayout.LayoutParams(lp_fill, lp_fill));
		windowLayout.setOrientation(LinearLayout.VERTICAL);
		windowLayout.setGravity(Gravity.CENTER);
		
		TextView titleView = new TextView(context);
		titleView.setText("当乐支付");
		LinearLayout.LayoutParams titleLP = new LinearLayout.LayoutParams(lp_fill, lp_wrap);
		titleView.setGravity(Gravity.CENTER);
		titleView.setTextColor(Color.BLACK);
		titleView.setBackgroundColor(Color.LTGRAY);
		windowLayout.addView(titleView,titleLP);
       
		mDescView = new TextView(context);
		// Shown until setPaymentDesc replaces it.
		mDescView.setText("你当前选择的是充值10元");
		LinearLayout.LayoutParams lLp_centerHorz = new LinearLayout.LayoutParams(lp_wrap, lp_wrap);
		lLp_centerHorz.leftMargin = layout_margin;
		lLp_centerHorz.rightMargin = layout_margin;
		// Centers the description in the vertical layout, while its own gravity centers any
		// wrapped lines.
		lLp_centerHorz.gravity = Gravity.CENTER_HORIZONTAL;
		mDescView.setGravity(Gravity.CENTER);
		mDescView.setMaxWidth(maxDescWidth);
		mDescView.setTextColor(Color.RED);
		windowLayout.addView(mDescView,lLp_centerHorz);
		
		LinearLayout cardNoInputLayout = new LinearLayout(context);
		cardNoInputLayout.setOrientation(LinearLayout.HORIZONTAL);
		mCardNoInput = new EditText(context);
		mCardNoInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		mCardNoInput.setMinWidth(inputWidth);
		mCardNoInput.setSingleLine();
		mCardNoInput.setTextColor(Color.BLACK);
		TextView cardNoLabel = new TextView(context);
		cardNoLabel.setText("卡号：");
		cardNoLabel.setTextColor(Color.BLACK);
		cardNoInputLayout.addView(cardNoLabel);
		cardNoInputLayout.addView(mCardNoInput);
		windowLayout.addView(cardNoInputLayout);
		
		// The cast holds because addView without params gives the row LinearLayout's default
		// LinearLayout.LayoutParams.
		LinearLayout.LayoutParams cardNoLP= ((LinearLayout.LayoutParams)cardNoInputLayout.getLayoutParams());
		cardNoLP.leftMargin = layout_margin;
		cardNoLP.rightMargin = layout_margin;
		
		LinearLayout cardPwdInputLayout = new LinearLayout(context);
		cardPwdInputLayout.setOrientation(LinearLayout.HORIZONTAL);
		mCardPwdInput = new EditText(context);
		mCardPwdInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		mCardPwdInput.setMinWidth(inputWidth);
		// No input type is set here, so the card password is entered and shown as ordinary text.
		mCardPwdInput.setSingleLine();
		mCardPwdInput.setTextColor(Color.BLACK);
		
		TextView cardPwdLabel = new TextView(context);
		cardPwdLabel.setText("密码：");
		cardPwdLabel.setTextColor(Color.BLACK);
		cardPwdInputLayout.addView(cardPwdLabel);
		cardPwdInputLayout.addView(mCardPwdInput);
		windowLayout.addView(cardPwdInputLayout);
		
		LinearLayout.LayoutParams cardPwdLP= ((LinearLayout.LayoutParams)cardPwdInputLayout.getLayoutParams());
		cardPwdLP.leftMargin = layout_margin;
		cardPwdLP.rightMargin = layout_margin;
		
		RelativeLayout btn_bar_layout = new RelativeLayout(context);

		Button btnSubmit = new Button(getContext());
		btnSubmit.setTextColor(Color.BLACK);
		btnSubmit.setText("提交");
		btnSubmit.setGravity(Gravity.CENTER);
		btnSubmit.setMinWidth(100);
		RelativeLayout.LayoutParams rlLP_left= new RelativeLayout.LayoutParams(lp_wrap, lp_wrap);
		rlLP_left.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rlLP_left.leftMargin = layout_margin;
		btn_bar_layout.addView(btnSubmit,rlLP_left);

		btnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String  cardNo= mCardNoInput.getText().toString();
				String  cardPwd = mCardPwdInput.getText().toString();
				// A length over six means at least seven characters in each field: "123456" is
				// rejected and "1234567" is accepted. The dialog stays open after submit, so
				// closing it is left to the listener's owner.
				if(cardNo.length()>6&&cardPwd.length()>6){
					listener.onSubmitPay(cardNo, cardPwd);
				}else{
					Toast.makeText(getContext(),"输入非法", Toast.LENGTH_LONG).show();
				}
			}
		});

		Button btnCancel = new Button(getContext());
		btnCancel.setTextColor(Color.BLACK);
		btnCancel.setGravity(Gravity.CENTER);
		btnCancel.setMinWidth(100);
		btnCancel.setText("取消");
		RelativeLayout.LayoutParams rlLP_right= new RelativeLayout.LayoutParams(lp_wrap, lp_wrap);
		rlLP_right.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rlLP_right.rightMargin = layout_margin;
		btn_bar_layout.addView(btnCancel,rlLP_right);

		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The listener is told first, and then the dialog closes itself, unlike
				// LoginDialog's exit button.
				listener.onCancel();
				dismiss();
			}
		});
		
		windowLayout.addView(btn_bar_layout);

		// No layout params are passed here, unlike LoginDialog's fixed 480-pixel width.
		setContentView(windowLayout);
	}
	
	/**
	 * Prefills both fields; the values are checked only when submit is pressed.
	 */
	public void setTestCard(String cardNo,String cardPwd){
		mCardNoInput.setText(cardNo);
		mCardPwdInput.setText(cardPwd);
	}
	
	public void setPaymentDesc(String desc){
		mDescView.setText(desc);
	}
	
}
