/*
 * Celebrates a rise in player level and then chains the follow-up prompts. enter plays the
 * level-up sound, pauses drawing of the home stage and shows the level-up dialog for toLevel. It
 * also asks the server to record the new last level. When that dialog is dismissed the scene moves
 * to its teaching state. If toLevel matches a configured rating level, a rating prompt is shown,
 * and after it a check for a level-matched cross-promotion gift. That gift can bring a
 * server-issued reward code and dialog. leave hides the dialog and resumes stage drawing.
 */
package com.dalrolio.quefly.animalnations.scene.home;

import android.view.View;

import com.dalrolio.quefly.animalnations.GameActivity;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.scene.HomeScene;
import com.dalrolio.quefly.animalnations.scene.Scene;
import com.dalrolio.quefly.animalnations.scene.SceneState;
import com.dalrolio.quefly.animalnations.scene.stage.HomeStageGLView;
import com.dalrolio.quefly.animalnations.social.SNSShareWrapper;
import com.dalrolio.quefly.animalnations.sound.GameSound;
import com.dalrolio.quefly.animalnations.ui.UICommentScoreDialog;
import com.dalrolio.quefly.animalnations.ui.UILevelUpDialog;
import com.dalrolio.quefly.animalnations.ui.UIManager;
import com.dalrolio.quefly.animalnations.ui.UIVirusPopularizeDialog;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.dalrolio.quefly.animalnations.util.Config;
import com.dalrolio.quefly.animalnations.util.DebugLog;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;
import com.dalrolio.quefly.animalnations.dorrano.action.SyncUserLastLevelAction;
import com.dalrolio.quefly.animalnations.dorrano.common.AbstractEventListener;
import com.dalrolio.quefly.animalnations.dorrano.common.OnFailReconnectCallback;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;
import com.dorrano.items.spec.ItemBase;
import com.dorrano.items.spec.ItemSpecManager;
import com.dorrano.tasks.base.TaskEvent;
import com.dorrano.tasks.net.Remoting;

import java.util.List;

import model.item.itemspec.AppRaterSpec;
import model.item.itemspec.TipSwitchSpec;
import model.item.itemspec.VirusPopularizeSpec;
import model.user.UserProfile;

public class LevelUpState extends SceneState {

    private HomeScene hScene;

    UILevelUpDialog levelUpDialog;

    /**
     * The level just reached; it picks the dialog content and is matched against both the rating
     * levels and the promotion gift levels.
     */
    private int toLevel;
    private int fromLevel;

    UICommentScoreDialog commentscoreDialog;


    public LevelUpState(SceneState nextState, int fromLevel, int toLevel) {
        this.fromLevel = fromLevel;
        this.toLevel = toLevel;
    }

    public LevelUpState(int fromLevel, int toLevel) {
        this.fromLevel = fromLevel;
        this.toLevel = toLevel;
    }

    /**
     * Static, so one flag is shared by every instance; enter sets it true each time and nothing
     * here sets it back to false.
     */
    public static boolean addGolds = false;
    public static boolean getaddGolds()
    {
        return addGolds;
    }
    public static void setaddGolds(boolean b)
    {
        addGolds = b;
    }

