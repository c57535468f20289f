/*
 * Lazy singleton that creates the VersionValidate implementation by reflection from the class name
 * in Config and caches it on first use. It also holds a flag recording whether the client needs an
 * update.
 */
package com.dalrolio.quefly.animalnations.version;

import com.dalrolio.quefly.animalnations.util.Config;

public class VersionValidateManager {
	private static VersionValidateManager instance;

	VersionValidate validate = null;

	public static VersionValidateManager getInstance() {
		if (instance == null)
			instance = new VersionValidateManager();
		return instance;
	}

	public VersionValidate getVersionValidate() {
		if (validate == null) {
			try {
				// The named class must implement VersionValidate and have an accessible
				// no-argument constructor. Any failure is rethrown as a RuntimeException, and
				// validate stays null, so the next call tries again.
				validate = (VersionValidate) Class.forName(
						Config.getVersionValidate()).newInstance();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return validate;
	}
	
	public void toDownLoadUrl(){
		
	}
	
	private boolean clientNeedUpdate = false;

	public boolean isClientNeedUpdate() {
		return clientNeedUpdate;
	}

	public void setClientNeedUpdate(boolean clientNeedUpdate) {
		this.clientNeedUpdate = clientNeedUpdate;
	}

}
