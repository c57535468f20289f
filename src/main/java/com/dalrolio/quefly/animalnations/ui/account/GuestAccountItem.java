/*
 * A stored guest account: it logs in exactly as CommonAccountItem does and differs only in
 * returning the continue-as-guest label, which the adapter's guest layout displays.
 */
package com.dalrolio.quefly.animalnations.ui.account;

import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.user.AccountInfo;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;

public class GuestAccountItem extends CommonAccountItem {
	
	public GuestAccountItem(AccountInfo info) {
		super(info);
	}

	public void onClick() {
		super.onClick();
	}
	
	public String getAccountItemLabel(){
		return LanguageUtil.getText(R.string.gsad_continue_as_guest_label);
	}

}
