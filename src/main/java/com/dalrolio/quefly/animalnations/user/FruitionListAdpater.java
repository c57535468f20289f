/*
 * List adapter that shows FruitionInfo entries as rows with an icon, a name, a description, a text
 * progress bar and reward points. Rows are recycled through convertView, so getView rewrites every
 * field on each bind. Completed entries show a localized complete label in the centre of the bar;
 * the others show a current/needed count on its left.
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
import com.dalrolio.quefly.animalnations.ui.TextProgessbar;

import java.util.List;

public class FruitionListAdpater extends BaseAdapter{
	
private List<FruitionInfo> fruitionList;
	
	public FruitionListAdpater(List<FruitionInfo> userList){
		this.fruitionList = userList;
	}
	
	@Override
	public int getCount() {
		return fruitionList.size();
	}

	@Override
	public FruitionInfo getItem(int position) {
		return fruitionList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View itemView;
		
		if (convertView==null){
			itemView = View.inflate(GameActivity.getInstance(), R.layout.system_menu_user_badageslist_item_view, null);
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			itemView.setLayoutParams(lp);
			
		}else{
			itemView = convertView;
		}
		
		FruitionInfo item = getItem(position);
		
		ImageView itemIcon = (ImageView)itemView.findViewById(R.id.sys_menu_badage_icon);
		itemIcon.setImageBitmap(GameResourceManager.getIconImg(item.getIcon()));
		
		TextView nameTV = (TextView)itemView.findViewById(R.id.sys_menu_badage_name);
		nameTV.setText(item.getName());
		
		TextView descTV = (TextView)itemView.findViewById(R.id.sys_menu_badage_info);
		descTV.setText(item.getDesc());
		
		TextProgessbar badgePrg = (TextProgessbar)itemView.findViewById(R.id.sys_menu_badage_progessbar);
		// Max and progress are both reset on each bind because a recycled row still holds the
		// previous entry's values.
		badgePrg.setMax(item.getNeedValue());
		badgePrg.setProgress(item.getCurrentValue());
		
		// Each branch clears the other text slot, since a recycled row may still hold it; e.g. 3
		// of 5 shows 3/5 on the left with no centre text.
		if(item.isComplete()){
			badgePrg.setLeftText(null);
			badgePrg.setCenterText(R.string.sys_menu_complete_label);
		}else{
			badgePrg.setCenterText(null);
			badgePrg.setLeftText(item.getCurrentValue()+"/"+item.getNeedValue());
		}
		
		TextView pointTV = (TextView)itemView.findViewById(R.id.sys_menu_rewards_badage_point);
		// String.valueOf is needed because passing the int itself to setText would be read as a
		// string resource id.
		pointTV.setText(String.valueOf(item.getFruitionPoint()));
		
		return itemView;
	}

}
