/*
 * Shows the player's eight resource counts on an info bar and rewrites a label only when its count
 * differs from the value last shown. Those last values live in static fields that clear() sets to
 * NULL, and show() calls clear(), so the next onContentChanged after showing rewrites every label.
 * The bar also consumes every touch, so views beneath it get none.
 */
package com.dalrolio.quefly.animalnations.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;

/**
 *  类描述： 用户仓库信息界面
 */
public class UIUserDepotInfo extends AbstractUI
{
  /**
   * Marks a count as not shown yet: any player count other than -1 differs from it and gets
   * written.
   */
  private static final int NULL = -1;
  // 界面上显示的各资源数量，NULL表示需要重新刷新
  private  static int uiUserGold   = NULL;
  private  static int uiUserWood   = NULL;
  private  static int uiUserLumber = NULL;
  private  static int uiUserRock   = NULL;
  private  static int uiUserStone  = NULL;
  private  static int uiUserWheat  = NULL;
  private  static int uiUserWool   = NULL;
  private  static int uiUserCloth  = NULL;
  //
  private TextView userGoldNumber;
  private TextView userWoodNumber;
  private TextView userLumberNumber;
  private TextView userRockNumber;
  private TextView userStoneNumber;
  private TextView userWheatNumber;
  private TextView userWoolNumber;
  private TextView userClothNumber;

  public UIUserDepotInfo( View parent )
  {
    praseUI( parent, R.id.homescene_user_depot_infobar );
  }


  /**
   *  方法描述： 更新界面上数据，只更新有变化的数据
   * @param 
   * @return 
   */
  @Override
  public void onContentChanged()
  {
    // Each resource follows the same steps: compare the player's count with the cached value, and
    // on a difference store it and set the label. Example: gold cached at 120 and the player now
    // has 150, so the cache becomes 150 and the label reads "150"; unchanged counts are left
    // alone.
    UserProfileHelper uph = UserProfileHelper.getPlayer();
    if (uiUserGold != uph.getGoldNumber())
    {
      uiUserGold = uph.getGoldNumber();
      userGoldNumber.setText( String.valueOf( uiUserGold ) );
    }
    if (uiUserWood != uph.getWoodNumber())
    {
      uiUserWood = uph.getWoodNumber();
      userWoodNumber.setText( String.valueOf( uiUserWood ) );
    }
    if (uiUserLumber != uph.getLumberNumber())
    {
      uiUserLumber = uph.getLumberNumber();
      userLumberNumber.setText( String.valueOf( uiUserLumber ) );
    }
    if (uiUserRock != uph.getRockNumber())
    {
      uiUserRock = uph.getRockNumber();
      userRockNumber.setText( String.valueOf( uiUserRock ) );
    }
    if (uiUserStone != uph.getStoneNumber())
    {
      uiUserStone = uph.getStoneNumber();
      userStoneNumber.setText( String.valueOf( uiUserStone ) );
    }
    if (uiUserWheat != uph.getWheatNumber())
    {
      uiUserWheat = uph.getWheatNumber();
      userWheatNumber.setText( String.valueOf( uiUserWheat ) );
    }
    if (uiUserWool != uph.getWoolNumber())
    {
      uiUserWool = uph.getWoolNumber();
      userWoolNumber.setText( String.valueOf( uiUserWool ) );
    }
    if (uiUserCloth != uph.getClothNumber()){
    	uiUserCloth = uph.getClothNumber();
    	userClothNumber.setText( String.valueOf( uiUserCloth ) );
    }
      
      

  }


  /**
   *  方法描述：  px转换为dip
   * @param context
   * @param pxValue
   * @return int
   */
  private int px2dip( Context context, float pxValue )
  {
    final float scale = context.getResources().getDisplayMetrics().density;
    return (int)(pxValue / scale + 0.5f);
  }


  /**
   *  方法描述： 通过ID保存对用数据
   */
  @Override
  public AbstractUI praseUI( View parent, int widgetID )
  {
    widget = parent.findViewById( widgetID );
    widgetId = widgetID;
    userGoldNumber = (TextView)widget.findViewById( R.id.user_gold_number );
    userWoodNumber = (TextView)widget.findViewById( R.id.user_wood_number );
    userLumberNumber = (TextView)widget.findViewById( R.id.user_lumber_number );
    userRockNumber = (TextView)widget.findViewById( R.id.user_rock_number );
    userStoneNumber = (TextView)widget.findViewById( R.id.user_stone_number );
    userWheatNumber = (TextView)widget.findViewById( R.id.user_wheat_number );
    userWoolNumber = (TextView)widget.findViewById( R.id.user_cotton_number );
    userClothNumber = (TextView)widget.findViewById( R.id.user_cloth_number );
    registUIChangedListener();
    // 拦截触摸事件，禁用背后的操作
    widget.setOnTouchListener( new View.OnTouchListener()
    {
      @Override
      public boolean onTouch( View v, MotionEvent event )
      {
        // Returning true consumes every touch on the bar, so views behind it never receive it.
        return true;
      }
    } );
    return this;
  }


  @Override
  public void show()
  {
    // Clearing before showing makes the next refresh write all eight labels, so none keeps a value
    // written before the bar was hidden.
    clear();
    super.show();
  }


  @Override
  void initOneLanguage()
  {
  }


  @Override
  public void clear()
  {
    uiUserGold    = NULL;
    uiUserWood    = NULL;
    uiUserLumber  = NULL;
    uiUserRock    = NULL;
    uiUserStone   = NULL;
    uiUserWheat   = NULL;
    uiUserWool    = NULL;
    uiUserCloth    = NULL;
    
  }

}
