/*
 * Lets the player pick a head icon from a grid and submit it. The caller passes a map of Short
 * keys to bitmaps and the current key through setIconAdapter. The grid adapter looks each cell up
 * by its position narrowed to short, so the keys are expected to run from 0 to size minus one.
 * Tapping a cell records its position as the selection, highlights it and previews it. Submit
 * reports the selection to the listener and sends a change request to the server, cancel closes
 * the dialog, and the Facebook button starts an SNS login.
 */
package com.dalrolio.quefly.animalnations.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.social.SNSImpl;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;
import com.dalrolio.quefly.animalnations.dorrano.action.ChangeHeadIconAction;
import com.dalrolio.quefly.animalnations.dorrano.common.OnFailReconnectCallback;
import com.dalrolio.quefly.animalnations.dorrano.common.OnSuccessLoggingCallback;
import com.dalrolio.sns.platform.IPlatformSNS;
import com.dorrano.items.spec.AsObject;

import java.util.HashMap;

public class UISelectHeadIconDialog extends AbstractModelDialog{
	private GridView mGridIconView;
	private OnUserActionListener mListener;
	/**
	 * Icons keyed by head icon id; setIconAdapter replaces the whole map, and until it runs the
	 * grid has no adapter at all.
	 */
	private HashMap<Short, Bitmap> mIconMapList=new HashMap<Short, Bitmap>();
	/**
	 * Key of the chosen icon; it starts as the id given to setIconAdapter and then takes the
	 * position of each tapped cell, which names the right icon only while keys equal positions.
	 */
	private short selectHeadIconId;
	/**
	 * Last highlighted cell, kept so its green background can be removed when another cell is
	 * tapped.
	 */
	private ImageView oldSelectImageView;
	private ImageView mCurrentHeadIcon;//当前头像
	private IPlatformSNS.OnLogoutSNSPlatformListener onLogoutSNSPlatformListener;
	private IUICallbackListener.OnBackUIListener onBackUIListener;
	
	public void setOnLogoutSNSPlatformListener(IPlatformSNS.OnLogoutSNSPlatformListener onLogoutSNSPlatformListener) {
		this.onLogoutSNSPlatformListener = onLogoutSNSPlatformListener;
	}
	
	public void setOnBackUIListener(IUICallbackListener.OnBackUIListener onCloseListener) {
		this.onBackUIListener = onCloseListener;
	}
	
	public UISelectHeadIconDialog(Context ctx) {
		View m = layoutInflaterView(ctx, R.layout.system_menu_select_headicon_dialog,
				null);
		praseUI(m, R.layout.system_menu_select_headicon_dialog);
		setMode(true);
	}

	public void setOnUserActionListener(OnUserActionListener listener) {
		mListener = listener;
	}
	
	/**
	 * Must run after construction, since praseUI in the constructor is what finds mGridIconView
	 * and mCurrentHeadIcon. The map reference is stored as given, and position is the key of the
	 * icon shown as current, e.g. 3 previews the bitmap under key 3.
	 */
	public void setIconAdapter(HashMap<Short, Bitmap> maplistIcon,short position){
		mIconMapList=maplistIcon;
		selectHeadIconId=position;
		mGridIconView.setAdapter(new IconAdapter());
		mCurrentHeadIcon.setImageBitmap(mIconMapList.get(position));
	}
	
	public short getSelectHeadIconId() {
		return selectHeadIconId;
	}
	
