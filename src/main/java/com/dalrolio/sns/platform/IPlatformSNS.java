/*
 * Defines what each social-platform backend provides: setup, entering the platform UI, and posting
 * a text feed or a photo, plus callback interfaces for the outcomes.
 */
package com.dalrolio.sns.platform;

public interface IPlatformSNS {

	public static final int INNER_PLATFORM = -1;
	public static final String TAG = "SNS";
	
	public void initPlatformInfo();

	public void enterPlatform(final OnLogoutSNSPlatformListener $listener);

	public void postFeed_innerPlatform(String $title, String $msg, XRequestFeedListener $listener);

	public void postPhoto_innerPlatform(String $desc, String $imgPath, XRequestFeedListener $listener);

	public interface OnLogoutSNSPlatformListener {
		
		public static final int ACTION_UPDATE_NICKNAME = 0;
		
		/**
		 * For ACTION_UPDATE_NICKNAME, PlatformSNSImpl91 passes the new nickname String as $obj.
		 */
		public void onLogoutSNSPlatform(int $action, Object $obj);
	}
	
	public interface XRequestFeedListener {

		public void onComplete(Object object);

		public void onCancel();

		public void onException(Exception e);
	}
	
}
