/*
 * Shows the shop as a TabHost whose vertical tab strip holds a back tab followed by building,
 * forest, town and land tabs. Each shop tab shows its own ShopListView, filled from rows 0 to 3 of
 * ItemStore's shop structure. The constructor binds everything through praseUI, which calls
 * parseLeftTabUI to create the lists, load their data and add the tabs. Tab switches, show(), the
 * task filter methods and the guide indicator check act on all four lists or on the list of the
 * current tab. The back tab fires the back listener and then reselects the last shop tab.
 * hasTaskFilter decides whether showing or filtering also scrolls the current list to its first
 * enabled item.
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
import com.dalrolio.quefly.animalnations.item.ItemStore;
import com.dalrolio.quefly.animalnations.login.GameLoginImpl;

import java.util.ArrayList;

import model.item.itemspec.NormalItemSpec;

/**
 * 
 *  类描述： 商品信息界面，通过TabHost实现UI模块的选中和切换
 */
public class UITabShop extends AbstractModelDialog
{
  /**
   * Tags of the five tab specs; onTabChanged tells the back tab apart from the shop tabs by
   * comparing against TAB_BACK.
   */
  public static final String TAB_BACK = "TabBACK";
  public static final String TAB_BUILDING = "Tab0";
  public static final String TAB_FOREST = "Tab1";
  public static final String TAB_TOWN = "Tab2";
  public static final String TAB_LAND = "Tab3";
  /**
   * These are tab indices in the order parseLeftTabUI adds the tabs: the back tab takes index 0,
   * so building is 1 and land is 4. Reordering the addTab calls would break the switches in
   * onShowTabEvent and srcollToFirstEnableItem.
   */
  public static final int TAB_ID_BUILDING = 1;
  public static final int TAB_ID_FOREST = 2;
  public static final int TAB_ID_TOWN = 3;
  public static final int TAB_ID_LAND = 4;
  public static final int DEFAULT_CURRENT_TAB = TAB_ID_BUILDING;

  //状态切换接口
  public interface StateChanger
  {
    void changeStateToBuyBuildingState( NormalItemSpec buildingSpec );
  };

  //
  private ShopListView buildingShop;
  private ShopListView forestShop;
  private ShopListView townShop;
  private ShopListView landShop;
  //返回按钮事件
  private IUICallbackListener.OnBackUIListener listener;
  //
  private int mCurrentTabId = DEFAULT_CURRENT_TAB;
  /**
   * Set when setFilterEnable finds a match in some shop, and cleared only by setFilterClear; while
   * it is true, show(), setFilterEnable and checkTaskGuideIndictor scroll the current list to its
   * first enabled item.
   */
  private boolean hasTaskFilter;
  //item信息界面
  View mItemInfoWidget;
  public TabHost tabHost;
  public TabWidget tabWidget;


  public UITabShop( View parent )
  {
    // Must be assigned before praseUI, which attaches this listener to the four get-magic buttons;
    // assigned afterwards, the buttons would receive null.
    onClickListener = new View.OnClickListener()
    {
      @Override
      public void onClick( View v )
      {
        // Every one of the four buttons runs this same handler, passing 1 to the login platform's
        // onClickAd.
        GameLoginImpl.getInstance().getLoginPlatform().onClickAd( 1 );
      }
    };
    praseUI( parent, R.id.sstate_hud );
    setMode( true );
  }


  /**
   *  方法描述： 得到Item信息界面的View
   * @return View
   */
  public View getItemInfoWidget()
  {
    return mItemInfoWidget;
  }


  /**
   *  方法描述： 关闭item信息界面
   */
  public void closePopItemInfoWidget()
  {
    mItemInfoWidget.setVisibility( View.GONE );
  }


  private void createTestData()
  {
  }


  /* 
   *  方法描述：对所有UI部件进行绑定，对点击进行监听
   * @param 
   * @return  AbstractUI   
   */
  @Override
  public AbstractUI praseUI( View parent, int widgetID )
  {
    // widget must be set first, because parseLeftTabUI looks up the TabHost and the four shop
    // lists inside it.
    widget = parent.findViewById( widgetID );
    widgetId = widgetID;
    //
    View left_btn = null;
    left_btn = widget.findViewById( R.id.homescene_btn0_get_magic );
    left_btn.setOnClickListener( onClickListener );
    left_btn = widget.findViewById( R.id.homescene_btn1_get_magic );
    left_btn.setOnClickListener( onClickListener );
    left_btn = widget.findViewById( R.id.homescene_btn2_get_magic );
    left_btn.setOnClickListener( onClickListener );
    left_btn = widget.findViewById( R.id.homescene_btn3_get_magic );
    left_btn.setOnClickListener( onClickListener );
    //
    parseLeftTabUI( parent.getContext() );
    registUIChangedListener();
    // Looked up on the parent view rather than inside the shop widget; closePopItemInfoWidget only
    // hides it.
    mItemInfoWidget = parent.findViewById( R.id.sstate_item_info_widget );

    return this;
  }


