/*
 * Action whose success handler grants the share reward: it reads reward pairs from the GSS0 item
 * spec and, if LevelUpState's addGolds flag is set, adds each pair to the player's attributes,
 * clears the flag and shows a tip listing the rewards. Otherwise it shows the tip with no rewards.
 * A failure goes to a reconnect callback with a fixed label.
 */
package com.dalrolio.quefly.animalnations.dorrano.action;

import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.scene.home.LevelUpState;
import com.dalrolio.quefly.animalnations.ui.UIManager;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.dalrolio.quefly.animalnations.util.DebugLog;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;
import com.dalrolio.quefly.animalnations.dorrano.common.AbstractEventListener;
import com.dalrolio.quefly.animalnations.dorrano.common.OnFailReconnectCallback;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;
import com.dorrano.items.spec.ItemSpecManager;
import com.dorrano.users.actions.Action;

import model.item.itemspec.GdpShareSpec;

import user.CSUserProfileHelper;

public class GdpShareAction extends Action
{
    public GdpShareAction(AsObject params)
    {
        super(params, null, null);
        _onSuccess = new AbstractEventListener()
        {
            @Override
            public void doPerformEvent(DorraNoEvent arg0)
            {
                // Looked up when the share succeeds, not when the action is built; the cast
                // assumes the GSS0 entry is a GdpShareSpec.
                GdpShareSpec gdbshareSpec = (GdpShareSpec) ItemSpecManager.getInstance().getItem("GSS0");
                int[][] rewardParams = gdbshareSpec.getRewardParams();
                if (LevelUpState.getaddGolds())
                {
                    int[] rewardKeys = new int[rewardParams.length];
                    int[] rewardValues = new int[rewardParams.length];
                    int i = 0;
                    // Each row is read as an attribute key and an amount: rows {{1,50},{2,10}}
                    // give keys {1,2}, values {50,10}, and increaseAttribute is called with (1,50)
                    // and then (2,10).
                    for (int[] param : rewardParams)
                    {
                        rewardKeys[i] = param[0];
                        rewardValues[i] = param[1];
                        CSUserProfileHelper.increaseAttribute(UserProfileHelper.getPlayer().getUserProfile(), (short) rewardKeys[i], rewardValues[i]);
                        i++;
                    }

                    // Once cleared, a later share success adds nothing and takes the no-reward
                    // branch until the flag is set true again.
                    LevelUpState.setaddGolds(false);

                    UIManager.showTipDlg_AnyTouchDismiss(LanguageUtil.getText(R.string.tip_share_success), rewardKeys, rewardValues);
                }
                else
                {
                    UIManager.showTipDlg_AnyTouchDismiss(true, LanguageUtil.getText(R.string.tip_share_success), null);
                }
            }
        };

        _onFail = new OnFailReconnectCallback("Share-AddGolds Failed!", true);
        DebugLog.d(getName() + " send ->" + params.toJSONString());
    }
}
