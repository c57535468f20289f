/*
 * The home scene of the game. requestToNewHomeScene builds a fresh instance and asks the server
 * for all pending tips. It queues them into two parallel buffers and only then makes the scene
 * current. enter() builds the UI wrappers, the GL stage and the map, hooks level-up events, starts
 * the teaching state and replays the buffered tips one at a time, each shown when the previous one
 * is dismissed. leave() undoes that setup in an order the map and item release depend on, and all
 * state changes go through a private SceneFSM.
 */
package com.dalrolio.quefly.animalnations.scene;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrolio.ad.AdTapjoyImpl;
import com.dalrolio.quefly.animalnations.GameActivity;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.login.GameLoginImpl;
import com.dalrolio.quefly.animalnations.scene.home.BuyBuildingState;
import com.dalrolio.quefly.animalnations.scene.home.LevelUpState;
import com.dalrolio.quefly.animalnations.scene.home.TeachingState;
import com.dalrolio.quefly.animalnations.scene.itembagui.ItemBagUIWrapper;
import com.dalrolio.quefly.animalnations.scene.shopui.ShopUIWrapper;
import com.dalrolio.quefly.animalnations.scene.stage.HomeStageGLView;
import com.dalrolio.quefly.animalnations.scene.stage.map.Map;
import com.dalrolio.quefly.animalnations.scene.task.FrdGuideTask;
import com.dalrolio.quefly.animalnations.ui.UIDialogFactory;
import com.dalrolio.quefly.animalnations.ui.UIManager;
import com.dalrolio.quefly.animalnations.ui.UIUserDepotInfo;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.dalrolio.quefly.animalnations.util.Analytic;
import com.dalrolio.quefly.animalnations.util.DebugLog;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;
import com.dalrolio.quefly.animalnations.dorrano.action.TimeTickAction;
import com.dalrolio.quefly.animalnations.dorrano.common.AbstractEventListener;
import com.dalrolio.quefly.animalnations.dorrano.common.OnFailReconnectCallback;
import com.dalrolio.quefly.animalnations.dorrano.service.UserService;
import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.ItemSpecManager;

import java.util.ArrayList;
import java.util.List;

import model.item.NormalItem;
import model.item.TaskItem;
import model.item.itemspec.NormalItemSpec;
import model.user.UserProfile;

import user.AssetType;
import user.CSUserProfileHelper;

import util.CSUtil;

public class HomeScene extends Scene {

    interface OnReqHomeSceneSucceedListener {
        void onSucceed();
    }

    /**
     * Casts whatever GameFSM holds as current scene, so it must only be called while the home
     * scene is current; any other scene makes the cast throw ClassCastException.
     */
    public static final HomeScene getInstance() {
        return (HomeScene) GameFSM.getInstance().currentScene();
    }

    /**
     * Shared failure listener for the cooperation responses sent from the request dialog.
     */
    private IEventListener onFailed = new OnFailReconnectCallback(this.getClass().getName(), true);

    // //////Tip Message buffer////////////////////////////////
    private List<Integer> tipMsgIdList_buf = new ArrayList<Integer>();
    /**
     * Payloads paired by position with tipMsgIdList_buf: for each id appended there, one payload
     * is appended here in the same order. showNextTipMsg removes index 0 from both, so the two
     * lists must stay the same length. Payloads are a String for rejected friend requests and
     * no-response tips, and a List for the three cooperation tips.
     */
    private List tipMsgList_buf = new ArrayList();

    // ///////////////////////////////////////////////////////////

    private ItemBagUIWrapper mItemBagUIWrapper;

    /**
     * Created anew in enter(), so it is null until the scene has been entered.
     */
    public ItemBagUIWrapper getItemBagUIWrapper() {
        return mItemBagUIWrapper;
    }

    private ShopUIWrapper mShopUIWrapper;

    public ShopUIWrapper getShopUIWrapper() {
        return mShopUIWrapper;
    }

    private UIUserDepotInfo mUIUserDepotInfo;

