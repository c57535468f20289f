/*
 * Displays one cell of the item bag and handles its clicks. The constructor picks one of three
 * modes: an empty slot that ignores clicks, an end slot whose click offers to buy more bag space,
 * or an item slot. Item slots are filled by buildItemView from a bag item. They route clicks
 * through one shared listener to selling, the description popup or placing the item. Selling and
 * buying update the local profile through CSUserProfileHelper, send a server action, and ask the
 * bag wrapper in HomeScene to refresh.
 */
package com.dalrolio.quefly.animalnations.ui;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrolio.quefly.animalnations.GameActivity;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.item.ItemStore;
import com.dalrolio.quefly.animalnations.renderer.CSpriteDrawable;
import com.dalrolio.quefly.animalnations.renderer.ISpriteRenderer;
import com.dalrolio.quefly.animalnations.renderer.RendererFactory;
import com.dalrolio.quefly.animalnations.resource.GameResourceManager;
import com.dalrolio.quefly.animalnations.scene.HomeScene;
import com.dalrolio.quefly.animalnations.scene.home.ProductionState;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.dalrolio.quefly.animalnations.util.Config;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;
import com.dalrolio.quefly.animalnations.util.Util;
import com.dalrolio.quefly.animalnations.dorrano.action.BuyItemBagAction;
import com.dalrolio.quefly.animalnations.dorrano.action.SellItemFromBagAction;
import com.dalrolio.quefly.animalnations.dorrano.common.AbstractEventListener;
import com.dalrolio.quefly.animalnations.dorrano.common.OnFailReconnectCallback;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;
import com.dorrano.items.spec.ItemSpecManager;

import item.CSNormalItemHelper;

import java.util.ArrayList;

import model.item.BagItem;
import model.item.itemspec.BagSpec;
import model.item.itemspec.NormalItemSpec;

import user.CSUserProfileHelper;

