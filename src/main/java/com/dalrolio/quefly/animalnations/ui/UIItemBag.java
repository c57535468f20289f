/*
 * Builds and runs the item bag dialog: a vertical tab bar whose first tab acts as a Back button
 * and whose next two tabs show the building bag and the adorning bag as ShopListView lists. The
 * constructor wires the four get-magic buttons to an ad call. praseUI then builds the tabs, fills
 * both lists through loadData and finds the item info popup. Every show() rebuilds both lists from
 * the player profile, lets the current list react to being shown, then scrolls it to its first
 * enabled item. Tab indices double as the TAB_ID constants because the Back tab takes index 0.
 */
package com.dalrolio.quefly.animalnations.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.login.GameLoginImpl;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.dorrano.items.spec.ItemSpecManager;

import model.item.BagItem;
import model.item.itemspec.BagSpec;
import model.item.itemspec.NormalItemSpec;

import user.CSUserProfileHelper;

public class UIItemBag extends AbstractModelDialog {
	/**
	 * Tab index 1 is the building tab, since index 0 is the Back tab; opening here keeps the
	 * dialog off the Back tab.
	 */
	public static final int DEFAULT_CURRENT_TAB = 1;

	public static final String TAB_BACK = "TabBACK";

	public static final String TAB_BUILDING = "Tab0";
	public static final String TAB_FOREST = "Tab1";
	public static final String TAB_FRIENDGIFT = "Tab2";

	public static final String TAB_NONE = "Tab3";

	/**
	 * These ids are TabHost indices in the order parseLeftTabUI adds tabs, not tab tags. Index 3
	 * matches no added tab, so the switches treat it like the default.
	 */
	public static final int TAB_ID_BUILDING = 1;
	public static final int TAB_ID_FOREST = 2;
	public static final int TAB_ID_FRIENDGIFT = 3;
	/**
	 * Bag labels passed to ShopListView and used as suffixes of the end-marker item names, e.g.
	 * BAG_END + BUILDING_BAG gives "endbuilding".
	 */
	public static String BUILDING_BAG = "building";
	public static String ADORNING_BAG = "adorn";
	public static String BAG_EMPTY = "empty";
	public static String BAG_END = "end";
	private ShopListView buildingItembag;
	private ShopListView forestItembag;
	private ShopListView frdgiftItembag;
	private ShopListView noneItembag;

	private IUICallbackListener.OnBackUIListener listener;

	public TabHost tabHost;
	public TabWidget tabWidget;
	/**
	 * The last non-Back tab selected, restored whenever Back is tapped.
	 */
	private int mCurrentTabId = DEFAULT_CURRENT_TAB;
	
	/**
	 * Found from the outer view passed to praseUI, not from widget, and null until praseUI runs.
	 */
	View mItemInfoWidget;
	
	public View getItemInfoWidget() {
		return mItemInfoWidget;
	}
	//pop up cost, name ,description by click item info view.
	public void closePopItemInfoWidget() {
		mItemInfoWidget.setVisibility(View.GONE);
	}

	public interface StateChanger {
		void changeStateToBuyBuildingState(NormalItemSpec itemSpec,
				BagItem theBagItem);
	}

