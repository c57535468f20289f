/*
 * Shows a list of players in a modal dialog and reports the one the user taps. The constructor
 * builds the view through praseUI first, because setListData needs widget to find the list and
 * fill it with FrdlistAdpater rows. A tap on a row whose view carries a UserInfo tag hides the
 * dialog and passes that UserInfo to OnSelectedPlayerActionListener. The back button calls the
 * back listener and hides.
 */
package com.dalrolio.quefly.animalnations.ui;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.user.FrdlistAdpater;
import com.dalrolio.quefly.animalnations.user.UserInfo;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;

import java.util.List;

public class UISelectToAddFriendDialog extends AbstractModelDialog {
	private OnSelectedPlayerActionListener mListener;
	private IUICallbackListener.OnBackUIListener onBackUIListener;
	public void setOnBackUIListener(IUICallbackListener.OnBackUIListener onCloseListener) {
		this.onBackUIListener = onCloseListener;
	}

	public UISelectToAddFriendDialog(Context ctx,List<UserInfo> userList) {
		View m = layoutInflaterView(ctx, R.layout.system_menu_add_friend_list_dialog,null);
		praseUI(m, R.layout.system_menu_add_friend_list_dialog);
		setMode(true);
		setListData(userList);
	}

	public void setOnSelectedPlayerActionListener(OnSelectedPlayerActionListener listener) {
		mListener = listener;
	}
	
	@Override
	public AbstractUI praseUI(View view, int id_UI) {
		widget = view;
		widgetId = id_UI;

		onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the back button is wired to this listener, and onBackUIListener must be set
				// before it is pressed.
				if(v.getId()==R.id.sys_dlg_back_btn){
					onBackUIListener.onBack();
					hide();
				}
			}
		};
		
		View sys_dlg_back_btn= (View)widget.findViewById(R.id.sys_dlg_back_btn);
		sys_dlg_back_btn.setOnClickListener(onClickListener);
		ListView sys_menu_list_view=(ListView)widget.findViewById(R.id.sys_menu_list_view);
		sys_menu_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The player comes from the row view's tag, not from the position, so rows without
				// a UserInfo tag are ignored.
				Object obj=view.getTag();
				if(obj instanceof UserInfo){
					// The dialog hides before the listener runs, and mListener must be set by
					// then.
					hide();
					mListener.onSelectedPlayerAction((UserInfo)obj);
				}
			}
		});

		return this;
	}
	
	/**
	 * Can be called again to swap the list: the old adapter is detached first, then a new
	 * FrdlistAdpater with the small item layout is attached.
	 */
	public void setListData(List<UserInfo> userList){
		ListView sys_menu_list_view=(ListView)widget.findViewById(R.id.sys_menu_list_view);
		
		sys_menu_list_view.setAdapter(null);
		sys_menu_list_view.setAdapter(new FrdlistAdpater(userList,R.layout.system_menu_user_friendslist_item_view_small));
	}
	

	@Override
	void clear() {
	}

	@Override
	void initOneLanguage() {
		TextView title= (TextView)widget.findViewById(R.id.sys_dlg_title);
		title.setText(LanguageUtil.getText(R.string.common_search_friends_label));
	}
	
	
	public interface OnSelectedPlayerActionListener{
		public void onSelectedPlayerAction(UserInfo userInfo);
	}

}