public class BagItemView implements IUIChangeListener,ItemView{
	static LinearLayout.LayoutParams lpww = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);
	
	/**
	 * Static, so one flag covers every cell: whichever cell opened the description popup, any
	 * cell's ifShowPopMenuItemInfoThenToHide can close it.
	 */
	private static boolean isShowPopDlg = false;
	/**
	 * Tag placed on the description button; the click listener tests it before any view id.
	 */
	private static final int SHOW_INFOS_ID = 100010010;
	
	private LinearLayout mView;
	private int mId;
	private boolean isEnable = false;
    protected Button itemSell;
	protected TextView itemCount;
	protected ImageView iconItem;
	protected TextView nameItem;
	LinearLayout conditionView;
	
	CSpriteDrawable iconDrawble;
	
	BagItem mBagItem;
	
	private static final String BAG_SPEC = "BS1";
	
	NormalItemSpec mItemSpec;
	
	private Byte bagType;
	
    /**
     * Result codes returned by CSUserProfileHelper.buyItemBag and matched in buyItemBagTip.
     */
    private final int BUYSUCCES = 0;
    private final int LACKDIAMONDS = 1;
    private final int BAGITEMFULL = 2;
    
	/**
	 * Bag item id with everything from the first "ch" onward removed; the spec is looked up by
	 * this value.
	 */
	String bagItemId;
	private boolean bagEmpty;
	private boolean bagEnd;
	private boolean isLocked;
	
	/**
	 * One listener serves the cell, icon, sell button and description button. Empty slots return
	 * at once. Otherwise the tag test comes first, then the sell button id, and any other click is
	 * a cell or icon click.
	 */
	View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if(!bagEmpty) {
				Object tag = v.getTag();
				if(tag instanceof Integer
						&& ((Integer)v.getTag()).intValue() == SHOW_INFOS_ID) {
					//点击查看详情按钮
					showPopMeuItemInfo();
				} else if(v.getId() == R.id.tab_bag_item_view_itemsell_btn) {
					if(mItemSpec.getCanBeSell()){
						confirmSellItems();
					}
				} else {
					// An end slot sends every other click to the space purchase dialog instead of
					// item placement.
					if(bagEnd){
						buyMoreBagSpsce();
					}else{
						checkOnClickMe();
					}
					
				}
			}

		}

	};
	/**
	 * bagEmpty wins over bagEnd. Only the item mode looks up child widgets and casts the view to
	 * UIChangedLayout, so in that mode view must be a UIChangedLayout or the cast throws
	 * ClassCastException. In the other modes the widget fields stay null.
	 */
	public BagItemView(LinearLayout view, int id,boolean bagEmpty,boolean bagEnd,Byte bagType) {
		if(bagEmpty){
			this.bagEmpty = bagEmpty;
			initEmptyBagView(view,id);
		} else if(bagEnd) {
			this.bagType = bagType;
			this.bagEnd = bagEnd;
			initEmptyBagView(view,id);
		} else {
			mView = view;
			mId = id;
	
			itemSell = (Button)view.findViewById(R.id.tab_bag_item_view_itemsell_btn);
			itemCount = (TextView) view.findViewById(R.id.tab_bag_itemview_itemcount);
			iconItem = (ImageView) view.findViewById(R.id.tab_bag_itemview_icon);
			nameItem = (TextView) view.findViewById(R.id.tab_bag_itemview_name);
			nameItem.setGravity(Gravity.CENTER_HORIZONTAL);
			conditionView = (LinearLayout)mView.findViewById(R.id.tab_bag_itemview_condition);
			
			iconItem.setOnClickListener(onClickListener);
			iconItem.setScaleType(ScaleType.CENTER_INSIDE);
			itemSell.setOnClickListener(onClickListener);
			
	
			view.setSelected(true);
			view.setClickable(true);
			view.setFocusable(true);
			view.setOnClickListener(onClickListener);
			view.setFocusableInTouchMode(true);
			((UIChangedLayout)mView).setUIChangeListener(this);
		}
	}
	
	/**
	 * Stores the view and id and wires the cell's own click handling; child widgets are not
	 * touched.
	 */
	private void initEmptyBagView(LinearLayout view, int id) {
		mView = view;
		mId = id;
		view.setSelected(true);
		view.setClickable(true);
		view.setFocusable(true);
		view.setOnClickListener(onClickListener);
		view.setFocusableInTouchMode(true);
	}
	
	public boolean isEnable() {
		return isEnable;
	}

	
	/**
	 * Despite the name, this performs the sale of the whole stack. It sends SellItemFromBagAction
	 * with the item id and full count, then applies the same sale to the local profile right after
	 * execute() and refreshes the bag. The server listener only runs the level-up check.
	 */
	private void showPopMenuSellInfo(){
		if(mItemSpec.getCanBeSell()){
			AsObject params = new AsObject();
			params.setProperty("specId", mBagItem.getItemId());
			params.setProperty("nums", mBagItem.getCount());
			SellItemFromBagAction sellItemFromBag = new SellItemFromBagAction(
					params,
					new AbstractEventListener() {
						@Override
						public void doPerformEvent(
								DorraNoEvent paramDorraNoEvent) {
							UserProfileHelper.getPlayer()
									.checkLevelupEvent(paramDorraNoEvent);
						}
					},
					new OnFailReconnectCallback("SellItemFromBagAction Failed!",
							true));

			sellItemFromBag.execute();
			
			CSUserProfileHelper.sellItemFromBag(UserProfileHelper.getPlayer().getUserProfile(),mBagItem.getItemId(),mBagItem.getCount());
			HomeScene.getInstance().getItemBagUIWrapper().refreshBagItem();
		}
		
	}
	
	private void confirmSellItems() {
		// OK sells and closes; cancel only closes. This local listener shadows the field of the
		// same name.
		final Dialog dialog = UIDialogFactory.getModelDialog(null);
		View.OnClickListener onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v.getId() == R.id.common_dialog_button_ok) {
					showPopMenuSellInfo();
					UIManager.dismissDialog(dialog);
				} else if (v.getId() == R.id.common_dialog_button_cancel) {
					UIManager.dismissDialog(dialog);
				}

			}
		};
		StringBuffer b = new StringBuffer();
		b.append(LanguageUtil.getText(R.string.tip_sellitem_title));
		b.append(" " + mItemSpec.getName()).append("?");
		String title = b.toString();
		
		// Reuses the buffer, since the title has already been copied out.
		b.setLength(0);
		b.append(LanguageUtil.getText(R.string.tip_sellitem_content_0));
		b.append(" " + mItemSpec.getName());
		b.append(LanguageUtil.getText(R.string.tip_sellitem_content_1));
		// Per-unit rewards are scaled by stack size, e.g. per-unit {5, 2} with 3 items gives {15,
		// 6}.
		int[] beSelledRewardNums = new int[mItemSpec.getBeSelledRewardNums().length];
		for(int i=0; i<mItemSpec.getBeSelledRewardNums().length; i++) {
			beSelledRewardNums[i] = mItemSpec.getBeSelledRewardNums()[i]*mBagItem.getCount();
		}
		b.append(" " + Util.getAssetsText(mItemSpec.getBeSelledRewardId(),beSelledRewardNums));
		b.append(LanguageUtil.getText(R.string.tip_sellitem_content_2));
		TextView subContentView = UIDialogFactory.createTextView();
		subContentView.setText(b.toString());
		View dlgView = UIDialogFactory.createModelDialogView(title,
				subContentView, onClickListener, false);
		dialog.setContentView(dlgView);
		UIManager.showDialog(dialog);
	}
	
	/**
	 * Shows the diamond cost read from the BS1 bag spec. On OK the purchase is applied locally
	 * first. Its result code decides in buyItemBagTip whether the server is told, and the bag
	 * refreshes either way.
	 */
	private void buyMoreBagSpsce() {
		final Dialog dialog = UIDialogFactory.getModelDialog(null);

		View.OnClickListener onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v.getId() == R.id.common_dialog_button_cancel) {
					UIManager.dismissDialog(dialog);
				} else if (v.getId() == R.id.common_dialog_button_ok) {
					Byte tipId = CSUserProfileHelper.buyItemBag(UserProfileHelper.getPlayer().getUserProfile(), bagType);
					buyItemBagTip(tipId);
					UIManager.dismissDialog(dialog);
					HomeScene.getInstance().getItemBagUIWrapper().refreshBagItem();
				}

			}
		};

		BagSpec bagSpec = (BagSpec)CSUserProfileHelper.getItemSpec(BAG_SPEC);
        int needMb    = bagSpec.getExpansionConsumDiamonds();
		ArrayList<String>msgArgs = new ArrayList<String>();
		msgArgs.add(String.valueOf(needMb));
		String content = LanguageUtil.getText(R.string.tip_buy_villager_dlg_info, msgArgs);
		TextView subContentView = UIDialogFactory.createTextView();
		subContentView.setText(content);
		subContentView.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.icon_magicbean,0);
		String title = LanguageUtil.getText(R.string.tip_buy_bag_space_dlg_title);
		View dlgView = UIDialogFactory.createModelDialogView(title,
				subContentView, onClickListener, false);
		dialog.setContentView(dlgView);
		UIManager.showDialog(dialog);
	}
	
	/**
	 * Success sends BuyItemBagAction with the bag type, and a lack of diamonds opens the widget
	 * offering more magic beans. A full bag and any other code do nothing.
	 */
	private void buyItemBagTip(Byte tipId) {
		switch(tipId) {
		case BUYSUCCES:
			AsObject params = new AsObject();
			params.setProperty("bagType", bagType);
			BuyItemBagAction buyItemBag = new BuyItemBagAction(params,
					new AbstractEventListener() {

						@Override
						public void doPerformEvent(
								DorraNoEvent paramDorraNoEvent) {
							UserProfileHelper.getPlayer()
									.checkLevelupEvent(paramDorraNoEvent);
						}

					}, new OnFailReconnectCallback(
							"BuyItemBagAction Failed!", true));
			buyItemBag.execute();

			break;
		case LACKDIAMONDS:
			ProductionState.popGetMoreMagicBeanWidget(R.string.get_more_magic_beans_label, R.string.tip_you_need_more_magicbeans);
			break;
		case BAGITEMFULL:
			
			break;
		}
	}
	
	public NormalItemSpec getItemSpec() {
		return mItemSpec;
	}
	
	@Override
	public String getItemSpecId(){
		return mItemSpec.getId();
	}

	@Override
	public View getView() {
		return mView;
	}
	
	@Override
	public int getViewWidth(){
		return mView.getWidth();
	}

	@Override
	public int getLayoutParamsWidth(){
		// Width of the child layout for the current mode plus 3 pixels, e.g. an item child 120
		// wide gives 123.
		return bagEmpty ? mView.findViewById(R.id.tab_bag_itemview_empty).getLayoutParams().width +3:bagEnd ? mView.findViewById(R.id.tab_bag_itemview_end).getLayoutParams().width +3:
			mView.findViewById(R.id.tab_bag_itemview).getLayoutParams().width + 3;
	}

	@Override
	public void setEnable(boolean enable) {
		// The flag and the view's clickable, enabled and focusable states change together.
		isEnable = enable;
		mView.setClickable(enable);
		mView.setEnabled(enable);
		mView.setFocusableInTouchMode(enable);
		mView.setFocusable(enable);
	}
	
	@Override
	public void onShowTabEvent() {
		
	}

	@Override
	public void buildItemView(NormalItemSpec itSpec, BagItem bagitem) {
		// The itSpec argument is not used; the spec comes from ItemSpecManager using the id
		// prefix.
		mBagItem = bagitem;
		bagItemId = bagitem.getItemId().split("ch")[0];
		mItemSpec = (NormalItemSpec) ItemSpecManager.getInstance()
				.getItem(bagItemId);

		nameItem.setText(mItemSpec.getName());
		itemCount.setText(bagitem.getCount()+"");

		// Unsellable items hide the sell button but keep its space (INVISIBLE, not GONE).
		if(!mItemSpec.getCanBeSell()){
			itemSell.setVisibility(View.INVISIBLE);
		}
		setIconDrawable();
		isLocked = false;
		// Hidden first so checkCanAddItemInfoBtnView shows it again only when a description
		// exists.
		mView.findViewById(R.id.tab_bag_item_view_pop_iteminfo_btn).setVisibility(View.GONE);
		if(bagEnd){
			checkCanAddConditionView();
		}
		checkCanAddItemInfoBtnView();
		onContentChanged();
	}

	@Override
	public void setIconDrawable() {
		iconDrawble = new CSpriteDrawable(mItemSpec.getId()); 
		Bitmap imgIcon = null;
		ISpriteRenderer sprite = null;
		if (mItemSpec.getItemShopIcon() > 0) {

			imgIcon = GameResourceManager.getSpriteIconImg(mItemSpec
					.getItemShopIcon());
		}

		if (imgIcon == null) {
			sprite = RendererFactory.getInstance().createRenderer(
					mItemSpec.getAnimationId());
		}

		int defaultW = iconItem.getLayoutParams().width;
		int defaultH = iconItem.getLayoutParams().height;
		float density = GameActivity.getInstance().getDeviceDensityScale(240);
		float scale = (float) mItemSpec.getDisplayScaleInShop() / density;
		int displayOffsetY = (int) (mItemSpec.getDisplayOffsetY() / density);
		if (imgIcon != null) {
			iconDrawble.setImgRenderer(imgIcon, defaultW, defaultH, scale,
					displayOffsetY);
		} else {
			int action = mItemSpec.getDisplayActionInShop();
			sprite.setCurAction(action);
			iconDrawble.setSpriteRenderer(sprite,
					Config.getFrameTimeSprite(), defaultW, defaultH, scale,
					displayOffsetY);
		}
		iconItem.setBackgroundDrawable(iconDrawble);
	}

	@Override
	public boolean isAlreadyOwnedItem() {
		return false;
	}

	@Override
	public boolean isAlreadyLockedItem() {
		return false;
	}

	@Override
	public void checkItemFlag() {
	}

	@Override
	public void checkCanAddItemInfoBtnView() {
		String desc = mItemSpec.getInShopDescription();

		//add info button
		View btn_info_details = mView.findViewById(R.id.tab_bag_item_view_pop_iteminfo_btn);
		// A null description leaves the button hidden; otherwise the tag routes its click to
		// showPopMeuItemInfo.
		if(desc != null) {
			btn_info_details.setVisibility(View.VISIBLE);
			btn_info_details.setTag(Integer.valueOf(SHOW_INFOS_ID));
			btn_info_details.setBackgroundResource(R.drawable.tab_shop_ask);
			btn_info_details.setClickable(true);
			btn_info_details.setOnClickListener(onClickListener);
		}
	}
	
	public void checkCanAddConditionView() {
	}

	public void checkOnClickMe() {
		// canSelect is always true here, so ItemStore.canBuyItem decides whether the bag UI
		// switches to placing this item.
		if(canSelect() && ItemStore.getInstance().canBuyItem(mItemSpec.getId(), UserProfileHelper.getPlayer())){
			HomeScene.getInstance().getItemBagUIWrapper().changeStateToBuyBuildingState(mItemSpec,mBagItem);
		}
	}	
	
	@Override
	public String getPrevConditionText() {
		if(mItemSpec.getPreOwnerItem() != null) {
			try {
				NormalItemSpec prevSpec = (NormalItemSpec)ItemSpecManager.getInstance().getItem(mItemSpec.getPreOwnerItem());
				if(!CSNormalItemHelper.isAlreadyOwnedItem(UserProfileHelper.getPlayer().getUserProfile(), prevSpec)) {
					String s = prevSpec.getName().trim();
					if(s.length() < 3) {
						s = " " + s;
					}
					return s;
				}
			} catch(Exception e) {
				e.printStackTrace();
			}

		}
		return null;
	}

        @Override
	public boolean canSelect() {
		return true;
	}

	@Override
	public void showPopMeuItemInfo() {
		View widget = HomeScene.getInstance().getItemBagUIWrapper().getItemInfoWidget();
		widget.setVisibility(View.VISIBLE);
		final ImageView imgView = (ImageView)widget.findViewById(R.id.bag_item_icon);
		Bitmap imgIcon = null;
		if (mItemSpec.getItemShopIcon() > 0) {
			imgIcon = GameResourceManager.getSpriteIconImg(mItemSpec.getItemShopIcon());
		}
		CSpriteDrawable iconDrawable = new CSpriteDrawable();
		
		int defaultW = imgView.getLayoutParams().width;
		int defaultH = imgView.getLayoutParams().height;
		
		int viewWidth = imgView.getWidth();
		int viewHight = imgView.getHeight();
		
		// Before layout the view reports 0. The sprite path falls back to layout param sizes,
		// while the bitmap path below uses the measured size as is.
		if(imgIcon == null) {
			ISpriteRenderer sprite = RendererFactory.getInstance().createRenderer(mItemSpec.getAnimationId());
			int frameTimeSprite = Config.getFrameTimeSprite();
			if(viewWidth<=0) {
				viewWidth = defaultW;
			}
			
			if(viewHight <= 0) {
				viewHight = defaultH;
			}
			iconDrawable.setSpriteRenderer(sprite, frameTimeSprite, viewWidth, viewHight);
		} else {
			iconDrawable.setImgRenderer(imgIcon, viewWidth, viewHight);
		}
		imgView.setImageDrawable(iconDrawable);
		TextView titleView = (TextView)widget.findViewById(R.id.bag_item_title);
		titleView.setText(mItemSpec.getName());
		TextView infoView = (TextView)widget.findViewById(R.id.bag_item_infos);
		infoView.setText(mItemSpec.getInShopDescription());
		
		// Any touch on the open widget closes it and consumes the touch.
		widget.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return BagItemView.this.ifShowPopMenuItemInfoThenToHide();
			}
		});
		isShowPopDlg = true;
		HomeScene.getInstance().getItemBagUIWrapper().setEnableTabWidget(false);
	}

	@Override
	public boolean ifShowPopMenuItemInfoThenToHide() {
		if(isShowPopDlg) {
			HomeScene.getInstance().getItemBagUIWrapper().setEnableTabWidget(true);
			HomeScene.getInstance().getItemBagUIWrapper().closePopItemInfoWidget();
			isShowPopDlg = false;
			return true;
		}
		
		return false;
	}
	
	/**
	 * Returns condId unchanged.
	 */
	public int genTextViewId(int condId) {
		return condId;
	}
	
	@Override
	public void onContentChanged() {
		
	}
	
}