	@Override
	public AbstractUI praseUI(View view, int id_UI) {
		widget = view;
		widgetId = id_UI;

		mCurrentHeadIcon = (ImageView) widget
				.findViewById(R.id.sys_dlg_current_head_icon);
		mGridIconView=((GridView)widget.findViewById(R.id.sys_dlg_grid_icon_view));
		mGridIconView.setSelected(true);
		mGridIconView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The grid position becomes the icon id directly, e.g. tapping the fifth cell
				// selects id 4.
				selectHeadIconId=(short)position;
				// Cells built by IconAdapter are ImageViews; any other view still changes the id
				// but gets no highlight or preview.
				if (view instanceof ImageView) {
					if(oldSelectImageView!=null){
						oldSelectImageView.setBackgroundDrawable(null);
					}
					((ImageView) view).setBackgroundColor(Color.GREEN);
					oldSelectImageView=(ImageView)view;
					mCurrentHeadIcon.setImageBitmap(mIconMapList.get(selectHeadIconId));
					
				}
			}
		});

		onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Submit does nothing, and the dialog stays open, while no OnUserActionListener is
				// set; onBackUIListener must be set before submit or cancel is pressed.
				if (v.getId() == R.id.sys_dlg_submit_btn) {
					if (mListener != null) {
						mListener.onSelectHeadIconAction(selectHeadIconId);
						
						//向服务端发送请求，改变头像
						AsObject params = new AsObject();
						params.setProperty("headIcon", selectHeadIconId);
						// Success only logs under the action's class name; failure goes to a
						// reconnect callback built with the same name.
						ChangeHeadIconAction action = new ChangeHeadIconAction(params,new OnSuccessLoggingCallback(ChangeHeadIconAction.class.getSimpleName()), new OnFailReconnectCallback(ChangeHeadIconAction.class.getSimpleName(),true));
						action.execute();
						
						onBackUIListener.onBack();
						hide();
					}
				}else if(v.getId() == R.id.sys_dlg_facebook_btn){
					SNSImpl.loginToSNS_site(onLogoutSNSPlatformListener);
				}
				else if(v.getId() == R.id.sys_dlg_cancel_btn){
					onBackUIListener.onBack();
					hide();
				}
			}
		};

		setOnClickListener(onClickListener);

		return this;
	}
	
	

	/**
	 * Wires all three buttons to the onClickListener field rather than to the argument, then hands
	 * the argument to the base class; praseUI passes that same field, so both agree.
	 */
	@Override
	public void setOnClickListener(View.OnClickListener listener) {
		View submitBtn = widget.findViewById(R.id.sys_dlg_submit_btn);
		View cancelBtn = widget.findViewById(R.id.sys_dlg_cancel_btn);
		View toTFaceBookBtn = widget.findViewById(R.id.sys_dlg_facebook_btn);
		submitBtn.setOnClickListener(onClickListener);
		cancelBtn.setOnClickListener(onClickListener);
		toTFaceBookBtn.setOnClickListener(onClickListener);

		super.setOnClickListener(listener);
	}

	@Override
	void clear() {
	}

	@Override
	void initOneLanguage() {
		TextView sys_dlg_cancel_btn= (TextView)widget.findViewById(R.id.sys_dlg_cancel_btn);
		sys_dlg_cancel_btn.setText(LanguageUtil.getText(R.string.common_cancel_label));
		
		TextView sys_dlg_submit_btn= (TextView)widget.findViewById(R.id.sys_dlg_submit_btn);
		sys_dlg_submit_btn.setText(LanguageUtil.getText(R.string.sys_menu_select_headicon_btn_label));
		
		TextView headicon_label= (TextView)widget.findViewById(R.id.current_headicon_label);
		headicon_label.setText(LanguageUtil.getText(R.string.sys_menu_current_headicon_label));
	}
	
	
	public class IconAdapter extends BaseAdapter {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView layout;
			// A recycled convertView gets this position's image and tag, and its highlight is
			// cleared, as a new view does.
			if (convertView == null) {
				layout=new ImageView(widget.getContext());
				// Cells are 48 by 48 pixels, since AbsListView.LayoutParams takes raw pixel sizes,
				// and CENTER_INSIDE shrinks a larger bitmap to fit while keeping its aspect ratio.
				layout.setLayoutParams(new AbsListView.LayoutParams(48, 48));
				layout.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			}
			else{
				layout=(ImageView)convertView;
			}
			Short iconId=(short) position;
			layout.setImageBitmap(mIconMapList.get(iconId));
			layout.setTag(iconId);
			layout.setBackgroundDrawable(null);
			return layout;
		}

		@Override
		public final int getCount() {
			// The grid asks for positions 0 to size minus one; a key missing from that range gives
			// a null bitmap and an empty cell.
			return mIconMapList.size();
		}

		@Override
		public final Object getItem(int position) {
			// keys are Short, so the position has to be narrowed before the lookup
			return mIconMapList.get((short) position);
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}
	}

}