  /*  方法描述：显示商店界面，在Tab选中状态是，调用相应的Tab事件
   * @param 
   * @return 
   */
  @Override
  public void show()
  {
    // Notifies the current tab's list before the dialog becomes visible and scrolls only
    // afterwards; the scroll does nothing unless hasTaskFilter is set.
    onShowTabEvent();
    super.show();
    srcollToFirstEnableItem();
  }


  /**
   *  方法描述： 初始化商店界面的Tab widget，并且初始化各Tab对应的商品列表
   * @param context
   * @return 
   */
  private void parseLeftTabUI( Context context )
  {
    tabHost = (TabHost)widget.findViewById( R.id.tabHost );
    // setup() is required before addTab when the TabHost is not hosted by a TabActivity.
    tabHost.setup();
    //创建tab对应的icon
    Drawable icon_tab_back = context.getResources().getDrawable( R.drawable.homescene_shop_btn_to_pstate );
    Drawable icon_tab_building = context.getResources().getDrawable( R.drawable.homescene_shop_icon_building );
    Drawable icon_tab_forest = context.getResources().getDrawable( R.drawable.homescene_shop_icon_forest );
    Drawable icon_tab_town = context.getResources().getDrawable( R.drawable.homescene_shop_icon_town );
    Drawable icon_tab_land = context.getResources().getDrawable( R.drawable.homescene_shop_icon_land );
    //
    buildingShop = new ShopListView( (LinearLayout)widget.findViewById( R.id.shop_list_building ) );
    forestShop = new ShopListView( (LinearLayout)widget.findViewById( R.id.shop_list_forest ) );
    townShop = new ShopListView( (LinearLayout)widget.findViewById( R.id.shop_list_town ) );
    landShop = new ShopListView( (LinearLayout)widget.findViewById( R.id.shop_list_land ) );
    loadData();
    //
    tabHost.addTab( tabHost.newTabSpec( TAB_BACK ).setIndicator( createIndicatorView( context, tabHost, icon_tab_back ) )
        .setContent( R.id.shop_list_building ) );
    // The back tab added just before this one takes index 0 and shares the building list as its
    // content; it does not stay selected, since onTabChanged switches straight back.
    tabHost.addTab( tabHost.newTabSpec( TAB_BUILDING ).setIndicator( createIndicatorView( context, tabHost, icon_tab_building ) )
        .setContent( R.id.shop_list_building ) );
    tabHost.addTab( tabHost.newTabSpec( TAB_FOREST ).setIndicator( createIndicatorView( context, tabHost, icon_tab_forest ) )
        .setContent( R.id.shop_list_forest ) );
    tabHost.addTab( tabHost.newTabSpec( TAB_TOWN ).setIndicator( createIndicatorView( context, tabHost, icon_tab_town ) )
        .setContent( R.id.shop_list_town ) );
    tabHost.addTab( tabHost.newTabSpec( TAB_LAND ).setIndicator( createIndicatorView( context, tabHost, icon_tab_land ) )
        .setContent( R.id.shop_list_land ) );
    // Selects building before the change listener is registered, so this first selection fires no
    // back or show event.
    setCurrentTab( DEFAULT_CURRENT_TAB );
    tabWidget = tabHost.getTabWidget();
    tabWidget.setOrientation( LinearLayout.VERTICAL );
    tabHost.setOnTabChangedListener( new TabHost.OnTabChangeListener()
    {
      @Override
      public void onTabChanged( String tabId )
      {
        // Choosing back calls the listener, then reselects the previous shop tab; TabHost fires
        // this listener again for that change, taking the else branch, which stores the index and
        // calls onShowTabEvent. Example: on forest (2), pressing back calls onBack and returns to
        // index 2.
        if (tabId.equals( TAB_BACK ))
        {
          if (listener != null)
            listener.onBack();
          setCurrentTab( mCurrentTabId );
        }
        else
        {
          mCurrentTabId = tabHost.getCurrentTab();
          onShowTabEvent();
        }
      }
    } );
  }


