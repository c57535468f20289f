/*
 * Starts the DorraNo engine once, keeps whether it is ready in one static flag, and loads a user
 * profile and its six item collections, turning engine events into the caller's success and
 * failure listeners. initEngine writes the engine settings and registers a one-shot resource
 * listener before calling init. Only RESOURCE_LOADED sets the flag, so a failed start can be
 * retried, and destroyEngine clears it again. loadUserProfile builds and starts loading a profile,
 * and loadItems takes a UserProfile and reports success once all six of its collection loads have
 * succeeded.
 */
package com.dalrolio.quefly.animalnations.dorrano;

import com.dalrolio.quefly.animalnations.GameActivity;
import com.dalrolio.quefly.animalnations.util.DebugLog;
import com.dalrolio.quefly.animalnations.util.IndicatorsUtil;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;
import com.dalrolio.quefly.animalnations.dorrano.common.AbstractEventListener;
import com.dorrano.core.Config;
import com.dorrano.core.DorraNo;
import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.tasks.net.Remoting;
import com.dorrano.users.actions.ActionManager;
import com.dorrano.users.auditchanges.AuditChangeManager;
import com.dorrano.utils.DorraNoLogger;

import model.user.UserProfile;

/**
 * Static entry point for starting and stopping the DorraNo engine and loading the player profile
 * and its item collections. The engine state is one static flag shared by all callers.
 */
public class DorraNoWrapper
{
    /**
     * Set true only by the RESOURCE_LOADED handler and false only by destroyEngine; a load error
     * leaves it false, so the next initEngine runs the full setup again.
     */
    private static boolean isEngineInited = false;

    public static void initEngine(IEventListener onSuccess, IEventListener onFailed)
    {
        if (!isEngineInited)
        {
            doInitEngine(onSuccess, onFailed);
        }
        else
        {
            // Already started: the success listener is called at once with a null event, so a
            // listener passed here has to accept null.
            onSuccess.performEvent(null);
        }
    }

    public static void destroyEngine()
    {
        // The flag is cleared before deinit, so the next initEngine goes through doInitEngine
        // rather than reporting success straight away.
        isEngineInited = false;
        DorraNo.instance().deinit();
    }

    private static void doInitEngine(final IEventListener onSuccess, final IEventListener onFailed)
    {
        // All of these static settings are written before init is called at the end of this
        // method.
        DorraNoLogger.OUTPUT_LEVEL = 2;
        Config.setConfig("lang", LanguageUtil.getSpecLanguage());
        Config.setConfig("gateway", com.dalrolio.quefly.animalnations.util.Config.getXcGateway());
        // Reset to an empty string at every engine start; loadUserProfile sets it to the uid when
        // loading the player's own profile.
        Config.setConfig("sig_user", "");
        ActionManager.minLength = 3;
        ActionManager.enableQueued = true;
        ActionManager.enableQueuedContinueOnError = false;
        AuditChangeManager.minLength = 3;
        AuditChangeManager.enableQueued = true;
        AuditChangeManager.enableQueuedContinueOnError = false;
        Config.setConfig("localGDP", "false");
        Remoting.CONNECTION_TIMEOUT = 150000;
        Remoting.SO_TIMEOUT = 150000;
        DorraNo.autoLogin = false;
        // Item auto-loading is off from engine start; openAutoLoadItem is the only method here
        // that turns it back on.
        closeAutoLoadItem();
        DorraNo.sessionEnabled = true;

        // One-shot listener: whichever of the two events arrives first, it removes itself from
        // both, so later resource events no longer reach these callbacks.
        IEventListener onResouceEventWrapper = new AbstractEventListener()
        {

            @Override
            public void doPerformEvent(DorraNoEvent paramDorraNoEvent)
            {
                if (DorraNoEvent.RESOURCE_LOADED.equals(paramDorraNoEvent.getType()))
                {
                    isEngineInited = true;
                    DebugLog.d("Load", "RESOURCE_LOADED ");
                    if (onSuccess != null)
                    {
                        onSuccess.performEvent(paramDorraNoEvent);
                    }
                }
                else if (DorraNoEvent.RESOURCE_LOAD_ERROR.equals(paramDorraNoEvent.getType())
                        && onFailed != null)
                {

                    onFailed.performEvent(paramDorraNoEvent);
                }

                DorraNo.instance().removeEventListener(DorraNoEvent.RESOURCE_LOAD_ERROR, this);
                DorraNo.instance().removeEventListener(DorraNoEvent.RESOURCE_LOADED, this);
            }
        };

        // Both listeners are added before init is called, so the result is caught even if init
        // reports it before returning.
        DorraNo.instance().addEventListener(DorraNoEvent.RESOURCE_LOAD_ERROR, onResouceEventWrapper);
        DorraNo.instance().addEventListener(DorraNoEvent.RESOURCE_LOADED, onResouceEventWrapper);
        DorraNo.instance().init(GameActivity.getInstance());
    }

