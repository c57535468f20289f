/*
 * Friend list scene for the friend-guide tutorial. Page requests are ignored, and each friend row
 * shows a flashing hand if the row has one. Picking the player's own entry goes home through a
 * LoadingScene. Picking another opens a VirtualFriendHomeScene and notifies the tutorial listener.
 * Unless the other player's cooperate state is 2, it also seeds IndicatorsUtil with that player's
 * unfinished items of function type 6. changeToFriendListScene adds the player, stops the
 * time-tick action and switches to this scene.
 */
package com.dalrolio.quefly.animalnations.scene;

import android.view.View;
import android.widget.ImageView;

import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.renderer.HandDrawable;
import com.dalrolio.quefly.animalnations.scene.task.FrdGuideTask;
import com.dalrolio.quefly.animalnations.user.UserInfo;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.dalrolio.quefly.animalnations.util.IndicatorsUtil;
import com.dalrolio.quefly.animalnations.dorrano.action.TimeTickAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.item.NormalItem;

import user.CSUserProfileHelper;

public class VirtualFriendListScene extends FriendListScene
{
    /**
     * Kept apart from VirtualFriendHomeScene's field of the same type; each class's setter only
     * affects its own copy.
     */
    private static VirtualFriendHomeScene.OnFrdGuideTaskGoHomeListener onFrdGuideTaskGoHomeListener;
    private static FrdGuideTask.OnTutorialFrdGuideTaskListener onTutorialFrdGuideTaskListener;
    
    public VirtualFriendListScene(int totalPages, List<UserInfo> friendsPageList, int page)
   {
       super(totalPages, friendsPageList, page);
   }

    /**
     * The list is given whole up front, so no further page is fetched.
     */
    @Override
    void requestFriendList(int page)
    {
        // do nothing!
    }

    /**
     * isOwner separates the player's own row, which leads home, from the other player's row, which
     * opens the virtual friend's home.
     */
    @Override
    void requestGoXXHome(UserInfo roleInfo)
    {
        if(roleInfo.isOwner())
        {
            // Here the home scene is requested before the go-home listener is told, the opposite
            // order to VirtualFriendHomeScene.requestGoHome.
            changeScene(new LoadingScene(new Runnable()
            {
                public void run()
                {
                    HomeScene.requestToNewHomeScene();
                    if (null != onFrdGuideTaskGoHomeListener)
                    {
                        onFrdGuideTaskGoHomeListener.onRequestGoHome();
                    }
                }
            }));
        }
        else
        {
            VirtualFriendHomeScene newScene = new VirtualFriendHomeScene(0);
            changeScene(newScene);
            if (null != onTutorialFrdGuideTaskListener)
            {
                onTutorialFrdGuideTaskListener.onSelectedFriend();
            }

            // At state 2 nothing is set, so IndicatorsUtil keeps whatever guide data it held
            // before.
            if(UserProfileHelper.getOtherPlayer().getCooperateState() == 2)
            {
                //合作完毕后不再进行引导的初始设置
            }
            else
            {
                //任务引导内存数据的初始化
                List<String> shopList = new ArrayList<String>();
                // Each function-type-6 item whose state is not 2 adds its uid to the list and maps
                // its item id to -1. For example, three items in states 0, 2 and 1 give a
                // two-entry list, while two of them sharing one item id give a single map entry.
                Map<String, Byte> itemProcess = new HashMap<String, Byte>();
                List<NormalItem> items = CSUserProfileHelper.getItemsByFunctionType(
                        UserProfileHelper.getOtherPlayer().getUserProfile(), (short) 6);
                for (NormalItem item : items)
                {
                    if (item.getCurItemState() != 2)
                    {
                        shopList.add(item.getUid());
                        itemProcess.put(item.getItemId(), (byte) -1);
                    }
                }
                IndicatorsUtil.setSpriteUidIndicateList(shopList);
                IndicatorsUtil.setProcessIndicateMap(itemProcess);
            }
            
        }
        
    }
    
    @Override
    protected void initFriendView(View friendView,UserInfo frd)
    {
        super.initFriendView(friendView, frd);
        
        openTaskGuideUI(friendView);
    }
    
    /**
     * A row may lack the hand view, so a missing one is skipped; a row's HandDrawable is created
     * only once.
     */
    private void openTaskGuideUI(View parent)
    {
        ImageView handFlashImg = (ImageView) parent.findViewById(R.id.hand_flash_frd1_in_virtual_frdlist_scene);
        if(null != handFlashImg)
        {
            handFlashImg.setVisibility(View.VISIBLE);
            if(null == handFlashImg.getBackground())
            {
                handFlashImg.setBackgroundDrawable(new HandDrawable(3, handFlashImg));
            }
        }
    }

    /**
     * Mutates the caller's list by inserting the player at index 0, so the list passed in must be
     * modifiable. The time-tick action is stopped before the new scene is built.
     */
    public static void changeToFriendListScene(List<UserInfo> frdList)
    {
        // 添加自己
        frdList.add(0, UserProfileHelper.getPlayer());
        
        //清空accelerationTimer,一定要清空
        TimeTickAction.stopTimeTaskAction();
        
        // The whole list is passed with total pages and current page both set to 0.
        VirtualFriendListScene newScene = new VirtualFriendListScene( 0, frdList, 0);
        GameFSM.getInstance().changeScene(newScene);
    }

    public static VirtualFriendHomeScene.OnFrdGuideTaskGoHomeListener getOnFrdGuideTaskGoHomeListener()
    {
        return onFrdGuideTaskGoHomeListener;
    }

    public static void setOnFrdGuideTaskGoHomeListener(VirtualFriendHomeScene.OnFrdGuideTaskGoHomeListener listener)
    {
        onFrdGuideTaskGoHomeListener = listener;
    }
    
    public static void setOnTutorialFrdGuideTask(FrdGuideTask.OnTutorialFrdGuideTaskListener onTutorialFrdGuideTask) {
        onTutorialFrdGuideTaskListener = onTutorialFrdGuideTask;
    }
    
}
