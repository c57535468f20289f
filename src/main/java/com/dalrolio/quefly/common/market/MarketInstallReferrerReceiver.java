/*
 * Reads the "referrer" string extra from a received broadcast and splits it on '&'. The value of
 * the first parameter that starts with elex_ref is saved through saveAdInfo. saveAdInfo stores it
 * under AdReferrer in the private AdInfo shared preferences and commits synchronously. The whole
 * referrer is logged whenever it is present.
 */
package com.dalrolio.quefly.common.market;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

public class MarketInstallReferrerReceiver extends BroadcastReceiver {

	public static final String ELEX_REF_KEY = "elex_ref";
	public static final String AD_INFO = "AdInfo";
	public static final String AD_REF = "AdReferrer";
	@Override
	public void onReceive(Context context, Intent intent) {

		String referrer = intent.getStringExtra("referrer");
		
		// save the referrer
		if (referrer != null) {
			
			// look for the ad tag among the referrer parameters
			String[] refc = referrer.split("&");
			for(int i = 0; i < refc.length; i++){
				
				if(refc[i].startsWith(ELEX_REF_KEY)){
					
				// Skips the key and the one character after it, e.g. "elex_ref=abc" gives "abc"; a
				// bare "elex_ref" gives an empty string because the start index is capped at the
				// part's length.
				String ref = refc[i].substring(Math.min(ELEX_REF_KEY.length() + 1, refc[i].length()), refc[i].length());
				Log.i("ref", ref + "test");
				
				// save ad info
				saveAdInfo(context, ref);
				// Only the first matching parameter is saved; later ones are ignored.
				break;
				}
			}

		    Log.i("MarketInstallReferrerReceiver.onReceive()", referrer);
		}
	}
	
	public void saveAdInfo(Context context, String ref){
		
		SharedPreferences pre = context.getSharedPreferences(AD_INFO, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor =  pre.edit();
		editor.putString(AD_REF, ref);
		editor.commit();
	}

}