  /**
   * 设置当前我Tab
   * @param id tab对应的ID
   */
  private void setCurrentTab( int id )
  {
    // Records the index and selects it; when id differs from the current tab, TabHost calls the
    // change listener, which for a shop tab stores the same index again and runs onShowTabEvent.
    mCurrentTabId = id;
    tabHost.setCurrentTab( mCurrentTabId );
  }


  /**
   *  方法描述：设置Tab Widget可以被点击
   * @param 
   * @return 
   */
  public void setEnableTabWidget( boolean able )
  {
    // All four flags are switched together, so a disabled tab strip takes neither touches nor
    // focus.
    tabWidget.setClickable( able );
    tabWidget.setEnabled( able );
    tabWidget.setFocusableInTouchMode( able );
    tabWidget.setFocusable( able );
  }


  /**
   *  方法描述： 创建Tab对应的view
   * @param context
   * @param tabHost 
   * @param icon 
   * @return View
   */
  private View createIndicatorView( Context context, TabHost tabHost, Drawable icon )
  {
    final LayoutInflater mInflater = (LayoutInflater)context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
    // The tab widget is passed as parent only to supply layout params; attachToRoot is false
    // because addTab adds the indicator itself.
    final View tabIndicator = mInflater.inflate( R.layout.tab_indicator_horizontal, tabHost.getTabWidget(), false );
    final ImageView iconView = (ImageView)tabIndicator.findViewById( R.id.icon );
    //
    iconView.setImageDrawable( icon );
    //
    return tabIndicator;
  }


  /**
   *  方法描述： 重载AbstractUI的方法，数据内容改变之后调用
   * @param 
   * @return 
   */
  @Override
  public void onContentChanged()
  {
    // Rebuilds all four lists; onShopItemContentChanged rebuilds just one.
    loadData();
  }


  /**
   *  方法描述：当item数据内容改变后，只刷新指定布局控件的数据
   * @param 
   * @return 
   */
  public void onShopItemContentChanged( int key_bu_id )
  {
    //取得数据
    String[][] shopStruct = ItemStore.getInstance().getShopStruct();
    // key_bu_id is the layout id of a shop list and maps to the same shop-structure row that
    // loadData uses; any other id rebuilds nothing.
    if (key_bu_id == R.id.shop_list_building)
    {
      buildingShop.shopBuildListView( widget, shopStruct[0], R.id.shop_list_building );
    }
    else if (key_bu_id == R.id.shop_list_forest)
    {
      forestShop.shopBuildListView( widget, shopStruct[1], R.id.shop_list_forest );
    }
    else if (key_bu_id == R.id.shop_list_town)
    {
      townShop.shopBuildListView( widget, shopStruct[2], R.id.shop_list_town );
    }
    else if (key_bu_id == R.id.shop_list_land)
    {
      landShop.shopBuildListView( widget, shopStruct[3], R.id.shop_list_land );
    }
  }


  /**
   *  方法描述： 初始化界面数据
   * @param 
   * @return 
   */
  public void loadData()
  {
    //取得数据
    //取得所有ShopSpec
    String[][] shopStruct = ItemStore.getInstance().getShopStruct();
    // The row order is fixed: 0 building, 1 forest, 2 town, 3 land, matching the list each row is
    // passed to.
    buildingShop.shopBuildListView( widget, shopStruct[0], R.id.shop_list_building );
    forestShop.shopBuildListView( widget, shopStruct[1], R.id.shop_list_forest );
    townShop.shopBuildListView( widget, shopStruct[2], R.id.shop_list_town );
    landShop.shopBuildListView( widget, shopStruct[3], R.id.shop_list_land );
  }


  @Override
  void initOneLanguage()
  {
  }


  @Override
  void clear()
  {
  }


  /**
   *  方法描述： tab点击事件，更新数据及切换Tab界面设置
   * @param 
   * @return 
   */
  public void onShowTabEvent()
  {
    // The back tab at index 0 matches no case, so selecting it notifies no list.
    switch (tabHost.getCurrentTab())
    {
    case TAB_ID_BUILDING:
    	buildingShop.onShowTabEvent();
      break;
    case TAB_ID_FOREST:
    	forestShop.onShowTabEvent();
      break;
    case TAB_ID_TOWN:
    	townShop.onShowTabEvent();
      break;
    case TAB_ID_LAND:
    	landShop.onShowTabEvent();
      break;
    }
  }