    @Override
    public void enter(Scene scene, SceneState oldState) {
        // Runs before hScene is assigned. On success the callback sets the stored lastLevel to the
        // level reached, so a jump from 4 to 6 gives 6.
        SyncUserLastLevelToServer();
        hScene = (HomeScene) scene;

        GameSound.getIns().playGameLevelUpSound();
        addGolds = true;
        levelUpDialog = new UILevelUpDialog();
        levelUpDialog.setOnDismissListener(new UIManager.IDlgOnDismissListener(){

            @Override
            public void onDismiss() {
                DebugLog.d("Level up Dialog is dismissing!");

                //升级引导
                hScene.gotoTeachingState();

                // True once a rating dialog is shown, which then defers the promotion check to
                // that dialog's own dismissal, so the check runs once on either path.
                boolean flagCity=false;
                if(getCommentScoreSwitch()==true)
                {
                    AppRaterSpec raterSpec = (AppRaterSpec) ItemSpecManager.getInstance()
                            .getItem("ARS0");
                    short[] level = raterSpec.getLevel();
                    // With rating levels {5, 10}: toLevel 10 shows the rating dialog and the break
                    // stops the loop, while toLevel 7 leaves the flag false and the promotion
                    // check runs at once.
                    for(int i = 0; i < level.length; i ++)
                    {
                        if(toLevel == level[i])
                        {
                            flagCity =true;
                            commentscoreDialog = new UICommentScoreDialog();
                            commentscoreDialog.setonDismissListener(new UIManager.IDlgOnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    checkPopPopularizeAD();
                                }
                            });
                            commentscoreDialog.show();
                            break;
                        }
                    }
                }
                if(flagCity==false)
                {
                    checkPopPopularizeAD();
                }
            }
        });
        levelUpDialog.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SNSShareWrapper mSNSShareWrapper = new SNSShareWrapper();
                mSNSShareWrapper.setShowType(2);
                mSNSShareWrapper.setShareDesc(LanguageUtil.getText(R.string.tip_share_level_up_message));
                mSNSShareWrapper.showSNS_ShareDlg();


            }
        });
        // Drawing stays off while the dialog is up; leave turns it back on.
        HomeStageGLView.getInstance().setDrawing(false);
        DebugLog.d("Home View Drawing closed..");
        levelUpDialog.show(toLevel);


    }

    private void SyncUserLastLevelToServer(){
        // The request is sent with no properties.
        final AsObject params = new AsObject();
        SyncUserLastLevelAction action = new SyncUserLastLevelAction(params, new AbstractEventListener() {
            @Override
            public void doPerformEvent(DorraNoEvent arg0) {
                UserProfile upMe = UserProfileHelper.getPlayer().getUserProfile();
                int lastLevel = upMe.getLevel();
                upMe.setLastLevel(lastLevel);
            }
        }, new OnFailReconnectCallback(SyncUserLastLevelAction.class.getName(),true));
        action.execute();
    }

    /**
     * Scans the VirusPopularize spec group for the first enabled spec whose level equals toLevel
     * and POSTs a certificate request for it with the player uid and the spec id. The break means
     * at most one request per level-up, even if several specs match. An empty group only logs.
     */
    private void checkPopPopularizeAD(){
        DebugLog.d("Popularize","checkPopPopularizeAD-");
        List<ItemBase> items = ItemSpecManager.getInstance().getItemsInGroup("VirusPopularize");
        if(!items.isEmpty()){
            for(ItemBase item:items){
                final VirusPopularizeSpec giftSpec = (VirusPopularizeSpec)item;
                DebugLog.d("AD","gift-->lv="+giftSpec.getLevel()+" icon="+giftSpec.getGiftIcon()+giftSpec.getDescription());
                if(giftSpec.getEnable() && giftSpec.getLevel() == toLevel){
                    String command = "rest/crossPromotion/createCertificate";
                    AsObject params = new AsObject();
                    params.setProperty("userProfileUid", UserProfileHelper.getPlayer().getUid());
                    params.setProperty("giftSpecId", giftSpec.getId());

                    Remoting serviceExecutor = new Remoting(command, params, Remoting.RemotingMethod.POST, Config.getXcGateway());
                    serviceExecutor.addEventListener(TaskEvent.TASK_COMPLETE,
                            new AbstractEventListener() {
                                @Override
                                public void doPerformEvent(DorraNoEvent paramDorraNoEvent) {
                                    Remoting r = (Remoting) paramDorraNoEvent.getTarget();
                                    // The response must carry a data object with rewardCode; the
                                    // reward dialog is built from that code and the matched spec.
                                    AsObject data = (AsObject) r.response.getContentAsObject().getProperty("data");
                                    final String rewardCode = (String) data.getProperty("rewardCode");
                                    DebugLog.d("Popularize", "receive PopularizeAD code -"+rewardCode);

                                    // The dialog is posted to the UI thread because it is built
                                    // inside the network completion callback.
                                    GameActivity.getInstance().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            UIVirusPopularizeDialog popularizeDlg = new UIVirusPopularizeDialog(GameActivity.getInstance(),R.style.adtip_dialog,giftSpec,rewardCode);
                                            popularizeDlg.show();
                                        }
                                    });
                                }

                            });
                    serviceExecutor.addEventListener(TaskEvent.TASK_ERROR,
                            new OnFailReconnectCallback(LevelUpState.class.getName(),true));
                    serviceExecutor.execute();
                    DebugLog.d("Popularize",UserProfileHelper.getPlayer().getNickName()+"\t send PopularizeAD request"+params.toJSONString());
                    break;
                }
            }
        }else{
            DebugLog.d("Popularize","---no-PopularizeAD---");
        }
    }

    @Override
    public void leave(Scene scene, SceneState newState) {
        levelUpDialog.hide();

        HomeStageGLView.getInstance().setDrawing(true);

    }

    /**
     * Goes straight to the teaching state and consumes the key.
     */
    @Override
    public boolean onBackKey(){
        hScene.gotoTeachingState();
        return true;
    }

    /**
     * The rating prompt needs both the global comment setting and the tip switch with id 1 to be
     * on.
     */
    private static boolean getCommentScoreSwitch()
    {
        if(Config.goComment()) {
            return getTipSwitch(1);
        }
        return false;
    }

    /**
     * The first TipSwitch spec whose tip id equals type decides. If none matches the switch counts
     * as on, so with goComment on and no spec for id 1 the rating prompt is enabled.
     */
    private static boolean getTipSwitch(int type){
        List<ItemBase> tipswitchSpec = ItemSpecManager.getInstance().getItemsInGroup("TipSwitch");
        for(ItemBase ts : tipswitchSpec)
        {
            TipSwitchSpec spec = (TipSwitchSpec)ts;
            if(spec.getTipId() == type)
            {
                return spec.getTipSwitch();
            }

        }
        return true;
    }


}
