/*
 * Builds the account picker list from stored AccountInfo records. Each record becomes a guest or
 * common item; if none is a guest, an EmptyAccountItem is appended so a guest option still
 * appears. The list is then sorted with guest entries last and other accounts by most recent login
 * first.
 */
package com.dalrolio.quefly.animalnations.user;

import com.dalrolio.quefly.animalnations.ui.account.AccountItem;
import com.dalrolio.quefly.animalnations.ui.account.CommonAccountItem;
import com.dalrolio.quefly.animalnations.ui.account.EmptyAccountItem;
import com.dalrolio.quefly.animalnations.ui.account.GuestAccountItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AccountLocalUtil {

	public static List<AccountItem> getLocalAccountList(List<AccountInfo> infoList){
		
		List<AccountItem> accountList = new ArrayList<AccountItem>();
		
		boolean hasGuest = false;
		for(AccountInfo info: infoList){
			AccountItem item = accountItemGenerator(info);
			if(item instanceof GuestAccountItem){
				hasGuest = true;
			}
			accountList.add(item);
		}
		
		// An empty input yields an empty list, with no guest placeholder added.
		if(accountList.size() > 0 && !hasGuest)
			accountList.add(accountItemGenerator(null));
		
		Collections.sort(accountList, new Comparator(){
			@Override
			public int compare(Object lhs, Object rhs) {
				AccountItem leftItem = (AccountItem)lhs;
				AccountItem rightItem = (AccountItem)rhs;
				
				int result = 0;
				// Guest entries, stored or placeholder, sort after every non-guest account.
				if(rightItem.isGuest())
					result = -1;
				else if(leftItem.isGuest())
					result = 1;
				else{
					// e.g. left logged in at 5000 ms and right at 2000 ms gives -3000, so the
					// result is -1 and the more recent left comes first.
					long time_reuslt = (rightItem.getAccountInfo().getLastLoginTime() - leftItem.getAccountInfo().getLastLoginTime());
					// sign only, a plain int cast overflows for gaps over ~24 days
					result = time_reuslt > 0 ? 1 : (time_reuslt < 0 ? -1 : 0);
					if (leftItem.isGuest())
						result = 0;
				}
				return result;
			}
		});
		
		return accountList;
	}
	
	/**
	 * A null info yields the placeholder; otherwise the stored guest flag picks the item type.
	 */
	private static AccountItem accountItemGenerator(AccountInfo info){
		AccountItem item = null;
		
		if(info == null){
			item = new EmptyAccountItem();
		}else{
			if (info.isGuest()){
				item = new GuestAccountItem(info);
			} else {
				item = new CommonAccountItem(info);
			}
		}
		return item;
	}
}