    public static void openAutoLoadItem()
    {
        DorraNo.autoLoadItems = true;
    }

    public static void closeAutoLoadItem()
    {
        DorraNo.autoLoadItems = false;
    }

    /**
     * Builds a new UserProfile for uid and starts its load; for the player's own profile it first
     * sets sig_user and makes the profile the engine's owner user, both before load is called.
     */
    public static void loadUserProfile(final String uid, boolean isSelf, final IEventListener onProfileLoaded, final IEventListener onProfileLoadedError)
    {
        final UserProfile up = new UserProfile(isSelf);
        up.setUid(uid);

        if (isSelf)
        {
            Config.setConfig("sig_user", uid);
            DorraNo.instance().setOwnerUser(up);
        }

        // Removes itself from the profile after the first load or error event, so later profile
        // events on this profile do not reach the callbacks again.
        IEventListener onEventWrapper = new AbstractEventListener()
        {
            @Override
            public void doPerformEvent(DorraNoEvent paramDorraNoEvent)
            {
                if (DorraNoEvent.PROFILE_LOADED.equals(paramDorraNoEvent.getType()))
                {
                    if (onProfileLoaded != null)
                    {
                        onProfileLoaded.performEvent(paramDorraNoEvent);
                    }

                    up.removeEventListener(DorraNoEvent.PROFILE_LOADED, this);
                    up.removeEventListener(DorraNoEvent.PROFILE_LOAD_ERROR, this);
                }
                else if (DorraNoEvent.PROFILE_LOAD_ERROR.equals(paramDorraNoEvent.getType()))
                {
                    if (onProfileLoadedError != null)
                    {
                        onProfileLoadedError.performEvent(paramDorraNoEvent);
                    }
                    up.removeEventListener(DorraNoEvent.PROFILE_LOADED, this);
                    up.removeEventListener(DorraNoEvent.PROFILE_LOAD_ERROR, this);
                }
            }
        };

        up.addEventListener(DorraNoEvent.PROFILE_LOADED, onEventWrapper);
        up.addEventListener(DorraNoEvent.PROFILE_LOAD_ERROR, onEventWrapper);
        up.load(null, null);
        // Runs right after load is started, not when the profile has finished loading.
        IndicatorsUtil.clear();
    }

    public static boolean isEngineInited()
    {
        return isEngineInited;
    }

    /**
     * Success target for loadItems: 6 equals the number of collection loads started at the end of
     * that method, so adding or removing one there needs this value changed too. It is unboxed to
     * int for the == test.
     */
    public static Integer itemSuccessFinished = 6;

    public static void loadItems(final UserProfile up, final IEventListener onItemsLoaded,
                                 final IEventListener onItemsLoadError)
    {
        // Counts this call's successful collection loads only. When it reaches
        // itemSuccessFinished, onItemsLoaded fires once. A failure does not advance it.
        final int[] itemSuccessCounter = {0};
        IEventListener onEventSuccessWrapper = new AbstractEventListener()
        {
            @Override
            public void doPerformEvent(DorraNoEvent evt)
            {
                // The lock keeps increment and test together if successes arrive on different
                // threads, so only one success sees the count reach 6. Example: five successes and
                // one failure leave it at 5, and only onItemsLoadError is ever called.
                synchronized (itemSuccessCounter)
                {
                    itemSuccessCounter[0]++;
                    if (itemSuccessCounter[0] == itemSuccessFinished)
                    {
                        if (onItemsLoaded != null)
                        {
                            onItemsLoaded.performEvent(evt);
                        }
                    }
                }
            }
        };

        IEventListener onEventFailWrapper = new AbstractEventListener()
        {
            @Override
            public void doPerformEvent(DorraNoEvent evt)
            {
                // Nothing is counted here: each failure event is passed straight on, so a caller
                // can be told more than once when several collections fail.
                if (onItemsLoadError != null)
                {
                    onItemsLoadError.performEvent(evt);
                }
            }
        };

        up.getNormalItems().load(onEventSuccessWrapper, onEventFailWrapper);
        up.getVillagerItems().load(onEventSuccessWrapper, onEventFailWrapper);
        up.getTaskItems().load(onEventSuccessWrapper, onEventFailWrapper);
        up.getMapInfos().load(onEventSuccessWrapper, onEventFailWrapper);
        up.getBagItems().load(onEventSuccessWrapper, onEventFailWrapper);
        up.getCooperationRequestFromFriends().load(onEventSuccessWrapper, onEventFailWrapper);
    }
}
