/*
 * Friend home scene for a virtual friend used by the friend-guide tutorial. Mail and
 * friend-request responses are no-ops. The friends list holds only the other player, and going
 * home runs through a LoadingScene. Cooperation, building selection and going home are reported to
 * listeners kept in static fields, so they are shared by every instance until replaced. When the
 * go-home flag in IndicatorsUtil is set, a flashing hand appears near the go-home button, both on
 * entry and right after a cooperation starts.
 */
package com.dalrolio.quefly.animalnations.scene;

import android.view.View;
import android.widget.ImageView;

import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.item.AbstractItemHelper;
import com.dalrolio.quefly.animalnations.renderer.HandDrawable;
import com.dalrolio.quefly.animalnations.scene.stage.HomeStageGLView;
import com.dalrolio.quefly.animalnations.scene.stage.map.SandTableSprite;
import com.dalrolio.quefly.animalnations.scene.task.FrdGuideTask;
import com.dalrolio.quefly.animalnations.user.UserInfo;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.dalrolio.quefly.animalnations.util.IndicatorsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 
 *该类管理虚拟好友家的场景 
 */
public class VirtualFriendHomeScene extends FriendHomeScene
{
    /**
     * 新手任务合作事件回调
     */
    public static interface OnFrdGuideTaskCooperationListener
    {
        /**合作开始*/
        void onCooperationStart();
    }

    /**
     * 新手任务引导回到主城事件回调
     */
    public static interface OnFrdGuideTaskGoHomeListener
    {
        /**请求回到主城*/
        void onRequestGoHome();
    }
    
    /**
     * Separate from the field of the same type in VirtualFriendListScene, so a go-home listener
     * has to be set on each class it should hear from.
     */
    private static OnFrdGuideTaskGoHomeListener onFrdGuideTaskGoHomeListener;
    private static OnFrdGuideTaskCooperationListener onFrdGuideTaskCooperationListener;
    /**
     * Optional; every call through it is guarded by a null check.
     */
    private static FrdGuideTask.OnTutorialFrdGuideTaskListener onTutorialFrdGuideTaskListener;
    
    @Override
    void sendAgreeAddFrdResponse()
    {
        // DO NOTHING!
    }
    
    @Override
    void showSendMailBox()
    {
        // DO NOTHING!!!
    }
    
    /**
     * outputId and oldCooperateState are not used here; the request only triggers the listeners
     * and the guide updates below.
     */
    @Override
    void onRequestCooperationEvent(AbstractItemHelper item, short outputId, short oldCooperateState)
    {
        onFrdGuideTaskCooperationListener.onCooperationStart();
        
        if(null != onTutorialFrdGuideTaskListener)
        {
            // 新手引导内存数据的初始化
            onTutorialFrdGuideTaskListener.onCooperation();
        }
        
        //任务引导内存数据的初始化
        IndicatorsUtil.setVirtualFriendGoHomeIndicate(true);
        // Fresh empty containers replace the process map and the sprite uid list, so the
        // item-level guides set up from the friend list no longer point at anything.
        IndicatorsUtil.setProcessIndicateMap(new HashMap<String, Byte>());
        IndicatorsUtil.setSpriteUidIndicateList(new ArrayList<String>());

        
        // The go-home flag was just set to true, so this call always shows the hand at this point.
        openTaskOverGuideUI();
    }
    
    public VirtualFriendHomeScene(int page)
    {
        super(page);
    }

    /**
     * Only the other player is sent; changeToFriendListScene then puts the player at index 0,
     * which gives a two-row list of player and other player.
     */
    @Override
    void requestFriendsWorldList()
    {
        List<UserInfo> list = new ArrayList<UserInfo>();
        list.add(UserProfileHelper.getOtherPlayer());
        VirtualFriendListScene.changeToFriendListScene(list);
    }

    /**
     * Drawing is stopped and the scene is released before the change is posted to the draw thread.
     * The LoadingScene gets a task but no next scene, so the task runs on its own thread, notifies
     * the listener before it requests the home scene, and leaves the scene change to that request.
     */
    @Override
    void requestGoHome()
    {
        HomeStageGLView.startAll(false);
        realease();
        HomeStageGLView.getInstance().runOnDrawThread(new Runnable()
        {
            public void run()
            {
                changeScene(new LoadingScene(new Runnable()
                {
                    public void run()
                    {  
                        if (null != onFrdGuideTaskGoHomeListener)
                        {
                            onFrdGuideTaskGoHomeListener.onRequestGoHome();
                        }
                        HomeScene.requestToNewHomeScene();
                    }
                }));
            }
        });
    }
    
    public static OnFrdGuideTaskCooperationListener getOnFrdGuideTaskCooperationListener()
    {
        return onFrdGuideTaskCooperationListener;
    }

    public static void setOnFrdGuideTaskCooperationListener(OnFrdGuideTaskCooperationListener listener)
    {
        onFrdGuideTaskCooperationListener = listener;
    }
    
    public static OnFrdGuideTaskGoHomeListener getOnFrdGuideTaskGoHomeListener()
    {
        return onFrdGuideTaskGoHomeListener;
    }

    public static void setOnFrdGuideTaskGoHomeListener(OnFrdGuideTaskGoHomeListener listener)
    {
        onFrdGuideTaskGoHomeListener = listener;
    }
    
    public static void setOnTutorialFrdGuideTask(FrdGuideTask.OnTutorialFrdGuideTaskListener onTutorialFrdGuideTask) {
        onTutorialFrdGuideTaskListener = onTutorialFrdGuideTask;
    }
    
    
    /**
     * The base menu is shown first, and the tutorial listener is told about the selection
     * afterwards.
     */
    @Override
    protected void popMenuForSprite(SandTableSprite se, int refPointX, int refPointY)
    {
        super.popMenuForSprite(se, refPointX, refPointY);
        if(null != onTutorialFrdGuideTaskListener)
        {
            onTutorialFrdGuideTaskListener.onSelectedBuilding();
        }
    }
    
    
    /**
     * super.enter() sets up the layout first, so the go-home button and hand views exist when the
     * guide UI is opened.
     */
    @Override
    public void enter()
    {
        super.enter();
        
        openTaskOverGuideUI();
    }
    
    @Override
    protected boolean isVirtualFrd()
    {
        return true;
    }
    
    /**
     * The hand view is looked up in the parent of the go-home button. Its HandDrawable is created
     * only while the view has no background, so repeated calls reuse the first drawable.
     */
    private void openTaskOverGuideUI()
    {
        if(IndicatorsUtil.isVirtualFriendGoHomeIndicate())
        {
            View rootView = this.getRootView();
            
            View gohome_btn = rootView.findViewById(R.id.frdhome_scene_gohome_btn);
            View parent = (View)gohome_btn.getParent();
            final ImageView handFlashImg = (ImageView) parent.findViewById(R.id.hand_flash);
            handFlashImg.setVisibility(View.VISIBLE);
            if(null == handFlashImg.getBackground())
            {
                handFlashImg.setBackgroundDrawable(new HandDrawable(2, handFlashImg));
            }
        }
    }
}
