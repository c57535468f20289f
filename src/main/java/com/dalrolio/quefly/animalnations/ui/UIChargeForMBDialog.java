/*
 * Builds and runs the magic-bean charge dialog. It shows the player's balance and a grid of
 * purchasable charge items, four per row, and forwards taps to an OnChargerEventListener or to the
 * login platform. setChargeData must run before the dialog is shown, because onContentChanged and
 * the click handler read chargeForUser. The text labels are localised once, on the first show().
 * hide() dismisses the dialog rather than just hiding it.
 */
package com.dalrolio.quefly.animalnations.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.login.GameLoginImpl;
import com.dalrolio.quefly.animalnations.resource.GameResourceManager;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.dalrolio.quefly.animalnations.util.DebugLog;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;

import java.util.List;

import model.item.itemspec.ChargeItemSpec;

public class UIChargeForMBDialog extends Dialog{
	/**
	 * Player whose balance is shown and who is passed with every charge request; null until
	 * setChargeData runs.
	 */
	private UserProfileHelper chargeForUser;
	private TextView balanceTv;
	private LinearLayout chargeListView;
	/**
	 * Last balance written to balanceTv, so onContentChanged only rewrites the text when the bean
	 * count differs.
	 */
	private int oldBalance;
	private OnChargerEventListener mListener;
	private IUICallbackListener.OnCloseDlgListener mOnCloseDlgListener;
	ViewGroup parentView;
	
	/**
	 * Set by checkLanguage after the first initOneLanguage call, so labels are filled only once
	 * per dialog instance.
	 */
	private boolean isInitLanguage;//语言是否初始化
	
	public static interface OnChargerEventListener{
		void onSubmitChargeForMagicBeans(UserProfileHelper user, int i);
		
		void onSubmitGetFreeMagicBeans();
	}
	
	public void setOnCloseDlgListener(IUICallbackListener.OnCloseDlgListener onCloseListener){
		mOnCloseDlgListener = onCloseListener;
	}
	@Override
	public void onContentChanged () {
		// Dialog calls this from setContentView inside the constructor, before praseUI assigns
		// balanceTv; the null check on chargeForUser keeps that early call from touching
		// balanceTv.
		if(chargeForUser != null && oldBalance != chargeForUser.getMagicBeanNumber()){
			oldBalance = chargeForUser.getMagicBeanNumber();
			balanceTv.setText(String.valueOf(oldBalance));
		}
	}
	
