/*
 * Contract for a selectable item cell in a tab. BagItemView implements it to build the cell from a
 * spec and bag item, report its size, enable it, set its icon, react to clicks, and open or close
 * the description popup.
 */
package com.dalrolio.quefly.animalnations.ui;

import android.view.View;

import model.item.BagItem;
import model.item.itemspec.NormalItemSpec;

public interface ItemView {

	public boolean isEnable();
	
	public String getItemSpecId();

	public View getView();

	public int getViewWidth();
	
	public int getLayoutParamsWidth();

	public void setEnable(boolean enable);

	public void onShowTabEvent();

	public void buildItemView(NormalItemSpec itSpec, BagItem shopitem);
	
	public void setIconDrawable();

	public boolean isAlreadyOwnedItem();
	
	public boolean isAlreadyLockedItem();

	public void checkItemFlag();

	public void checkCanAddItemInfoBtnView();
	
	public void checkCanAddConditionView();

	public void checkOnClickMe();

	public String getPrevConditionText();

	public boolean canSelect();

	public void showPopMeuItemInfo();

	public boolean ifShowPopMenuItemInfoThenToHide();

	public int genTextViewId(int condId);
	
	public void onContentChanged();
}
