/*
 * Guides the player through visiting a virtual friend as a tutorial task. On enter it sets a
 * static flag and registers static hooks on the friend list and friend home scenes, and it wraps
 * the teaching state's click listener so that the show-friends button is reported to analytics.
 * When cooperation starts, a go-home listener is installed on both scenes and the task dialog is
 * shown; going home ends the task and clears every hook set here. requestFriendsWorldList builds a
 * fake other player from string resources and opens the friend list, which reads that player back
 * through getVirtualUserInfo.
 */
package com.dalrolio.quefly.animalnations.scene.task;

import android.content.res.Resources;
import android.view.View;

import com.dalrolio.quefly.animalnations.GameActivity;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.scene.GameFSM;
import com.dalrolio.quefly.animalnations.scene.LoadingScene;
import com.dalrolio.quefly.animalnations.scene.VirtualFriendHomeScene;
import com.dalrolio.quefly.animalnations.scene.VirtualFriendListScene;
import com.dalrolio.quefly.animalnations.scene.home.TeachingState;
import com.dalrolio.quefly.animalnations.scene.stage.HomeStageGLView;
import com.dalrolio.quefly.animalnations.ui.UIManager;
import com.dalrolio.quefly.animalnations.ui.UITaskDialog;
import com.dalrolio.quefly.animalnations.user.SimpleUserInfo;
import com.dalrolio.quefly.animalnations.user.UserInfo;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.dalrolio.quefly.animalnations.util.Analytic;
import com.dalrolio.quefly.animalnations.util.IndicatorsUtil;
import com.dorrano.core.ModelBaseManager;
import com.dorrano.items.owned.ItemsCollection;
import com.dorrano.items.owned.OwnedItem;
import com.dorrano.items.spec.AsObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import model.item.TaskItem;
import model.item.itemspec.FrdGuideTaskSpec;
import model.user.UserProfile;