	public UIChargeForMBDialog(Context context) {
		super(context);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.system_charge_for_magicbeans_dialog);
		// Runs after setContentView, because findViewById only finds views once the layout is set.
		praseUI();
	}
	
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View view) {
			DebugLog.i("UIChargeForMBDialog", "click:" + view.toString());
			// One shared listener serves the fixed buttons and every charge item; the fixed
			// buttons are matched by view id.
			if(view.getId() == R.id.sys_dlg_close_btn){
				if(mOnCloseDlgListener != null){
					// The close listener is notified before the dialog is dismissed.
					mOnCloseDlgListener.OnClose();
				}				
				UIChargeForMBDialog.this.hide();
			}else if(view.getId() == R.id.sys_dlg_getmore_magicbeans_for_free_btn){
				if(mListener != null){
					 mListener.onSubmitGetFreeMagicBeans();
				}
			}else if(view.getId() == R.id.sys_dlg_getmore_magicbeans_tapjoy){
				GameLoginImpl.getInstance().getLoginPlatform().onClickAd(1);
			}
			else{
				// Only charge items built by setChargeData carry an Integer tag (their UI index);
				// views without one are ignored.
				if(mListener != null && view.getTag() instanceof Integer){
					mListener.onSubmitChargeForMagicBeans(chargeForUser, (Integer)view.getTag());
				}
			}
		}
	};
	
	private void praseUI(){
		View cancelBtn = findViewById(R.id.sys_dlg_close_btn);
		View getFreeMagicBeansBtn = findViewById(R.id.sys_dlg_getmore_magicbeans_for_free_btn);
		View getFreeMagicBeansBytapjoy = findViewById(R.id.sys_dlg_getmore_magicbeans_tapjoy);
		// The login platform receives both free-bean buttons before their click listeners are
		// attached.
		GameLoginImpl.getInstance().getLoginPlatform().UICharge(getFreeMagicBeansBtn, getFreeMagicBeansBytapjoy);
		
		//最外层布局
		chargeListView = (LinearLayout) findViewById(R.id.sys_charge_listitem_view);
		//余额显示
		balanceTv = (TextView) findViewById(R.id.sys_charge_magicbeans_dlg_user_balance);
		
		cancelBtn.setOnClickListener(onClickListener);
		getFreeMagicBeansBtn.setOnClickListener(onClickListener);
		getFreeMagicBeansBytapjoy.setOnClickListener(onClickListener);
		// Starts dismissed; show() is needed to display it.
		hide();
	}
	
	
	/**
	 * 充值事件监听器
	 * @param onChargerEventListener
	 */
	public void setOnChargerEventListener(OnChargerEventListener onChargerEventListener){
		mListener = onChargerEventListener;
	}
	
	public void setChargeData(UserProfileHelper user, List<model.item.itemspec.ChargeItemSpec> list) {
		chargeForUser = user;
		// Requires a non-null user and list; the balance is cached and shown at once.
		oldBalance = chargeForUser.getMagicBeanNumber();
		balanceTv.setText(String.valueOf(oldBalance));
		
		// Clearing first lets repeated calls rebuild the grid instead of appending to it.
		chargeListView.removeAllViews();//先移除所有的listItem 
		int size = list.size();
		// Rounds the row count up: 10 items give 10/4 = 2 plus 1 for the remainder, so 3 rows, the
		// last holding 2 items.
		int rows = size / 4 + (size % 4 == 0?0:1);//每行显示4个item       size%4!=0说明有余下位置
		
		Context ctx = getContext();
		// itemNo runs across all rows, so each row continues from where the previous one stopped.
		int itemNo = 0;//每次都是从0开始
		for (int i = 0; i < rows; i++) {
			//行布局
			View view = layoutInflaterView(ctx, R.layout.system_charge_item_magicbeans_itemlayout, chargeListView);
			LinearLayout item_layout = (LinearLayout) view.findViewById(R.id.charge_item_layout);
			
			//一行中多个item列表显示
			for (int j = 0; j < 4 && itemNo < size; j++,itemNo++) {//itemNo 出界后退出循环
				
				View itemView = layoutInflaterView(ctx, R.layout.system_charge_item_magicbeans_view, item_layout);
				ChargeItemSpec itemSpec = list.get(itemNo);
				TextView magicBeans = (TextView) itemView.findViewById(R.id.charge_item_buy_magicbeans_num);
				
				int diamondNums_platform = GameLoginImpl.getInstance().getLoginPlatform().getChargeDiamondNums_Platform(itemSpec);
				
				magicBeans.setText(String.valueOf(diamondNums_platform));
				
				ImageView icon = (ImageView) itemView.findViewById(R.id.charge_item_buy_magicbeans_icon);
				icon.setImageBitmap(GameResourceManager.getChargeIconImg(itemSpec.getChargeIcon()));
				item_layout.addView(itemView);
				// An item whose platform bean count is not positive still takes its grid slot, but
				// its text and icon are made invisible and it gets no tag or listener, so it
				// cannot be tapped.
				if(diamondNums_platform > 0){//平台测试没问题就有数
					itemView.setTag(itemSpec.getUiIndex());
					itemView.setOnClickListener(onClickListener);//无问题时
				}else{//有问题时，隐藏文字和图片
					magicBeans.setVisibility(View.INVISIBLE);
					icon.setVisibility(View.INVISIBLE);
				}
			}
			
			//一行中的多个item 显示在一个linearLayout(i) 之中
			chargeListView.addView(view);
		}
	}
	
	
	private View layoutInflaterView(Context context, int layout_id, ViewGroup root){
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing the parent with attachToRoot false gives the view the parent's layout params
        // without adding it; the caller adds it.
        View view = inflater.inflate(layout_id, root, false);
        return view;
	}
		
	public void hide() {
		super.dismiss();
	}
	
	//按照LanguageUtil中的常量 初始化和赋值 给对应的一个ui 控件
	void initOneLanguage(){
		TextView get_more_magic_beans_label = (TextView) findViewById(R.id.get_more_magic_beans_label);//title
		get_more_magic_beans_label.setText(LanguageUtil.getText(R.string.get_more_magic_beans_label));
		
		TextView magicbeans_balance_label = (TextView) findViewById(R.id.magicbeans_balance_label);//魔法豆数量
		magicbeans_balance_label.setText(LanguageUtil.getText(R.string.magicbeans_balance_label));
		
		TextView sys_charge_for_magicbeans_dlg_user_magicbean_info = (TextView) findViewById(R.id.sys_charge_for_magicbeans_dlg_user_magicbean_info);
		sys_charge_for_magicbeans_dlg_user_magicbean_info.setText(LanguageUtil.getText(R.string.use_get_more_magicbeans_infos));
	}
	
	/**
	 * show操作, parentView 不使用
	 */
	public void showInParent(ViewGroup parentView) {
		// The parentView argument is ignored; the dialog always shows in its own window.
		show();
	}
	
	/**
	 * show操作, 显示前先初始化语言
	 */
	public void show() {		
		// Labels are localised before the window becomes visible.
		checkLanguage();
		super.show();
	}
	//语言只初始化一次
	private void checkLanguage(){
		if(!isInitLanguage){
			initOneLanguage();
			isInitLanguage = true;
		}
	}
	
}
