/*
 * List adapter that turns AccountItem entries into rows for an Android list view. getView picks
 * one of two layouts by the item's guest flag: non-guest rows show the stored avatar, the nickname
 * and a last-login tip with the date, while guest rows, both stored guests and the empty
 * placeholder, show only the item's label. Each call inflates a fresh row and ignores convertView,
 * so rows are never recycled.
 */
package com.dalrolio.quefly.animalnations.user;

import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrolio.quefly.animalnations.GameActivity;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.resource.GameResourceManager;
import com.dalrolio.quefly.animalnations.ui.account.AccountItem;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;

import java.util.List;

public class AccountListAdpater extends BaseAdapter {
	
	/**
	 * Held by reference, not copied, so getCount and getItem follow later changes to the caller's
	 * list.
	 */
	private List<AccountItem> mAccountList;
	
	public AccountListAdpater(List<AccountItem> accountList){
		this.mAccountList = accountList;
	}

	@Override
	public int getCount() {
		return mAccountList.size();
	}

	@Override
	public AccountItem getItem(int position) {
		return mAccountList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay with an account if the list is
		// reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		AccountItem account = getItem(position);
		
		View itemView;
		// Non-guest rows read AccountInfo, which EmptyAccountItem lacks; because it reports
		// isGuest as true, it always takes the guest branch.
		if (!account.isGuest()){
			itemView = getNormalAccountItemView(account);
		}else{
			itemView = getGuestAccountItemView(account);
		}
		
		// Rows are inflated with a null parent, so they carry no list layout params; full-width,
		// wrap-height params are set here to fit them to the list.
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		itemView.setLayoutParams(lp);
		
		return itemView;
	}

	private View getNormalAccountItemView(AccountItem accountItem) {
				
		View accountView = View.inflate(GameActivity.getInstance(), R.layout.sys_account_list_item_view, null);
		
		AccountInfo account = accountItem.getAccountInfo();
		
		ImageView headIcon = (ImageView)accountView.findViewById(R.id.sys_account_head_icon);
		headIcon.setImageBitmap(GameResourceManager.getHeadIconImg(account.getHeadIcon()));
		
		TextView nickName = (TextView)accountView.findViewById(R.id.sys_account_nickname);
		nickName.setText(account.getNickName());
		
		TextView tipAccount = (TextView)accountView.findViewById(R.id.sys_account_tip);
		String tip = LanguageUtil.getText(R.string.gsad_account_login_tip_label);
		// Keeps only the year, month and day of the timestamp, appended after the localized tip
		// and a space.
		String lastTime = DateFormat.format("yyyy-MM-dd", account.getLastLoginTime()).toString();
		tipAccount.setText(tip + " " + lastTime);
		return accountView;
	}
	
	private View getGuestAccountItemView(AccountItem accountItem) {
		View accountView = View.inflate(GameActivity.getInstance(), R.layout.sys_account_list_guest_view, null);
		TextView account_item_label = (TextView)accountView.findViewById(R.id.account_item_label);
		account_item_label.setText(accountItem.getAccountItemLabel());
		return accountView;
	}

}