	public UIItemBag(View view) {
		// Must be assigned before praseUI, which attaches this listener to the four get-magic
		// buttons.
		onClickListener = new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GameLoginImpl.getInstance().getLoginPlatform().onClickAd(1);
			}
		};
		praseUI(view, R.id.itembag_hud);
		setMode(true);
	}

	/**
	 * loadData runs first so the tab event and the scroll act on freshly rebuilt lists. Scrolling
	 * is requested last, once the dialog is shown.
	 */
	public void show() {
		loadData();
		onShowTabEvent();
		super.show();
		srcollToFirstEnableItem();
	}

	private void srcollToFirstEnableItem() {
		// Only the building and adorning lists scroll. The Back index 0 and any other index fall
		// through and do nothing.
		switch (tabHost.getCurrentTab()) {
		case TAB_ID_BUILDING:
			buildingItembag.scrollToFirstEnableItem();
			break;
		case TAB_ID_FOREST:
			forestItembag.scrollToFirstEnableItem();
			break;
		case TAB_ID_FRIENDGIFT:
			break;
		default:
			break;
		}
	}

	public void onShowTabEvent() {
		switch (tabHost.getCurrentTab()) {
		case TAB_ID_BUILDING:
			buildingItembag.onShowTabEvent();
			break;
		case TAB_ID_FOREST:
			forestItembag.onShowTabEvent();
			break;
		case TAB_ID_FRIENDGIFT:
			break;
		default:
			break;
		}
	}

	@Override
	public AbstractUI praseUI(View view, int id_UI) {
		// widget is the child with id id_UI, not the passed view itself, and the tab host, lists
		// and buttons are looked up inside it.
		widget = view.findViewById(id_UI);
		widgetId = id_UI;
		View getMagicBtn = widget.findViewById(R.id.homescene_btn0_get_magic);
		getMagicBtn.setOnClickListener(onClickListener);
		getMagicBtn = widget.findViewById(R.id.homescene_btn1_get_magic);
		getMagicBtn.setOnClickListener(onClickListener);
		getMagicBtn = widget.findViewById(R.id.homescene_btn2_get_magic);
		getMagicBtn.setOnClickListener(onClickListener);
		getMagicBtn = widget.findViewById(R.id.homescene_btn3_get_magic);
		getMagicBtn.setOnClickListener(onClickListener);
		parseLeftTabUI(view.getContext());

		registUIChangedListener();
		
		mItemInfoWidget=view.findViewById(R.id.bag_item_info_widget);
		return this;
	}

	/**
	 * this will create tabBar.
	 * 
	 * @param ctx
	 */
	private void parseLeftTabUI(Context ctx) {
		tabHost = (TabHost) widget.findViewById(R.id.tabHost);
		// TabHost.setup() is required before addTab when the host is not inside a TabActivity.
		tabHost.setup();

		Drawable icon_tab_back = ctx.getResources().getDrawable(
				R.drawable.homescene_shop_btn_to_pstate);

		Drawable icon_tab_building = ctx.getResources().getDrawable(
				R.drawable.homescene_shop_icon_building);

		Drawable icon_tab_forest = ctx.getResources().getDrawable(
				R.drawable.homescene_shop_icon_forest);

		LinearLayout listview_entire_building = (LinearLayout) widget
				.findViewById(R.id.itembag_list_building);
		buildingItembag = new ShopListView(listview_entire_building);

		LinearLayout listview_entire_forest = (LinearLayout) widget
				.findViewById(R.id.itembag_list_forest);

		forestItembag = new ShopListView(listview_entire_forest);
		// The lists must exist before loadData, which fills both ShopListViews.
		loadData();
		// The Back tab reuses the building list as its content. It never stays selected, because
		// the change listener switches away from it at once.
		tabHost.addTab(tabHost
				.newTabSpec(TAB_BACK)
				.setIndicator(
						createIndicatorView(ctx, tabHost, icon_tab_back, true))
				.setContent(R.id.itembag_list_building));

		tabHost.addTab(tabHost
				.newTabSpec(TAB_BUILDING)
				.setIndicator(
						createIndicatorView(ctx, tabHost, icon_tab_building,
								true)).setContent(R.id.itembag_list_building));

		tabHost.addTab(tabHost
				.newTabSpec(TAB_FOREST)
				.setIndicator(
						createIndicatorView(ctx, tabHost, icon_tab_forest, true))
				.setContent(R.id.itembag_list_forest));

		// This is set before the change listener is registered, so the first selection cannot
		// trigger onBack.
		setCurrentTab(mCurrentTabId);
		tabWidget = tabHost.getTabWidget();
		tabWidget.setOrientation(TabWidget.VERTICAL);
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			public void onTabChanged(String tabId) {
				// Back acts as a button: it notifies the listener, then reselects the tab held in
				// mCurrentTabId. Only the else branch updates that field, so it still names the
				// tab shown before Back.
				if (tabId.equals(TAB_BACK)) {
					if (listener != null) {
						listener.onBack();
					}
					setCurrentTab(mCurrentTabId);
				} else {
					mCurrentTabId = tabHost.getCurrentTab();
					onShowTabEvent();
				}
			}
		});

	}

	public void loadData() {
		// The Short sizes are unboxed in the comparisons and array lengths below.
		Short adornBagSize = UserProfileHelper.getPlayer().getUserProfile()
				.getAdorningBagSize();
		Short buildingBagSize = UserProfileHelper.getPlayer().getUserProfile()
				.getBuildingBagSize();
		Object[] objs = CSUserProfileHelper.getArrayFromCollection(UserProfileHelper
				.getPlayer().getUserProfile().getBagItems()).toArray();
		BagSpec bagSpec = (BagSpec) ItemSpecManager.getInstance().getItem("BS1");

		BagItem[] buildingBagItem;
		// A bag below the spec's max size gets one extra trailing slot holding an end marker. For
		// example, size 5 with max 8 gives length 6 with the marker at index 5. A full bag gets no
		// marker.
		if (buildingBagSize < bagSpec.getMaxSize()) {
			buildingBagItem = new BagItem[buildingBagSize + 1];
			// end
			buildingBagItem[buildingBagSize] = new BagItem(BAG_END
					+ BUILDING_BAG);
			buildingBagItem[buildingBagSize].setBagType((byte) 0);
		} else {
			buildingBagItem = new BagItem[buildingBagSize];
		}

		BagItem[] adornBagItem;
		if (adornBagSize < bagSpec.getMaxSize()) {
			adornBagItem = new BagItem[adornBagSize + 1];
			// end
			adornBagItem[adornBagSize] = new BagItem(BAG_END + ADORNING_BAG);
			adornBagItem[adornBagSize].setBagType((byte) 1);
		} else {
			adornBagItem = new BagItem[adornBagSize];
		}
		// Items are copied in profile order into the array for their bag type, 0 for building and
		// 1 for adorning; other types are skipped. Unfilled slots before the marker stay null,
		// e.g. 3 building items in a size-5 bag leave indices 3 and 4 null. This requires that no
		// type holds more items than its bag size; a surplus item would land on the marker slot or
		// beyond the array.
		int buildingIndex = 0, adornIndex = 0;
		for (Object obj : objs) {
			BagItem bagitem = (BagItem) obj;
			if (bagitem.getBagType() == 0) {
				buildingBagItem[buildingIndex] = bagitem;
				buildingIndex++;
			} else if (bagitem.getBagType() == 1) {
				adornBagItem[adornIndex] = bagitem;
				adornIndex++;
			}
		}
		buildingItembag.bagBuildListView(widget, buildingBagItem, BUILDING_BAG,
				R.id.itembag_list_building);
		forestItembag.bagBuildListView(widget, adornBagItem, ADORNING_BAG,
				R.id.itembag_list_forest);
	}

	/**
	 * Keeps mCurrentTabId in step with the TabHost selection.
	 */
	private void setCurrentTab(int tabId) {
		mCurrentTabId = tabId;
		tabHost.setCurrentTab(mCurrentTabId);
	}

	/**
	 * Turns every kind of tab interaction on or off together.
	 */
	public void setEnableTabWidget(boolean able) {
		tabWidget.setClickable(able);
		tabWidget.setEnabled(able);
		tabWidget.setFocusableInTouchMode(able);
		tabWidget.setFocusable(able);
	}

	private View createIndicatorView(Context context, TabHost tabHost,
			Drawable drawable, boolean haveAnim) {
		// With haveAnim set, the three-argument overload keeps the icon visible. Otherwise the
		// icon is INVISIBLE, which keeps its layout space. Every caller here passes true.
		if (haveAnim) {
			return createIndicatorView(context, tabHost, drawable);
		}
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View tabIndicator = inflater.inflate(
				R.layout.tab_bag_indicator_horizontal, tabHost.getTabWidget(),
				false);
		ImageView iv = (ImageView) tabIndicator.findViewById(R.id.icon);
		iv.setImageDrawable(drawable);
		iv.setVisibility(View.INVISIBLE);
		return tabIndicator;
	}

	private View createIndicatorView(Context context, TabHost tabHost,
			Drawable drawable) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The indicator is inflated against the tab widget to get its layout params but is not
		// attached; addTab places it.
		View tabIndicator = inflater.inflate(
				R.layout.tab_bag_indicator_horizontal, tabHost.getTabWidget(),
				false);
		ImageView iv = (ImageView) tabIndicator.findViewById(R.id.icon);
		iv.setImageDrawable(drawable);

		return tabIndicator;
	}

	public void setOnBackUIListener(IUICallbackListener.OnBackUIListener listener) {
		this.listener=listener;	
	}

	@Override
	void clear() {

	}
	
	@Override
	void initOneLanguage() {

	}

}
