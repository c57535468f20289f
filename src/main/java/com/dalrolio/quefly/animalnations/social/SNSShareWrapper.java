/*
 * Builds a non-cancelable share dialog with one button per configured site, then sends the chosen
 * share either to the inner platform or to SocialManager. Button ids double as site types: -1
 * routes through SNSImpl, while 2 and 3 are passed on as the snsType argument. What gets posted
 * depends on mShareType. A photo share uses the description field and the static photoFullPath,
 * which stays null until saveSnaphotToImage has run. A news share sends the level-up title and
 * text. The dialog is built in the constructor and is only shown or dismissed afterwards.
 */
package com.dalrolio.quefly.animalnations.social;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrolio.quefly.animalnations.GameActivity;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.ui.IUICallbackListener;
import com.dalrolio.quefly.animalnations.ui.UIManager;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.dalrolio.quefly.animalnations.util.Config;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;
import com.dalrolio.quefly.animalnations.util.LocalFileUtil;
import com.dalrolio.quefly.animalnations.dorrano.action.GdpShareAction;
import com.dalrolio.sns.platform.IPlatformSNS;
import com.dorrano.items.spec.AsObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class SNSShareWrapper implements View.OnClickListener{

	private Dialog mDialog;
	
	/**
	 * When this is set, the cancel button calls it instead of dismissing the dialog, so the
	 * listener takes over closing.
	 */
	private IUICallbackListener.OnCloseDlgListener onCloseDlgListenr;

	public static final String SNS_FACEBOOK = "facebook";
	public static final String SNS_TWITTER = "twitter";
	public static final String SNS_RENREN = "renren";
	public static final String SNS_SINA = "sina";
	public static final String SNS_TENCENT = "tencent";
	public static final String SNS_INNER_PLATFORM = "inner_platform";
	
	/**
	 * Chooses what onClick posts; any value other than SHARE_PHOTO and SHARE_NEWS_EVENT makes a
	 * click post nothing.
	 */
	private int mShareType=SHARE_PHOTO;
	public static final int SHARE_PHOTO=1;
	public static final int SHARE_NEWS_EVENT=2;
	
	//默认是图片质量（0-100,quality越高，则生成的图片越大）
	private static int imageQuality = 80;
	
	private static final String IMG_DIR = "photo";
	private static final String FILE_NAME = "vivaTown.jpg";
	/**
	 * Static, so every wrapper instance shares one saved snapshot path, and each save overwrites
	 * the same file.
	 */
	private static String photoFullPath;
	
	/**
	 * Feed template id handed to SocialManager.postFeed for news shares.
	 */
	private static final String SNS_TEMPLATE_NEWS = "1";
	
	public SNSShareWrapper() {
		mDialog = new Dialog(GameActivity.getInstance(), android.R.style.Theme_Dialog); 
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.setContentView(R.layout.camera_state_share_to_sns_dialog);
		mDialog.setCancelable(false);
		
		TextView title=(TextView)mDialog.findViewById(R.id.sys_dlg_title);
		title.setText(LanguageUtil.getText(R.string.common_share_sns_label));
		
		// The description field starts filled with the localized hint text, so an unchanged field
		// is posted as that text.
		EditText inputHint = (EditText)mDialog.findViewById(R.id.sys_dlg_share_desc_args);
		inputHint.setText(LanguageUtil.getText(R.string.common_share_sns_hint_label));		
		
		View colseBtn = mDialog.findViewById(R.id.sys_dlg_cancel_btn);
		colseBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(onCloseDlgListenr != null)
					onCloseDlgListenr.OnClose();
				else
					closeSNS_ShareDlg();
			}
		});

		loadUI_byConfig();
	}
	
	public void setShowType(int type){
		this.mShareType=type;
	}
	/****
	 * Adds one button per configured share site.
	 */
	private void loadUI_byConfig() {

		LinearLayout siteList = (LinearLayout)mDialog.findViewById(R.id.sns_site_list_view);	
		LinearLayout.LayoutParams LLPww=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LLPww.leftMargin = 16;
		LLPww.rightMargin = 16;
		LLPww.gravity = Gravity.CENTER_VERTICAL;
	
		// Clears the container before adding buttons, so the layout holds only the configured
		// sites.
		siteList.removeAllViews();
		
		String[] sites = Config.getShare_sns_site();
		Context ctx = GameActivity.getInstance();
		
		for (String site : sites) {
			Button sitebtn = new Button(ctx);
			sitebtn.setOnClickListener(this);
			
			// Matching ignores case; tencent, sina and unknown names add no button.
			if (site.equalsIgnoreCase(SNS_FACEBOOK)) {
				
				sitebtn.setId(2);
				sitebtn.setBackgroundResource(R.drawable.facebook);
				siteList.addView(sitebtn, LLPww);
			} else if (site.equalsIgnoreCase(SNS_TWITTER)) {
				
				// Id 4 is not one of the ids onClick handles, so this button only shows the
				// unopened-function toast.
				sitebtn.setId(4);
				sitebtn.setBackgroundResource(R.drawable.twitter);
				siteList.addView(sitebtn, LLPww);
			} else if (site.equalsIgnoreCase(SNS_RENREN)) {
				
				sitebtn.setId(3);				
				sitebtn.setBackgroundResource(R.drawable.renren);				
				siteList.addView(sitebtn, LLPww);
			} else if (site.equalsIgnoreCase(SNS_TENCENT)) {
				
			} else if (site.equalsIgnoreCase(SNS_SINA)) {
				
			} else if (site.equalsIgnoreCase(SNS_INNER_PLATFORM)) {
				
				sitebtn.setId(-1);				
				sitebtn.setBackgroundResource(R.drawable.sns_inner_platform);				
				siteList.addView(sitebtn, LLPww);
				
			}

		}

	}
	
	private String getShareDesc(){
		EditText descText=(EditText)mDialog.findViewById(R.id.sys_dlg_share_desc_args);
		return  descText.getText().toString();
	}
	
	
	public void setShareDesc(String text){
		EditText descText=(EditText)mDialog.findViewById(R.id.sys_dlg_share_desc_args);
		descText.setText(text);
	}
	
	
	public void setOnCloseDlgListenr(IUICallbackListener.OnCloseDlgListener onCloseDlgListenr) {
		this.onCloseDlgListenr = onCloseDlgListenr;
	}
	
	public static void saveSnaphotToImage(Bitmap img) throws IOException{
		File dir = LocalFileUtil.getDir(IMG_DIR);
		// The path is fixed, so each save replaces the previous vivaTown.jpg in the photo
		// directory.
		SNSShareWrapper.photoFullPath = dir.getPath() + File.separator + FILE_NAME;
		File f = new File(SNSShareWrapper.photoFullPath);          
        FileOutputStream fos = new FileOutputStream(f);           
        // The finally block closes the stream even when compress throws, and an IOException
        // propagates to the caller.
        try {
            img.compress(Bitmap.CompressFormat.JPEG, imageQuality, fos);
        } finally {
            fos.close();
        }
	}
	
	public boolean isSupport() {
		return true;
	}

	public void showSNS_ShareDlg() {
		 mDialog.show();
	}
	
	public void closeSNS_ShareDlg() {
		mDialog.dismiss();
	}

	@Override
	public void onClick(final View v) {
		
		// Only ids 2, 3 and -1 post anything; any other clicked view gets a toast.
		if (v.getId() != 3
				&& v.getId() != 2
				&& v.getId() != -1) {
			
			UIManager.showTipToast(LanguageUtil.getText(R.string.tip_function_unopened));
		} else {
			
			if(v.getId()==-1){
				IPlatformSNS pltSns =  SNSImpl.getSnsPlatform();
				if(pltSns!=null){
					
					// On success, the inner-platform post also runs a GdpShareAction with empty
					// params; cancel and errors do nothing.
					IPlatformSNS.XRequestFeedListener innerReqFeedListener = new IPlatformSNS.XRequestFeedListener(){

						@Override
						public void onCancel() {
							

						}
						
						@Override
						public void onComplete(Object arg0) {
							AsObject params = new AsObject();
							GdpShareAction action = new GdpShareAction(params);
							action.execute();
						}

						@Override
						public void onException(Exception arg0) {
							

						}
					};
					// News shares to the inner platform send the level-up title and text but not
					// the user's description.
					if(mShareType==SHARE_PHOTO){
						pltSns.postPhoto_innerPlatform(getShareDesc(), photoFullPath, innerReqFeedListener);
					}else if(mShareType==SHARE_NEWS_EVENT){
						pltSns.postFeed_innerPlatform(getLevelUpTitel(), getLevelUpDesc(), innerReqFeedListener);
					}
					
				}
				
			}else{
				if(mShareType==SHARE_PHOTO){
					// The clicked button's id is passed as the snsType for SocialManager.
					SocialManager.getInstance().postPhoto(v.getId(), getShareDesc(), photoFullPath);	
				}else if(mShareType==SHARE_NEWS_EVENT){
					SocialManager.getInstance().postFeed(v.getId(), SNS_TEMPLATE_NEWS,getLevelUpTitel(), getLevelUpDesc(), getShareDesc());
				}
				
				
			}
		}
		
	}
	
	

	private String getLevelUpTitel(){		
	
		return LanguageUtil.getText(R.string.tip_share_level_up_title);
	}
	
	private String getLevelUpDesc(){
		// Example: a level 12 player yields the list ["12"], which is passed as the arguments for
		// the localized description text.
		String userLevel =String.valueOf(UserProfileHelper.getPlayer().getLevel());
		ArrayList<String> tempList = new ArrayList<String>(); 
		tempList.add(userLevel);
		return LanguageUtil.getText(R.string.tip_share_level_up_desc,tempList);
	}
}
