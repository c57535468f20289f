/*
 * Checks for client updates through the Nd commplatform SDK. checkChannelVersion initialises
 * Platform91 and starts the SDK's app-update check, whose callback reports the result to the
 * listener. Only iRet 0 with flag 0 calls onSuccess; every other flag, and any non-zero iRet,
 * calls onFail. toUpdate opens a store page through a view intent and then exits the activity.
 */
package com.dalrolio.quefly.animalnations.version;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.dalrolio.platform91.Platform91;
import com.dalrolio.quefly.animalnations.GameActivity;
import com.dalrolio.quefly.animalnations.util.DebugLog;
import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.NdCommplatform;

/**
 * @Description: 91版本更新接口实现
 */
public class VersionValidateImpl91 implements VersionValidate {
	
    @Override
	public void checkChannelVersion(
			final VersionValidateListener versionListener) {
    	 
    	// Platform info is initialised before ndAppVersionUpdate is called below.
    	Platform91.initPlatformInfo(false);
    	NdCallbackListener<Integer> callback = new NdCallbackListener<Integer>() {
            @Override
            public void callback(int iRet, Integer flag) {
                // A non-zero iRet means the check itself did not complete, so a long toast is
                // shown before failure is reported.
                if (iRet == 0) {
                    // Flag 0 is the only status treated as success. The others, labelled in the
                    // logs as SD card, cancelled, check-failure and loading states, and any
                    // unknown flag, all count as failure.
                    switch (flag) {
                    case 0:
                        DebugLog.d("clientupdate" ,"91 callback->NdCommplatform.UPDATESTATUS_NONE");
                        versionListener.onSuccess();
                        break;
                    case 1:
                    	DebugLog.d("clientupdate" ,"91 callback->NdCommplatform.UPDATESTATUS_UNMOUNTED_SDCARD");
                    	versionListener.onFail();
                        break;
                    case 2:
                    	DebugLog.d("clientupdate" ,"91 callback->NdCommplatform.UPDATESTATUS_CANCEL_ENFORCE_UPDATE");
                        versionListener.onFail();
                        break;
                    case 3:
                    	DebugLog.d("clientupdate" ,"91 callback->NdCommplatform.UPDATESTATUS_CANCEL_UPDATE");
                        versionListener.onFail();
                        break;
                    case 4:
                    	DebugLog.d("clientupdate" ,"91 callback->NdCommplatform.UPDATESTATUS_CHECK_FAILURE");
                        versionListener.onFail();
                        break;
                    case 5:
                    	DebugLog.d("clientupdate" ,"91 callback->NdCommplatform.UPDATESTATUS_FORCES_LOADING");
                        versionListener.onFail();
                        break;
                    case 6:
                    	DebugLog.d("clientupdate" ,"91 callback->NdCommplatform.UPDATESTATUS_RECOMMEND_LOADING");
                        versionListener.onFail();
                        break;
                    default:
                        versionListener.onFail();
                        break;
                    }
                } else {
                	Toast.makeText(GameActivity.getInstance(), "网络异常或者服务端出错", Toast.LENGTH_LONG).show();
                	versionListener.onFail();
                }
            }
        };
        // The listener is notified only from inside the callback passed here.
        NdCommplatform.getInstance().ndAppVersionUpdate(GameActivity.getInstance(),callback);
		
	}

	@Override
	public void toUpdate() {
		
//		 goTo appStore for download
		GameActivity.getInstance().startActivity(
				new Intent(Intent.ACTION_VIEW, Uri.parse("http://m.91.com/Soft/Android/com.dalrolio.quefly.animalnations.html")));
		// The game exits right after launching the store page, so control does not return to it.
		GameActivity.getInstance().exitActivity();
		
	}

	

}