  /**
   *  方法描述： 清楚过滤
   * @param 
   * @return 
   */
  public void clearFilters()
  {
	  buildingShop.clearFilters();
	  forestShop.clearFilters();
	  townShop.clearFilters();
	  landShop.clearFilters();
  }


  //返回按钮点击事件
  public void setOnBackUIListener( IUICallbackListener.OnBackUIListener l )
  {
    this.listener = l;
  }


  /**
   *  方法描述： 得到可以使用的过滤器ID
   * @param 
   * @return String[]
   */
  public String[] getFilterEnable()
  {
    // One shared list gathers the ids in building, forest, town, land order; with no enabled
    // filters the result is a zero-length array.
    ArrayList<String> filtersId = new ArrayList<String>();
    buildingShop.getFilterEnable(filtersId);
    forestShop.getFilterEnable(filtersId);
    townShop.getFilterEnable(filtersId);
    landShop.getFilterEnable(filtersId);
    String[] id = new String[filtersId.size()];
    filtersId.toArray( id );
    return id;
  }


  public void setFilterEnable( String[] filtersItemId )
  {
	  // Every shop receives the filter, because each setFilterEnable call runs before the
	  // !isSetCurrent test, but only the first shop that reports a match becomes the current tab.
	  // Example: if forest and land both match, forest (2) is selected; if none match, the tab and
	  // hasTaskFilter stay as they were.
	  boolean isSetCurrent = false;
	  if(buildingShop.setFilterEnable(filtersItemId)){
		  setCurrentTab( TAB_ID_BUILDING );
		  hasTaskFilter = true;
		  isSetCurrent = true;
	  }
	  if(forestShop.setFilterEnable(filtersItemId)&&!isSetCurrent){
		  setCurrentTab( TAB_ID_FOREST );
		  hasTaskFilter = true;
		  isSetCurrent = true;
	  }
	  if(townShop.setFilterEnable(filtersItemId)&&!isSetCurrent){
		  setCurrentTab( TAB_ID_TOWN );
		  hasTaskFilter = true;
		  isSetCurrent = true;
	  }
	  if(landShop.setFilterEnable(filtersItemId)&&!isSetCurrent){
		  setCurrentTab( TAB_ID_LAND );
		  hasTaskFilter = true;
	  }
	 
	  // Scrolls only when hasTaskFilter is set, which can still be true from an earlier filter.
	  srcollToFirstEnableItem();
  }


  /**
   *  方法描述： 检查引导框的指示
   */
  public void checkTaskGuideIndictor()
  {
	  // The else-if chain stops at the first shop that reports an indicator, so the shops after it
	  // are not checked, and that shop's tab is selected.
	  boolean hasIndictor = false;
	  if(buildingShop.checkIndictor()){
		  setCurrentTab( TAB_ID_BUILDING );
		  hasIndictor = true;
	  }else if(forestShop.checkIndictor()){
		  setCurrentTab( TAB_ID_FOREST );
		  hasIndictor = true;
	  }else if(townShop.checkIndictor()){
		  setCurrentTab( TAB_ID_TOWN );
		  hasIndictor = true;
	  }else if(landShop.checkIndictor()){
		  hasIndictor = true;
		  setCurrentTab( TAB_ID_LAND );
	  }
	  
	  if(hasIndictor){
		  // Scrolling here also depends on hasTaskFilter, which is checked inside
		  // srcollToFirstEnableItem.
		  srcollToFirstEnableItem();
	  }
  }


  public void setFilterClear()
  {
	  // Resets the scroll gate first, then clears every shop's task filter.
	  hasTaskFilter = false;
	  buildingShop.setFilterClear();
	  forestShop.setFilterClear();
	  townShop.setFilterClear();
	  landShop.setFilterClear();
  }


  private void srcollToFirstEnableItem(){
	  if(hasTaskFilter){
		  // As in onShowTabEvent, the back tab's index matches no case.
		  switch (tabHost.getCurrentTab())
		    {
		    case TAB_ID_BUILDING:
		    	buildingShop.scrollToFirstEnableItem();
		      break;
		    case TAB_ID_FOREST:
		    	forestShop.scrollToFirstEnableItem();
		      break;
		    case TAB_ID_TOWN:
		    	townShop.scrollToFirstEnableItem();
		      break;
		    case TAB_ID_LAND:
		    	landShop.scrollToFirstEnableItem();
		      break;
		    }
	  }
  }
 

}
