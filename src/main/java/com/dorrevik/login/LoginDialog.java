/*
 * Builds the login dialog entirely in code: a title, a digits-only account field, a password
 * field, and login and exit buttons. Login checks that both fields are non-empty, saves them to
 * shared preferences and passes them to the listener. Exit only notifies the listener. Each show()
 * reloads the saved values first, so the fields come up prefilled with the last submitted pair.
 */
package com.dorrevik.login;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.InputType;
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

import com.dalrolio.quefly.animalnations.util.LocalFileUtil;

public class LoginDialog extends Dialog{
	/**
	 * Pixels, since setMinWidth takes pixels; the same minimum is used for both input fields.
	 */
	private int inputWidth = 400;
	private int layout_margin = 10;//两边留空距离
	/**
	 * Preference file name; the two key constants are public so other code can read the saved
	 * values.
	 */
	private static final String DJ_ACCOUNT_DB = "dorrevik_db";
	public static final String ACCOUNT_LOGIN_NAME="loginName";
	public static final String ACCOUNT_PASSWORD = "password";
	
	 EditText mDJAccountInput;
	 EditText mDJPwdInput;
	
	/**
	 * requestWindowFeature must come before setContentView, because Android rejects it once
	 * content is added. With setCancelable(false), the back key does not close the dialog; it
	 * closes only through the listener's handling or a dismiss call.
	 */
	public LoginDialog(Context context,final DorrevikLoginImpl.OnLoginListener listener) {
		super(context);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCancelable(false);

		final int lp_wrap = LayoutParams.WRAP_CONTENT;
		final int lp_fill = LayoutParams.MATCH_PARENT;
        
		LinearLayout windowLayout = new LinearLayout(context);
		windowLayout.setBackgroundResource(android.R.drawable.screen_background_light);
		windowLayout.setOrientation(LinearLayout.VERTICAL);
		windowLayout.setGravity(Gravity.CENTER);
		
		TextView titleView = new TextView(context);
		titleView.setText("当乐登录");
		LinearLayout.LayoutParams titleLP = new LinearLayout.LayoutParams(lp_fill, lp_wrap);
		titleView.setGravity(Gravity.CENTER);
		titleView.setTextColor(Color.BLACK);
		titleView.setBackgroundColor(Color.LTGRAY);
		windowLayout.addView(titleView,titleLP);
		
		LinearLayout cardNoInputLayout = new LinearLayout(context);
		cardNoInputLayout.setOrientation(LinearLayout.HORIZONTAL);
		mDJAccountInput = new EditText(context);
		mDJAccountInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		mDJAccountInput.setMinWidth(inputWidth);
		// Digits-only input keeps most entries parseable by Long.valueOf in
		// DorrevikLoginImpl.loginDorrevik.
		mDJAccountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		mDJAccountInput.setSingleLine();
		mDJAccountInput.setTextColor(Color.BLACK);
		TextView cardNoLabel = new TextView(context);
		cardNoLabel.setText("乐号：");
		cardNoLabel.setTextColor(Color.BLACK);
		cardNoInputLayout.addView(cardNoLabel);
		cardNoInputLayout.addView(mDJAccountInput);
		windowLayout.addView(cardNoInputLayout);
		
		// A child's layout params exist only after addView; LinearLayout then supplies its own
		// default LinearLayout.LayoutParams, which makes this cast valid.
		LinearLayout.LayoutParams cardNoLP= ((LinearLayout.LayoutParams)cardNoInputLayout.getLayoutParams());
		cardNoLP.leftMargin = layout_margin;
		cardNoLP.rightMargin = layout_margin;
		
		LinearLayout cardPwdInputLayout = new LinearLayout(context);
		cardPwdInputLayout.setOrientation(LinearLayout.HORIZONTAL);
		mDJPwdInput = new EditText(context);
		mDJPwdInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		mDJPwdInput.setMinWidth(inputWidth);
		mDJPwdInput.setSingleLine();
		mDJPwdInput.setTextColor(Color.BLACK);
		mDJPwdInput.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
		TextView cardPwdLabel = new TextView(context);
		cardPwdLabel.setText("密码：");
		cardPwdLabel.setTextColor(Color.BLACK);
		cardPwdInputLayout.addView(cardPwdLabel);
		cardPwdInputLayout.addView(mDJPwdInput);
		windowLayout.addView(cardPwdInputLayout);
		
		LinearLayout.LayoutParams cardPwdLP= ((LinearLayout.LayoutParams)cardPwdInputLayout.getLayoutParams());
		cardPwdLP.leftMargin = layout_margin;
		cardPwdLP.rightMargin = layout_margin;
		
		RelativeLayout btn_bar_layout = new RelativeLayout(context);

		Button btnSubmit = new Button(getContext());
		btnSubmit.setTextColor(Color.BLACK);
		btnSubmit.setText("登录");
		btnSubmit.setGravity(Gravity.CENTER);
		btnSubmit.setMinWidth(100);
		RelativeLayout.LayoutParams rlLP_left= new RelativeLayout.LayoutParams(lp_wrap, lp_wrap);
		rlLP_left.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rlLP_left.leftMargin = layout_margin;
		btn_bar_layout.addView(btnSubmit,rlLP_left);

		btnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String  djAccount= mDJAccountInput.getText().toString();
				String  djPwd = mDJPwdInput.getText().toString();
				// Whitespace counts as content. When both fields are empty, the account check runs
				// first, so focus and the tip go to the account field.
				if(djAccount.length()>0&&djPwd.length()>0){
					// Saved before the request, so a failed attempt still becomes the prefill for
					// the next show().
					saveAccount(djAccount, djPwd);
					listener.onSubmintLogin(djAccount, djPwd);
				}else{
					if(djAccount.length()<1){
						mDJAccountInput.requestFocus();
						showErrorTip("请输入账号");
					}else{
						mDJPwdInput.requestFocus();
						showErrorTip("请输入密码");
					}
				}
			}
		});

		Button btnCancel = new Button(getContext());
		btnCancel.setTextColor(Color.BLACK);

		btnCancel.setGravity(Gravity.CENTER);
		btnCancel.setMinWidth(100);
		btnCancel.setText("退出");
		RelativeLayout.LayoutParams rlLP_right= new RelativeLayout.LayoutParams(lp_wrap, lp_wrap);
		rlLP_right.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rlLP_right.rightMargin = layout_margin;
		btn_bar_layout.addView(btnCancel,rlLP_right);

		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Does not dismiss; whatever handles onExitGame decides what closes.
				listener.onExitGame();
			}
		});
		
		windowLayout.addView(btn_bar_layout);

		// Fixed 480-pixel content width, with the height following the content.
		LinearLayout.LayoutParams windLp = new LinearLayout.LayoutParams(480, lp_wrap);
		setContentView(windowLayout,windLp);
	}

	private void saveAccount(String account,String pwd){
		getContext().getSharedPreferences(DJ_ACCOUNT_DB, 0);
		// commit writes synchronously, so this disk write happens on the UI thread inside the
		// click.
		SharedPreferences userdb = LocalFileUtil.getSharedPreferences(DJ_ACCOUNT_DB);
		userdb.edit().putString(ACCOUNT_LOGIN_NAME, account).putString(ACCOUNT_PASSWORD, pwd).commit();
	}
	
	@Override
	public void show() {
        // Runs before each display and overwrites anything placed by an earlier setAccountInfo
        // call with the stored pair.
        readAccount();
		super.show();
	}
	
	private void readAccount(){
		SharedPreferences  userdb = LocalFileUtil.getSharedPreferences(DJ_ACCOUNT_DB);
		// The empty defaults clear both fields when nothing has been saved.
		String name = userdb.getString(ACCOUNT_LOGIN_NAME, "");
		String pwd = userdb.getString(ACCOUNT_PASSWORD, "");
		setAccountInfo(name, pwd);
	}
	
	public void setAccountInfo(String account,String pwd){
		mDJAccountInput.setText(account);
		mDJPwdInput.setText(pwd);
	}
	
	/**
	 * Package-private so DorrevikLoginImpl, in the same package, can show tips after a failed
	 * login.
	 */
	void showErrorTip(String msg){
		Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
	}
}
