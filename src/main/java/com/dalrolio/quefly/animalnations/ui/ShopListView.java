/*
 * Builds a horizontal strip of item views inside the given LinearLayout, either for a shop (from
 * item ids) or for a bag (from BagItem slots). Each build clears itemListMap and creates one
 * ItemView per entry. onContentChanged then re-adds the views in map order and snapshots them into
 * mCachedItemArray. A scroll listener refreshes only the items on screen, using mCachedItemArray
 * and mHScrollView, which only the build methods set, so a build must run before onShowTabEvent.
 * Filter methods toggle each view's enabled state by map key.
 */
package com.dalrolio.quefly.animalnations.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.dalrolio.quefly.animalnations.GameActivity;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.item.ItemStore;
import com.dalrolio.quefly.animalnations.util.IndicatorsUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;

import model.item.BagItem;

public class ShopListView
{
	/**
	 * Insertion order is the on-screen order; a repeated key replaces the view but keeps its first
	 * position.
	 */
	private LinkedHashMap<String, ItemView> itemListMap = new LinkedHashMap<String, ItemView>();
	LinearLayout listView;
	private ItemView[] mCachedItemArray;
	UIQueflyHorientalScrolView mHScrollView;
	public ShopListView(LinearLayout view)
	{
		listView = view;
	}

	protected View getView()
	{
		return listView;
	}
	