    public UIUserDepotInfo getUIUserDepotInfo() {
        return mUIUserDepotInfo;
    }

    /**
     * Looked up from the root view in enter(); the show and hide methods below need enter() to
     * have run first.
     */
    private View mGive_job_widget;

    public View getGive_job_widget() {
        return mGive_job_widget;
    }

    public void showGive_job_widget() {
        mGive_job_widget.setVisibility(View.VISIBLE);
    }

    public void hideGive_job_widget() {
        mGive_job_widget.setVisibility(View.GONE);
    }

    /**
     * Holds the scene's current SceneState; changeState, currentState and gotoTeachingState all
     * act on this one machine.
     */
    final private SceneFSM fsm = new SceneFSM(this);

    /**
     * Private so that instances come only from requestToNewHomeScene, which fills the tip buffers
     * before the scene is shown.
     */
    private HomeScene() {
    }

    @Override
    public void enter() {
        // Each wrapper is built on the same root view, so they all attach to this scene's layout.
        FrameLayout rootView = (FrameLayout) getRootView();
        mShopUIWrapper = new ShopUIWrapper(rootView);
        mItemBagUIWrapper = new ItemBagUIWrapper(rootView);
        mUIUserDepotInfo = new UIUserDepotInfo(rootView);
      
        mGive_job_widget = rootView.findViewById(R.id.pstate_give_job_widget);
        // Rendering is stopped while the GL view is replaced and the map loaded, and is restarted
        // only after the viewport size matches the new map.
        HomeStageGLView.startAll(false);
        // Inserted at child index 0 so the stage draws beneath the UI views already in the layout.
        rootView.addView(new HomeStageGLView(GameActivity.getInstance(), null), 0);
        // The map must be built before the next call, which reads its width and height to size the
        // canvas.
        Map.initMap(UserProfileHelper.getPlayer().getMapInfo(), UserProfileHelper
                .getPlayer().allInMapItems());
        HomeStageGLView.getInstance().getViewport().changeCanvasSize(
                (int) Map.getInstance().getWidth(), (int) Map.getInstance().getHeight());

        HomeStageGLView.startAll(true);
        // Level-up events may arrive on any thread. Each one is posted to the UI thread, and a
        // Handler created there delivers a message after 500 ms. The message carries the old and
        // new levels in arg1 and arg2, so a rise from 4 to 5 becomes LevelUpState(4, 5).
        CSUserProfileHelper.setOnUserProfileEventListener(new CSUserProfileHelper.OnUserProfileEventListener() {
            @Override
            public void onLevelUp(final int aFromLevel, final int aToLevel) {

                // forward to the UI thread before showing the level up state
                GameActivity.getInstance().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        DebugLog.d("Level Up handler thread: ["
                                + Thread.currentThread().getName() + "]");
                        // show the level up state after a short delay
                        Handler handler = new Handler() {
                            @Override
                            public void handleMessage(Message aMsg) {
                                // -2 is the what code used by the sendMessageDelayed call below;
                                // other messages only reach the default handling.
                                if (aMsg.what == -2) {
                                    HomeScene.this.changeState(new LevelUpState(aMsg.arg1,
                                            aMsg.arg2));
                                }
                                super.handleMessage(aMsg);

                            }
                        };
                        handler.sendMessageDelayed(
                                handler.obtainMessage(-2, aFromLevel,
                                        aToLevel),
                                500);
                    }
                });
            }
        });
        DebugLog.d("Set User profile Listener in homescene "
                + Thread.currentThread().getName());
        // Starts or refreshes the teaching state before any level-up or tip can replace it.
        gotoTeachingState();
        // Sampled before offlineLevelUp so that the comparison below can tell whether that call
        // raised the level.
        int level = UserProfileHelper.getPlayer().getLevel();
        UserProfileHelper.getPlayer().offlineLevelUp();
        if (!Analytic.isEnterMainGame()) {
            Analytic.milestoneOnEnterGameMain();
            Analytic.setEnterMainGame(true);
        }
        // Starts the time tick and plays the tips buffered by changeToHomeScene.
        onStartedGameInHome();
        // The flag is cleared after the login platform callback runs, so it fires only once for
        // each time it is set.
        if (AdTapjoyImpl.isManualCallAdOnback()) {
            // pause back call pop the ads
            GameLoginImpl.getInstance().getLoginPlatform().onAdCallBack();
            AdTapjoyImpl.setManualCallAdOnback(false);
        }
        // A level-up that offlineLevelUp found shows through the listener above.
        if (UserProfileHelper.getPlayer().getLevel() == level) {
            checkOffLineLevelUpEvent();
        }
    }

    // Do this to enable the level up event happened at last enter of the game
    // happened from offLineLeveUp.
    void checkOffLineLevelUpEvent() {
        // Compares the stored last level with the current one. For example, last 3 and current 5
        // gives LevelUpState(3, 5), while equal levels leave the state unchanged.
        UserProfile upMe = UserProfileHelper.getPlayer().getUserProfile();
        if (upMe.getLastLevel() != upMe.getLevel()) {
            changeState(new LevelUpState(upMe.getLastLevel(), upMe.getLevel()));

        }
    }

    public boolean isInLevelUpState() {
        return currentState() instanceof LevelUpState;
    }

    /**
     * Fetches the profile's current task items. If a TeachingState is already active they are
     * merged into it; otherwise a new TeachingState gets them and becomes current, so repeated
     * calls never stack teaching states.
     */
    public void gotoTeachingState() {
        TaskItem[] taskItems = CSUserProfileHelper.currentTaskItems(UserProfileHelper
                .getPlayer().getUserProfile());
        if (fsm.currentState() != null
                && fsm.currentState() instanceof TeachingState) {
            TeachingState state = (TeachingState) fsm.currentState();
            state.mergeTasks(taskItems);
        } else {
            TeachingState state = new TeachingState();
            state.mergeTasks(taskItems);
            fsm.changeState(state);
        }
    }

    /**
     * Important,don't forget to call this method after leaving the homescene anywhere
     */
    @Override
    public void leave() {
        // Clearing the profile listener below keeps delayed level-up events from changing the
        // state of a scene that has been left.
        UIManager.recyclePopUI();
        CSUserProfileHelper.setOnUserProfileEventListener(null);
        BuyBuildingState.clearInstance();
        // The GL stage is stopped before Map.clearInstance so that nothing renders a map that is
        // being cleared.
        HomeStageGLView.startAll(false);
        Map.clearInstance();
        // Items stay loaded while the friend guide task runs; otherwise they are released after
        // the map is cleared, as the inline note requires.
        if (!FrdGuideTask.isOnFrdGuideTask()) {
            UserProfileHelper.getPlayer().releaseItems(); // this depend on map.clearInstance();
        }
        
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.homescene;
    }

    @Override
    public int getRootViewtId() {
        return R.id.home_scene;
    }

    @Override
    public boolean onBackKey() {
        // Passes the key to the current state, and reports it unhandled when no state is set.
        return currentState() != null ? currentState().onBackKey() : false;
    }

    public void changeState(SceneState state) {
        fsm.changeState(state);
    }

    public SceneState currentState() {
        return fsm.currentState();
    }

    /**
     * Passes the buffer lists themselves, so showing the tips drains them.
     */
    private void onStartedGameInHome() {
        TimeTickAction.startTimeTaskAction();
        if (!tipMsgList_buf.isEmpty()) {
            showAllTips(tipMsgList_buf, tipMsgIdList_buf);
        }
    }

    private void showAllTips(final List tipList, final List<Integer> msgIdList) {
        // Posted to the UI thread because each tip builds and shows views.
        GameActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showNextTipMsg(tipList, msgIdList);
            }
        });

    }

    /**
     * Shows one tip and returns. The next tip starts from that tip's dismiss callback, or from the
     * dialog buttons for cooperation requests, so tips appear one after another. The chain ends
     * when the id list is empty. Each handled id also removes exactly one payload to keep the
     * lists in step.
     */
    private void showNextTipMsg(final List msgList, final List<Integer> msgIdList) {
        if (msgIdList.isEmpty()) {
            return;
        }

        int msgId = msgIdList.remove(0);

        if (msgId == R.string.tip_reject_add_frd) {
            // The payload is placed before the localized text, so a payload "Tom" gives "Tom"
            // followed by the tip_reject_add_frd string.
            String msg = new StringBuilder(String.valueOf((String) msgList.remove(0)))
                    .append(LanguageUtil.getText(msgId)).toString();
            UIManager.showTip_AnyTouchDismiss(false, null, msg,
                    new UIManager.IDlgOnDismissListener() {
                        @Override
                        public void onDismiss() {
                            showNextTipMsg(msgList, msgIdList);
                        }
                    });
        } else if (msgId == R.string.tip_reject_your_cooperation) {
            String msg = null;
            short[] materialId = null;
            int[] needMaterialNum = null;
            // Payload layout for this tip: index 0 is the login name, 1 is the item spec id, 2 is
            // the cooperation slot index used in the spec's per-slot arrays.
            List content = (List) msgList.remove(0); // the message content
            String loginName = (String) content.get(0);
            String specId = (String) content.get(1);
            int cooperationItemIndex = (Integer) content.get(2);

            NormalItemSpec spec = (NormalItemSpec) ItemSpecManager.getInstance().getItem(specId);

            if (spec.getFunctionType() == 2) {
                short[] earnsItemsId = spec
                        .getFrdCooperatePEarnsItemIds()[cooperationItemIndex];
                int[] earnsItemsNum = spec
                        .getFrdCooperatePEarnsItemNums()[cooperationItemIndex];
                int number = 0;
                for (int i = 0; i < earnsItemsId.length; i++) {
                    if (AssetType.isMachingAsset(earnsItemsId[i])) {
                        number = earnsItemsNum[i];
                        break;
                    }
                }
                int resId = spec.getOutputResId()[0][0];
                int nameResId = AssetType.getNameIdByConId(resId);
                String nameResStr = LanguageUtil.getText(nameResId);
                StringBuilder sb = new StringBuilder().append(number).append(nameResStr);
            } else {
                String itemName = spec.getOutputResBarNames()[cooperationItemIndex];
            }
            ArrayList<String> msgArgs = new ArrayList<String>();
            msgArgs.add(loginName);
            msgArgs.add(spec.getName());
            // The text takes two arguments, the other player's login name and the spec name.
            msg = LanguageUtil.getText(R.string.tip_reject_your_cooperation, msgArgs);

            // Function type 2 reads materials from the friend-cooperation cost arrays and other
            // types from the plain material arrays. Both are indexed by the same slot.
            if (spec.getFunctionType() == 2) {
                materialId = spec.getFrdCooperatePCostItemIds()[cooperationItemIndex];
                needMaterialNum = spec.getFrdCooperatePCostItemNums()[cooperationItemIndex];
            } else
            {
                materialId = spec.getMaterialsId()[cooperationItemIndex];
                needMaterialNum = spec.getMaterialsNums()[cooperationItemIndex];
            }

            View viewLayout = View.inflate(GameActivity.getInstance(),
                    R.layout.tip_reject_cooperation, null);
            TextView tv = (TextView) viewLayout.findViewById(R.id.tip_reject_msg);
            tv.setText(msg);

            TextView tip_receive_label = UIDialogFactory.createTextView();
            tip_receive_label.setText(LanguageUtil
                    .getText(R.string.tip_reject_your_cooperation_receive));

            LinearLayout view = (LinearLayout) viewLayout
                    .findViewById(R.id.tip_reject_material_back);
            view.addView(tip_receive_label);
            FrameLayout.LayoutParams lpww = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            lpww.gravity = Gravity.CENTER_VERTICAL;

            // materialId and needMaterialNum are read by the same index, so they are taken as
            // equal in length. Each entry becomes one label showing the count and a space, with
            // the material icon on its right. For example, counts {3, 1} give "3 " and "1 "
            // labels.
            for (int i = 0; i < materialId.length; i++) {
                TextView text = UIDialogFactory.createTextView();
                text.setText(needMaterialNum[i] + " ");
                text.setCompoundDrawablesWithIntrinsicBounds(0, 0, AssetType.getIconIdByConId(materialId[i]), 0);
                view.addView(text, lpww);
            }

            UIManager.showTip_AnyTouchDismiss(null, viewLayout,
                    new UIManager.IDlgOnDismissListener() {
                        @Override
                        public void onDismiss() {
                            showNextTipMsg(msgList, msgIdList);
                        }
                    });

        } else if (msgId == R.string.tip_cooperation_finished_reward) {
            // for corporation reward
            List content = (List) msgList.remove(0); // the message content
            // Same three-field payload as a rejected cooperation: login name, spec id and slot
            // index.
            String loginName = (String) content.get(0);
            String specId = (String) content.get(1);
            int cooperationItemIndex = (Integer) content.get(2);

            NormalItemSpec spec = (NormalItemSpec) ItemSpecManager.getInstance().getItem(specId);
            ArrayList<String> msgArgs = new ArrayList<String>();
            msgArgs.add(loginName);
            msgArgs.add(spec.getName());
            String msg = LanguageUtil.getText(R.string.tip_cooperation_finished_reward,
                    msgArgs);
            // The reward ids and counts come from the spec's earn arrays for that slot and are
            // passed to the tip as matching arrays.
            short[] earnsItemsId = spec.getFrdCooperatePEarnsItemIds()[cooperationItemIndex];
            int[] earnsItemsNum = spec.getFrdCooperatePEarnsItemNums()[cooperationItemIndex];

            UIManager.showTip_AnyTouchDismiss(msg, earnsItemsId, earnsItemsNum, false,
                    new UIManager.IDlgOnDismissListener() {
                        @Override
                        public void onDismiss() {
                            showNextTipMsg(msgList, msgIdList);
                        }
                    });
        } else if (msgId == R.string.tip_cooperation_request) {
            // Created first so that the click listener below can dismiss it.
            final Dialog dialog = UIDialogFactory.getModelDialog(null);
            ArrayList<String> msgArgs;

            // Payload layout for a request: login name, the requester's uid, the uid of the local
            // item to cooperate on, and the slot index.
            List content = (List) msgList.remove(0); // the message content
            final String loginName = (String) content.get(0);
            final String uid = (String) content.get(1);
            final String itemUid = (String) content.get(2);
            final int cooperationItemIndex = (Integer) content.get(3);
            View.OnClickListener onClickListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Both buttons dismiss the dialog and move on to the next tip before sending
                    // the response, so the tip queue does not wait on the network.
                    if (v.getId() == R.id.common_dialog_button_cancel) {
                        // do not cooperate with you
                        UIManager.dismissDialog(dialog);
                        showNextTipMsg(msgList, msgIdList);
                        UserService.doSendCooperationResponse(uid, false, null, onFailed);
                        return;

                    }

                    if (v.getId() == R.id.common_dialog_button_ok) {
                        // agree to cooperate
                        UIManager.dismissDialog(dialog);
                        showNextTipMsg(msgList, msgIdList);
                        // init the starting time of cooperation
                        NormalItem item = (NormalItem) UserProfileHelper.getPlayer()
                                .getUserProfile().getNormalItems().getItemByUID(itemUid);
                        NormalItemSpec spec = null;
                        spec = (NormalItemSpec) CSUserProfileHelper.getItemSpec(item);
                        // Type 2 sets the cooperation load to the first cost time. Type 6 sets the
                        // chosen output bar, clears the produced amount, sets item state 2 and
                        // starts its clock at the current system time. Other types only get the
                        // cooperation uid below.
                        switch (spec.getFunctionType()) {
                        case 2:
                            item.setCooperationAllLoad(spec.getFrdCooperatePCostTimes()[0]);
                            break;
                        case 6:
                            item.setOutPutBarIndex((short) cooperationItemIndex);
                            item.setCurOutputingResNum(0.0F);
                            item.setCurItemState((byte) 2);
                            item.setStartTime(CSUtil.getSystemTime());
                            break;
                        }
                        // Marks the item as cooperating with the local player's uid before the
                        // acceptance is sent.
                        item.setCooperationUid(UserProfileHelper.getPlayer().getUid());
                        UserService.doSendCooperationResponse(uid, true, null,
                                onFailed);
                        return;
                    }
                }
            };

            NormalItem item = (NormalItem) UserProfileHelper.getPlayer().getUserProfile()
                    .getNormalItems().getItemByUID(itemUid);

            // When the item is gone, no dialog is shown; the error is logged and the chain goes
            // straight to the next tip, with the payload already removed.
            if (item == null) {
                DebugLog.e(new StringBuilder(String.valueOf(itemUid))
                        .append("-NullPointerException tip_cooperation_request in showNextTipMsg(HomeScene.java:524)")
                        .toString());
                showNextTipMsg(msgList, msgIdList);
                return;
            }

            NormalItemSpec spec = (NormalItemSpec) CSUserProfileHelper.getItemSpec(item);
            msgArgs = new ArrayList<String>();
            msgArgs.add(spec.getName());
            // The second message argument depends on function type: the slot's output bar name for
            // type 6, or, for type 2, a resource name picked from the first output resource id by
            // the fixed mapping below. Ids outside that mapping and other types give only the spec
            // name.
            if (spec.getFunctionType() == 6) {
                msgArgs.add(spec.getOutputResBarNames()[cooperationItemIndex]);
            } else if (spec.getFunctionType() == 2) {
                if (spec.getOutputResId()[0][0] == 5) {
                    msgArgs.add(LanguageUtil.getText(R.string.lumber));
                }else if (spec.getOutputResId()[0][0] == 7) {
                    msgArgs.add(LanguageUtil.getText(R.string.cloths));
                }else if (spec.getOutputResId()[0][0] == 6) {
                    msgArgs.add(LanguageUtil.getText(R.string.stone));
                }
                
            }

            TextView subContentView = UIDialogFactory.createTextView();
            // The requester's login name comes first, then a space and the localized request text.
            subContentView.setText(
                    new StringBuilder(String.valueOf(loginName)).append(" ")
                            .append(LanguageUtil.getText(R.string.tip_cooperation_request,
                                    msgArgs)).toString());

            View dlgView = UIDialogFactory.createModelDialogView(null, subContentView,
                    onClickListener, false);
            dialog.setContentView(dlgView);
            UIManager.showDialog(dialog);

        } else if (msgId == R.string.tip_no_response) {
            // This payload is a single String, not a List.
            String nickName = (String) msgList.remove(0);
            ArrayList<String> msgArgs = new ArrayList<String>();
            msgArgs.add(nickName);
            String msg = LanguageUtil.getText(R.string.tip_no_response, msgArgs);
            UIManager.showTip_AnyTouchDismiss(false, null, msg,
                    new UIManager.IDlgOnDismissListener() {
                        @Override
                        public void onDismiss() {
                            showNextTipMsg(msgList, msgIdList);
                        }
                    });
        }

    }

    /**
     * The scene is switched only after the tip request succeeds. The success listener makes the
     * new scene current in GameFSM, which runs its enter(), and then tells the login layer the
     * game has been entered.
     */
    public static void requestToNewHomeScene() {
        DebugLog.d("HomeScene", "requestToNewHomeScene");
        final HomeScene homeScene = new HomeScene();

        OnReqHomeSceneSucceedListener listener = new OnReqHomeSceneSucceedListener() {
            @Override
            public void onSucceed() {
                DebugLog.d("HomeScene", "onSucceed() change to->" + homeScene.toString());
                GameFSM.getInstance().changeScene(homeScene);
                GameLoginImpl.getInstance().onLoginedGame();
            }
        };

        changeToHomeScene(homeScene, listener);
    }

    private static void changeToHomeScene(final HomeScene homeScene,
            final OnReqHomeSceneSucceedListener listener) {

    	DebugLog.d("call requestTipFromServer()");
    	
    	// Buffers are cleared before the request so that a fresh load starts from empty lists.
    	homeScene.tipMsgIdList_buf.clear();
    	homeScene.tipMsgList_buf.clear();
    	
    	
    	// 拉录tips in home
        UserService.doReadAllTipsResponse(new AbstractEventListener() {
            @Override
            public void doPerformEvent(DorraNoEvent paramDorraNoEvent) {
            	
            	// The result is read by fixed index. 0 is rejected friend requests, 1 is rejected
            	// cooperations, 2 is cooperation requests, 3 is finished cooperations, 4 holds the
            	// unread mail count and 5 is requests that got no response.
            	List[] result = UserService.getReadAllTipsResponseResult(paramDorraNoEvent);
                List rejectedAddFriendRespList = result[0];
                List<List> rejectedCooperationRespList = result[1];
                List<List> reqCooperationList = result[2];
                List<List> ooperationFinshedRespList = result[3];
                List<Integer> unreadMailNumList = result[4];
                List<List> cooperationRequestOverTimeList = result[5];
            	
                int i;

            	// Groups are appended in this order, so tips play as rejected friend requests,
            	// rejected cooperations, finished cooperations, cooperation requests and then
            	// no-response tips, even though result index 2 is read before index 3.
            	if (!rejectedAddFriendRespList.isEmpty()) {
                    homeScene.tipMsgList_buf.addAll(rejectedAddFriendRespList);
                    // One id per payload keeps the two buffers aligned; each loop below does the
                    // same for its group.
                    for(i = 0; i < rejectedAddFriendRespList.size(); i++){
                        homeScene.tipMsgIdList_buf.add(R.string.tip_reject_add_frd);
                    }
                }
            	
            	if (!rejectedCooperationRespList.isEmpty()) {
                    homeScene.tipMsgList_buf.addAll(rejectedCooperationRespList);
                    for(i = 0; i < rejectedCooperationRespList.size(); i++)
                    {
                        homeScene.tipMsgIdList_buf.add(R.string.tip_reject_your_cooperation);
                    }
                }

            	if (!ooperationFinshedRespList.isEmpty()) {

                    homeScene.tipMsgList_buf.addAll(ooperationFinshedRespList);

                    for (List list : ooperationFinshedRespList) {
                        homeScene.tipMsgIdList_buf.add(R.string.tip_cooperation_finished_reward);
                    }
                }

                if (!reqCooperationList.isEmpty()) {

                    homeScene.tipMsgList_buf.addAll(reqCooperationList);

                    for (List list : reqCooperationList) {
                        homeScene.tipMsgIdList_buf.add(R.string.tip_cooperation_request);
                    }
                }
                // Only the first entry is used as the unread mail count; it is cached on the
                // player and adds no tip.
                if (!unreadMailNumList.isEmpty()) {
                    DebugLog.i("Unread Mail Num From Server: "
                            + String.valueOf(unreadMailNumList.get(0)));
                    UserProfileHelper.getPlayer().setUnreadMailNumCache(
                            unreadMailNumList.get(0));
                }
                
                if (!cooperationRequestOverTimeList.isEmpty()) {

                    homeScene.tipMsgList_buf.addAll(cooperationRequestOverTimeList);

                    for (Object o : cooperationRequestOverTimeList) {
                        homeScene.tipMsgIdList_buf.add(R.string.tip_no_response);
                    }
                }

            	// Called only from this success handler, after every group has been buffered, so
            	// the scene enters with its complete tip queue.
            	listener.onSucceed();
            }
        }, new OnFailReconnectCallback(HomeScene.class.getName(), true));
    }


}