public class FrdGuideTask extends BaseTask implements
        TeachingState.IRequestFriendsWorldList {
    /**
     * Static, so other code can ask isOnFrdGuideTask without holding the task. It is set in enter
     * and cleared only by the go-home listener.
     */
    private static boolean isDoingFrdGuideTask = false;
    /**
     * The teaching state's own listener, captured in enter so the wrapper can delegate every click
     * to it.
     */
    View.OnClickListener onClickListenerCache;
    View.OnClickListener onClickListenerWrapper;
    /**
     * Shown as the dialog body, under taskTitle, when cooperation starts.
     */
    String hint;

    public FrdGuideTask(TaskItem ti) {
        super(ti);

        // The task item's spec must be a FrdGuideTaskSpec, or this cast throws ClassCastException.
        FrdGuideTaskSpec spec = (FrdGuideTaskSpec) ti.getItemSpec();
        this.hint = spec.getHint();
    }

    @Override
    public void enter(final TeachingState t) {
        super.enter(t);
        isDoingFrdGuideTask = true;

        // The hook is set on the scene class rather than on an instance, so it also reaches scenes
        // created after enter.
        VirtualFriendHomeScene.setOnFrdGuideTaskCooperationListener(new VirtualFriendHomeScene.OnFrdGuideTaskCooperationListener() {
            public void onCooperationStart() {
                // A single go-home listener is shared by the home and list scenes, so leaving from
                // either one ends the task.
                VirtualFriendHomeScene.OnFrdGuideTaskGoHomeListener goHomeListener = new VirtualFriendHomeScene.OnFrdGuideTaskGoHomeListener() {

                    public void onRequestGoHome() {
                        // The task ends first, then every static hook from enter and the fake
                        // other player are cleared, so later friend visits no longer take the
                        // tutorial paths.
                        FrdGuideTask.this.end();
                        isDoingFrdGuideTask = false;
                        UserProfileHelper.setOtherPlayer(null);
                        VirtualFriendHomeScene
                                .setOnFrdGuideTaskCooperationListener(null);
                        VirtualFriendHomeScene.setOnFrdGuideTaskGoHomeListener(null);
                        VirtualFriendListScene.setOnFrdGuideTaskGoHomeListener(null);
                        onClickListenerWrapper = null;
                        VirtualFriendListScene.setOnTutorialFrdGuideTask(null);
                        VirtualFriendHomeScene.setOnTutorialFrdGuideTask(null);
                        IndicatorsUtil.clear();
                    }
                };
                VirtualFriendHomeScene.setOnFrdGuideTaskGoHomeListener(goHomeListener);
                VirtualFriendListScene.setOnFrdGuideTaskGoHomeListener(goHomeListener);

                final UITaskDialog dlg = new UITaskDialog();
                // Removes the reward hint when the dialog is dismissed.
                dlg.setOnDismissListener(new UIManager.IDlgOnDismissListener() {
                    public void onDismiss() {
                        dlg.removeRewardHint();
                    }
                });

                dlg.show(taskTitle, hint);
            }
        });

        // Each callback reports one tutorial step, numbered 1 to 4, through tutorialGetIndex
        // together with the current finished count.
        final OnTutorialFrdGuideTaskListener onTutorialFrdGuideTaskListener = new OnTutorialFrdGuideTaskListener() {
            public void onClickFriendButton() {
                Analytic.tutorialOnTask(getSpecId(), Analytic.tutorialGetIndex(1,getCurrentFinishedCount()),"");
            }

            public void onSelectedFriend() {
                Analytic.tutorialOnTask(getSpecId(), Analytic.tutorialGetIndex(2,getCurrentFinishedCount()),"");
            }

            public void onSelectedBuilding() {
                Analytic.tutorialOnTask(getSpecId(), Analytic.tutorialGetIndex(3,getCurrentFinishedCount()),"");
            }

            public void onCooperation() {
                Analytic.tutorialOnTask(getSpecId(), Analytic.tutorialGetIndex(4,getCurrentFinishedCount()),"");
            }
        };

        // Captured before the replacement below, because the wrapper needs the original to forward
        // to.
        onClickListenerCache = t.getOnClickListener();
        onClickListenerWrapper = new View.OnClickListener() {
            public void onClick(View v) {
                // The original handler runs first, so the button keeps its normal effect; the
                // analytics step is logged afterwards.
                onClickListenerCache.onClick(v);
                if (v.getId() == R.id.homescene_pstate_btn_show_friends) {
                    onTutorialFrdGuideTaskListener.onClickFriendButton();
                }

            }
        };

        t.setOnClickListener(onClickListenerWrapper);

        VirtualFriendListScene.setOnTutorialFrdGuideTask(onTutorialFrdGuideTaskListener);
        VirtualFriendHomeScene.setOnTutorialFrdGuideTask(onTutorialFrdGuideTaskListener);

    }

    @Override
    protected boolean onDialogClosed() {
        return false;
    }

    public void requestFriendsWorldList() {
        // The scene change runs on the draw thread. Inside the loading scene's runnable, the fake
        // player must be set as the other player before changeToFriendListScene, because
        // getVirtualUserInfo reads it back from UserProfileHelper.
        HomeStageGLView.getInstance().runOnDrawThread(new Runnable() {

            public void run() {
                GameFSM.getInstance().changeScene(
                        new LoadingScene(new Runnable() {

                            public void run() {
                                UserProfileHelper
                                        .setOtherPlayer(createVirtualUser());
                                VirtualFriendListScene
                                        .changeToFriendListScene(getVirtualUserInfo());
                            }
                        }));
            }
        });
    }

    public static boolean isOnFrdGuideTask() {
        return isDoingFrdGuideTask;
    }

    /**
     * Reads the other player set by requestFriendsWorldList and changes its cooperate state to 1
     * and its relation state to 2 before copying its fields, so it fails if no other player is
     * set. The returned list always holds exactly one entry.
     */
    public List<UserInfo> getVirtualUserInfo() {
        UserProfileHelper otherPlayer = UserProfileHelper.getOtherPlayer();
        otherPlayer.setCooperateState((short) 1);
        otherPlayer.setRelationState((short) 2);
        List<UserInfo> ret = new ArrayList<UserInfo>();
        UserInfo uinfo = new SimpleUserInfo(otherPlayer.getNickName(),
                otherPlayer.getUid(), otherPlayer.getHeadIcon(),
                otherPlayer.getLevel(), otherPlayer.getTownId(),
                otherPlayer.getCooperateState(), otherPlayer.isOwner(),
                otherPlayer.getRelationState());
        ret.add(uinfo);
        return ret;
    }

    /**
     * The profile, the normal items and the villager items each come from a string resource parsed
     * as an AsObject; the "" + turns the resource CharSequence into a String.
     */
    private UserProfile createVirtualUser() {
        UserProfile ret = new UserProfile(false);

        AsObject asObj;
        Resources res = GameActivity.getInstance().getResources();
        asObj = new AsObject("" + res.getText(R.string.userprofile));
        ret.parseFromObject(asObj, null);
        asObj = new AsObject("" + res.getText(R.string.normalitems));
        initVirtualCollection(ret.getNormalItems(), asObj);
        asObj = new AsObject("" + res.getText(R.string.villageritems));
        initVirtualCollection(ret.getVillagerItems(), asObj);
        return ret;
    }

    /**
     * Left empty so that this task runs none of the base shop-filter restore.
     */
    @Override
    protected void restoreFilterForShop() {
    }

    /**
     * Empties the collection, then adds one item for each property whose value is an AsObject with
     * a non-null, non-blank uid. The item type comes from the collection and the spec id from that
     * value's itemId, which must be present because its toString is called directly. Entries for
     * which no model item can be created are skipped.
     */
    @SuppressWarnings("unchecked")
	private void initVirtualCollection(ItemsCollection collection,
                                       AsObject asobj_) {
        collection.clear();
        if (asobj_ instanceof AsObject) {
            AsObject asobj = asobj_;
            Map.Entry<String, Object> ent;
            OwnedItem item;
            String id;
            Object value;
            for (Iterator<Map.Entry<String, Object>> i = asobj.properties
                    .entrySet().iterator(); i.hasNext();) {
                ent = i.next();
                value = ent.getValue();
                if (value instanceof AsObject) {
                    value = ((AsObject) value).getProperty("uid");
                    if (value != null) {
                        id = value.toString();
                        if (id == null || "".equals(id.trim())) {
                            continue;
                        }

                        // The uid only decides whether an entry is kept; the itemId selects the
                        // spec that the model item is built from.
                        id = ((AsObject) ent.getValue()).getProperty("itemId").toString();

                        item = ModelBaseManager.instance().createModelItem(
                                collection.itemType, id, false);
                        if (item != null) {
                            item.parseFromObject(((AsObject) ent.getValue()),
                                    null);
                            collection.addItem(item);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void enterTaskIndicator() {
        // Only the first of the three right-bottom system menu indicators is turned on, before the
        // base indicator setup runs.
        IndicatorsUtil.setRightBottomSystemMenuIndicate(new boolean[]{true, false, false});
        super.enterTaskIndicator();
    }

    /**
     * Four tutorial checkpoints. One implementation is built in enter and handed to both friend
     * scenes.
     */
    public interface OnTutorialFrdGuideTaskListener {
        void onClickFriendButton();

        void onCooperation();

        void onSelectedBuilding();

        void onSelectedFriend();
    }
}