	LinearLayout.LayoutParams lpwf = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);

	
	/**
	 * The town list uses tabshop_item_view1 and every other list uses tabshop_item_view0; a
	 * duplicate id in shopItemsId ends up as one entry.
	 */
	public void shopBuildListView(View widget, String[] shopItemsId, int shopViewId)
	{
		itemListMap.clear();
		LinearLayout shopListView = (LinearLayout) widget.findViewById(shopViewId);		
		// The visible-range math reads scroll position and width from this parent, so listView
		// must sit directly inside a UIQueflyHorientalScrolView.
		mHScrollView = (UIQueflyHorientalScrolView)listView.getParent();
		shopListView.removeAllViews();
    	ItemStore itemStore = ItemStore.getInstance();
    	for (String itemId : shopItemsId)
		{
			View view;
			if(shopViewId == R.id.shop_list_town)
			{
				view = AbstractUI.layoutInflaterView(widget.getContext(), R.layout.tabshop_item_view1, shopListView);
			}
			else
			{
				view = AbstractUI.layoutInflaterView(widget.getContext(), R.layout.tabshop_item_view0, shopListView);
			}
			ItemView itemView = new ShopItemView((LinearLayout)view,shopViewId);
			itemView.buildItemView(itemStore.getItemObj(itemId), null);
			itemListMap.put(itemId, itemView);
		}
    	contentChange();
	}

	
	public void bagBuildListView(View widget, BagItem[] bagitems, String bagType, int shopViewId)
	{
		itemListMap.clear();
		LinearLayout shopListView = (LinearLayout) widget.findViewById(shopViewId);
		mHScrollView = (UIQueflyHorientalScrolView)listView.getParent();
		shopListView.removeAllViews();
		for (int i=0; i<bagitems.length; i++)
		{
			View view;
			ItemView itemView;
			String itemId = loadBagItemId(bagitems[i], bagType, i);
			// Empty slots get the empty layout with no item bound, ids starting with BAG_END get
			// the locked layout plus the slot's bag type, and everything else is built from the
			// BagItem.
			if(itemId.startsWith(UIItemBag.BAG_EMPTY))
			{
				view = AbstractUI.layoutInflaterView(widget.getContext(), R.layout.tab_itembag_empty, shopListView);
				itemView = new BagItemView((LinearLayout)view,shopViewId,true,false,null);
			}
			else if(itemId.startsWith(UIItemBag.BAG_END))
			{
				view = AbstractUI.layoutInflaterView(widget.getContext(), R.layout.tab_itembag_item_loacked_condition, shopListView);
				itemView = new BagItemView((LinearLayout)view,shopViewId,false,true,bagitems[i].getBagType());
			}
			else
			{
				view = AbstractUI.layoutInflaterView(widget.getContext(), R.layout.tab_itembag_item_view, shopListView);
				itemView = new BagItemView((LinearLayout)view,shopViewId,false,false,null);
				itemView.buildItemView(null, bagitems[i]);
			}
			itemListMap.put(itemId, itemView);
		}
		contentChange();

	}

	/**
	 * Appends the slot index so every slot gets its own key, even when two slots hold the same
	 * item. Example: a null slot 3 of type "food" gives BAG_EMPTY + "_food_3ch", and item "apple"
	 * in slot 2 gives "applech2".
	 */
	private String loadBagItemId(BagItem bagitem, String bagType,int i)
	{
		return (bagitem == null) ? (UIItemBag.BAG_EMPTY + "_" + bagType + "_" + i + "ch"): (bagitem.getItemId() + "ch" + i);
	}
	
	/**
	 * Replaces any earlier listener; reaching either edge, or resting between them, refreshes just
	 * the visible items.
	 */
	private void contentChange()
	{
		onContentChanged();
		mHScrollView.setOnScrollReachListener(new UIQueflyHorientalScrolView.OnScrollReachListener()
		{
			@Override
			public void onReachRight()
			{
				forceRefreshItemView(false);

			}
			@Override
			public void onReachLeft()
			{
				forceRefreshItemView(false);
			}
			@Override
			public void onBetweenTwoSide()
			{
				forceRefreshItemView(false);
			}
		});
	}
	
	/**
	 * Assumes every item has the first item's width and maps the scroll window to an index range.
	 * Example: itemWidth 120, scrollX 250 and width 480 give indices 2 to 730/120 = 6, clamped to
	 * size - 1.
	 */
	private void forceRefreshItemView(boolean isShowTabEvent)
	{
		int size = mCachedItemArray.length;
		if(size == 0)
		{
			return;
		}
		int itemWidth = mCachedItemArray[0].getViewWidth();
		if(itemWidth == 0)
		{
			itemWidth = mCachedItemArray[0].getLayoutParamsWidth();
		}
		int scrollX = mHScrollView.getScrollX();
		int scrollWidth = mHScrollView.getWidth();
		int vBeginIndex = scrollX / itemWidth;
		int vEndIndex = (scrollX + scrollWidth) / itemWidth;
		// Before layout the scroll view's width is 0, so the screen width stands in to get a
		// usable range.
		if(vEndIndex == 0 || scrollWidth == 0)
		{
			scrollWidth = GameActivity.getInstance().getScreenWidth();
			vEndIndex = (scrollX + scrollWidth) / itemWidth;
		}
		if(vEndIndex >= size)
		{
			vEndIndex = size - 1;
		}
		
		for(int i=vBeginIndex; i<= vEndIndex && i<size; i++)
		{
			if(isShowTabEvent)
			{
				mCachedItemArray[i].onShowTabEvent();
			}else
			{
				mCachedItemArray[i].onContentChanged();
			}
		}
	}
	
	public void onShowTabEvent()
	{	
		forceRefreshItemView(true);
	}
	
	
	void clearFilters()
	{
		Collection<ItemView> itemList = itemListMap.values();
		for (ItemView view : itemList)
		{
			view.setEnable(true);
		}
	}
	
	
	/**
	 * Appends the spec ids of enabled items in list order; the list is not cleared first.
	 */
	void getFilterEnable(ArrayList<String> filtersList)
	{
		Collection<ItemView> itemList = itemListMap.values();
		for (ItemView item : itemList)
		{
			if(item.isEnable())
			{
				filtersList.add(item.getItemSpecId());
			}
		}
	}

	
	/**
	 * Disables every item, then re-enables each key found in filtersItemId, so a null array leaves
	 * all disabled. Returns true if any key matched. Keys are suffixed slot ids for bag lists.
	 */
	boolean setFilterEnable(String[] filtersItemId)
	{
		Collection<ItemView> itemList = itemListMap.values();
		boolean result = false;
		for (ItemView item : itemList)
		{
			item.setEnable(false);
		}
		if(filtersItemId != null)
		{
			for(String itemId : filtersItemId)
			{ 
				if(itemListMap.containsKey(itemId))
				{
					itemListMap.get(itemId).setEnable(true);
					result = true;
				}
			}
		}
		return result;
	}
	
	boolean checkIndictor()
	{
		Collection<ItemView> itemList = itemListMap.values();
		for (ItemView item : itemList)
		{
			if(IndicatorsUtil.isShowCreationItemSpecIdIndicate(item.getItemSpecId()))
			{
				return true;
			}
		}
		return false;
	}
	



	void setFilterClear()
	{
		Collection<ItemView> itemList = itemListMap.values();
		for (ItemView view : itemList)
		{
			view.setEnable(true);
		}
	}
	
	/**
	 * arg1 carries the target x offset and obj the scroll view to move.
	 */
	private static Handler horizontalScrollHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			HorizontalScrollView hScrollView = (HorizontalScrollView)msg.obj;
		    hScrollView.scrollTo(msg.arg1, 0);
		    super.handleMessage(msg);
		}	
	};
	
	/**
	 * Sums the widths of items before the first enabled one and scrolls there after 100 ms; with
	 * no enabled item it does nothing. From the first unmeasured item (width 0) on, widths come
	 * from layout params. Example: two 120-px items followed by an enabled one give dx 240.
	 */
	void scrollToFirstEnableItem()
	{
	    HorizontalScrollView hScrollView = (HorizontalScrollView) listView.getParent();
	    int dx = 0;
	    boolean isFind = false;
	    boolean needDelayed = false;
	    Collection<ItemView> itemList = itemListMap.values();
	    for (ItemView item : itemList)
	    {
	    	if(item.isEnable())
			{
	    		isFind = true;
	    		break;
			}
	    	if(needDelayed)
	    	{
	    		dx += item.getLayoutParamsWidth();
	    		continue;
	    	}
	    	int width = item.getViewWidth();
	    	if(width==0){
	    		dx += item.getLayoutParamsWidth();
	    		needDelayed = true;
	    		continue;
	    	}
	    	dx += width;
		}
	    if(isFind)
	    {
	    	Message scrollMsg = new Message(); 
		    scrollMsg.arg1 = dx;
		    scrollMsg.obj = hScrollView;
		    horizontalScrollHandler.sendMessageDelayed(scrollMsg, 100); 
	    }
	}

	
	public void clear()
	{
		itemListMap.clear();
		onContentChanged();
	}

	
	/**
	 * Refreshing the cached array here keeps index i in forceRefreshItemView aligned with child i.
	 */
	private void onContentChanged()
	{
		listView.removeAllViews();
		Collection<ItemView> itemList = itemListMap.values();
		mCachedItemArray = itemList.toArray(new ItemView[0]);
		for (ItemView item : itemList)
		{
			listView.addView(item.getView());
		}
		listView.requestLayout();
		listView.invalidate();
	}
}
