/*
 * List adapter that shows UserInfo records as rows with a head-icon bitmap and a nickname. The
 * caller chooses the row layout through layoutId, but that layout must contain the
 * sys_menu_friends_head_icon and sys_menu_friends_name views that getView fills. Rows are reused
 * through convertView, and each row is tagged with its UserInfo.
 */
package com.dalrolio.quefly.animalnations.user;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrolio.quefly.animalnations.GameActivity;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.resource.GameResourceManager;

import java.util.List;

public class FrdlistAdpater extends BaseAdapter {
	
	private List<UserInfo> frdList;
	private int layoutId;

	public FrdlistAdpater(List<UserInfo> userList, int layoutId){
		this.frdList = userList;
		this.layoutId = layoutId;
	}
	
	@Override
	public int getCount() {
		return frdList.size();
	}

	@Override
	public UserInfo getItem(int position) {
		return frdList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View itemView;
		
		// Layout params are set only on a newly inflated row; a recycled row keeps the params it
		// got then.
		if (convertView==null){
			itemView = View.inflate(GameActivity.getInstance(), layoutId, null);
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			itemView.setLayoutParams(lp);
			
		}else{
			itemView = convertView;
		}
		
		UserInfo friends = getItem(position);
		ImageView headIcon = (ImageView)itemView.findViewById(R.id.sys_menu_friends_head_icon);
		headIcon.setImageBitmap(GameResourceManager.getHeadIconImg(friends.getHeadIcon()));
		
		TextView nameTV = (TextView)itemView.findViewById(R.id.sys_menu_friends_name);
		nameTV.setText(friends.getNickName());
		
		// Replaced on every bind, so a recycled row's tag always matches the record it currently
		// shows.
		itemView.setTag(friends);
		
		return itemView;
	}

}
