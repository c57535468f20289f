/*
 * Sends game telemetry through the CloudAnalytic client, always passing GameActivity.getInstance()
 * as the context. Milestone and tutorial reports go out only when SQLiteHelper.queryData returns
 * false for their key. Count events carry an action name, five string slots and a count, and most
 * of them fill one slot with the current player's level from UserProfileHelper. User-field events
 * are built as UserField objects holding an app id, an event code, a JSON payload from AsObject, a
 * user id and a timestamp. Two static flags record whether the start button was hit and the main
 * game entered; this class only stores and returns them.
 */
package com.dalrolio.quefly.animalnations.util;

import com.dalrolio.quefly.animalnations.GameActivity;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.dorrano.analytic.CloudAnalytic;
import com.dorrano.analytic.user.UserField;
import com.dorrano.analytic.utils.XTimeStamp;
import com.dorrano.analytic.utils.Xutils;
import com.dorrano.items.spec.AsObject;
import com.dorrano.items.spec.ItemSpec;

import model.item.NormalItem;
import model.item.itemspec.NormalItemSpec;
import model.user.UserProfile;

import org.json.JSONObject;

import user.CSUserProfileHelper;

public class Analytic
{
    /**
     * Action name shared by the older count events; their label slot carries the player level and
     * their type slot one of the constants below.
     */
    private static final String COUNT_ACTION_NAME = "UserLevel";

    /**
     * Prefix for level milestone keys, so level 5 becomes "Level_5".
     */
    private static final String LEVEL_HEAD = "Level_";
    private static final String TASK_HEAD = "Task_";
    private static final String OWNED_ITEM = "own_item";
    private static final String ADD_FRIEND = "add_friend";
    private static final String HAVE_FRIEND = "have_friend";
    private static final String GO_TO_FRIEND_WORK = "go_to_friend_work";
    private static final String GO_TO_FRIEND = "go_to_friend";
    private static final String USE_DIAMOND_TYPE = "use_diamond_type";
    private static final String BUY_DIAMOND_CLASS = "buy_diamond_class";
    private static final String TRADE = "trade";
    /**
     * Fixed milestone keys, checked through SQLiteHelper.queryData like the dynamic ones.
     */
    private static final String TASK_OPENGAME_0 = "task_OpenGame_0";
    private static final String TASK_HITSTART_1 = "task_HitStart_1";
    private static final String TASK_MAINGAME_2 = "task_MainGame_2";
    private static boolean isHitStartButton = false;
    private static boolean isEnterMainGame = false;
    
    

    public static boolean isHitStartButton()
    {
        return isHitStartButton;
    }

    /**
     * Nothing in this class reads the flags; they are only set and returned here.
     */
    public static void setHitStartButton(boolean isHitStartButton)
    {
        Analytic.isHitStartButton = isHitStartButton;
    }

    public static boolean isEnterMainGame()
    {
        return isEnterMainGame;
    }

    public static void setEnterMainGame(boolean isEnterMainGame)
    {
        Analytic.isEnterMainGame = isEnterMainGame;
    }

    /**
     * Sent only when SQLiteHelper.queryData returns false for the key; the same check guards every
     * milestone method below.
     */
    public static void milestoneOnOpenGame()
    {
        if (!SQLiteHelper.queryData(TASK_OPENGAME_0))
        {
            String actionName = TASK_OPENGAME_0;
            CloudAnalytic.instance().trackEvent(GameActivity.getInstance(), "milestone", actionName, "", "", "", "",
                    "", 1);
        }
    }

    public static void milestoneOnHitStartButton()
    {
        if (!SQLiteHelper.queryData(TASK_HITSTART_1))
        {
            String actionName = TASK_HITSTART_1;
            CloudAnalytic.instance().trackEvent(GameActivity.getInstance(), "milestone", actionName, "", "", "", "",
                    "", 1);
        }
    }

    public static void milestoneOnEnterGameMain()
    {
        if (!SQLiteHelper.queryData(TASK_MAINGAME_2))
        {
            String actionName = TASK_MAINGAME_2;
            CloudAnalytic.instance().trackEvent(GameActivity.getInstance(), "milestone", actionName, "", "", "", "",
                    "", 1);
        }
    }

    /**
     * The task spec id itself is both key and action name, unlike milestoneOnLeveUp which prefixes
     * the level.
     */
    public static void milestoneOnTaskFinished(String taskSpecId)
    {
        if (!SQLiteHelper.queryData(taskSpecId))
        {
            String actionName = taskSpecId;
            CloudAnalytic.instance().trackEvent(GameActivity.getInstance(), "milestone", actionName, "", "", "", "",
                    "", 1);
        }
    }

    public static void milestoneOnLeveUp(int level)
    {
        // Key and action name are the same string, for example "Level_7".
        String actionName = LEVEL_HEAD + level;
        if (!SQLiteHelper.queryData(actionName))
        {
            CloudAnalytic.instance().trackEvent(GameActivity.getInstance(), "milestone", actionName, "", "", "", "",
                    "", 1);
        }
    }

    /**
     * Only for levels up to 6: sends one count event per owned item whose spec function type is
     * neither 0 nor 14, with type, spec id and current item state in the extra slots. With five
     * items of which two have type 0, three events go out. Every element must be a NormalItem with
     * a NormalItemSpec, or the casts throw ClassCastException.
     */
    public static void countOnLevelUpParams(UserProfile user)
    {
        if (user.getLevel() <= 6)
        {
            Object[] allItems = CSUserProfileHelper.getArrayFromCollection(user.getNormalItems()).toArray();
            String actionLabel = String.valueOf(user.getLevel());
            String actionType = OWNED_ITEM;
            NormalItem item;
            for (Object obj : allItems)
            {
                item = ((NormalItem) obj);
                NormalItemSpec spec = (NormalItemSpec) item.getItemSpec();
                if (spec.getFunctionType() != 0 && spec.getFunctionType() != 14)
                {
                    String extra1 = String.valueOf(spec.getFunctionType());
                    String extra2 = spec.getId();
                    String extra3 = String.valueOf(item.getCurItemState());
                    CloudAnalytic.instance().trackEvent(GameActivity.getInstance(), "count", COUNT_ACTION_NAME, actionLabel,
                            actionType, extra1, extra2, extra3, 1);
                }
            }
        }
    }

    /**
     * The four friend events differ only in their type constant; each reads the player level at
     * call time.
     */
    public static void countOnAddFriendRequest()
    {
        UserProfile user = UserProfileHelper.getPlayer().getUserProfile();
        String actionLabel = String.valueOf(user.getLevel());
        String actionType = ADD_FRIEND;
        CloudAnalytic.instance().trackEvent(GameActivity.getInstance(), "count", COUNT_ACTION_NAME, actionLabel,
                actionType, "", "", "", 1);
    }

    public static void countOnAddFriendResponse()
    {
        UserProfile user = UserProfileHelper.getPlayer().getUserProfile();
        String actionLabel = String.valueOf(user.getLevel());
        String actionType = HAVE_FRIEND;
        CloudAnalytic.instance().trackEvent(GameActivity.getInstance(), "count", COUNT_ACTION_NAME, actionLabel,
                actionType, "", "", "", 1);
    }

    public static void countOnGotoFriendHome()
    {
        UserProfile user = UserProfileHelper.getPlayer().getUserProfile();
        String actionLabel = String.valueOf(user.getLevel());
        String actionType = GO_TO_FRIEND;
        CloudAnalytic.instance().trackEvent(GameActivity.getInstance(), "count", COUNT_ACTION_NAME, actionLabel,
                actionType, "", "", "", 1);
    }

    public static void countOnGotoFriendWork()
    {
        UserProfile user = UserProfileHelper.getPlayer().getUserProfile();
        String actionLabel = String.valueOf(user.getLevel());
        String actionType = GO_TO_FRIEND_WORK;
        CloudAnalytic.instance().trackEvent(GameActivity.getInstance(), "count", COUNT_ACTION_NAME, actionLabel,
                actionType, "", "", "", 1);
    }

    /**
     * Extras are the operation, the spec's function type and the spec id, an order different from
     * countOnLevelUpParams.
     */
    public static void countOnUseDiamond(String opera, NormalItemSpec itemSpec)
    {
        UserProfile user = UserProfileHelper.getPlayer().getUserProfile();
        String actionLabel = String.valueOf(user.getLevel());
        String actionType = USE_DIAMOND_TYPE;
        String extra1 = opera;
        String extra2 = String.valueOf(itemSpec.getFunctionType());
        String extra3 = itemSpec.getId();
        CloudAnalytic.instance().trackEvent(GameActivity.getInstance(), "count", COUNT_ACTION_NAME, actionLabel,
                actionType, extra1, extra2, extra3, 1);
    }

    /**
     * The class id fills the first extra slot; the other two stay empty.
     */
    public static void countOnBuyDiamondClass(String classId)
    {
        UserProfile user = UserProfileHelper.getPlayer().getUserProfile();
        String actionLabel = String.valueOf(user.getLevel());
        String actionType = BUY_DIAMOND_CLASS;
        String extra1 = classId;
        CloudAnalytic.instance().trackEvent(GameActivity.getInstance(), "count", COUNT_ACTION_NAME, actionLabel,
                actionType, extra1, "", "", 1);
    }

    /**
     * Type and object go to the first two extra slots; the third stays empty.
     */
    public static void countOnTrade(String type, String object)
    {
        UserProfile user = UserProfileHelper.getPlayer().getUserProfile();
        String actionLabel = String.valueOf(user.getLevel());
        String actionType = TRADE;
        String extra1 = type;
        String extra2 = object;
        CloudAnalytic.instance().trackEvent(GameActivity.getInstance(), "count", COUNT_ACTION_NAME, actionLabel,
                actionType, extra1, extra2, "", 1);
    }

    // 充值访问事件统计
    public static void sendAnalyticOnChargeVisit()
    {
        // The payload has empty order, money, category and name fields and a cost of "0"; any
        // exception while building it is rethrown unchecked, and the transaction is tracked with
        // code 9.
        JSONObject params = new JSONObject();
        try
        {
            params.put("orderId", "");
            params.put("cost", "0");
            params.put("money", "");
            params.put("category", "");
            params.put("name", "");
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
        CloudAnalytic.instance().trackTransaction(GameActivity.getInstance(), 9, params);
    }

    /**
     * The key joins spec id and index with a comma, so "T1" and 203 give "T1,203"; when it is
     * reported, DebugLog also writes the key and name.
     */
    public static void tutorialOnTask(String tutorialTaskSpecId, int index, String name)
    {
        String actionName = tutorialTaskSpecId + "," + index;
        if (!SQLiteHelper.queryData(actionName))
        {
            CloudAnalytic.instance().trackTutorialService(GameActivity.getInstance(), "TutorialService.doStep", index,
                    name, tutorialTaskSpecId);
            DebugLog.d("tutorial_log", actionName + "," + name);
        }
    }

    /**
     * Packs step and repetition into one number: step 2, times 3 gives 203. The value stays
     * unambiguous only while times is between 0 and 99.
     */
    public static int tutorialGetIndex(int step, int times)
    {
        return step * 100 + times;
    }

    /**
     * Sends a user event with code 11 whose JSON carries the given fields under their parameter
     * names; the user id comes from Xutils.generateUUID, whereas userParamsUpdate uses
     * CloudAnalytic.instance().getUid().
     */
    public static void sendPayLog(String trans_id, String channel, float gross, String gcurrency, int vamount,
            String vcurrentcy)
    {
        UserField userInfo = new UserField();
        userInfo.setAppId(Xutils.getGameAppId(GameActivity.getInstance()));
        userInfo.setEvent(11);

        AsObject params = new AsObject();
        params.setProperty("trans_id", trans_id);
        params.setProperty("channel", channel);
        params.setProperty("gross", gross);
        params.setProperty("gcurrency", gcurrency);
        params.setProperty("vamount", vamount);
        params.setProperty("vcurrentcy", vcurrentcy);
        userInfo.setJsonVar(params.toJSON());

        userInfo.setUId(Xutils.generateUUID(GameActivity.getInstance()));
        userInfo.setTimestamp(XTimeStamp.getTimeStamp());
        CloudAnalytic.instance().trackUserEvent(GameActivity.getInstance(), userInfo);
    }

    // 计数事件
    static String countExpenseItem = "v2_ExpenseItem";
    static String countCommonItem = "v2_CommonItem";
    /**
     * Chooses the action name through isExpenseItem, then sends a follow-up user event: always for
     * expense items, and for other items only when their function type is 11.
     */
    public static void countOnBuyItem(NormalItemSpec itemSpec)
    {
        UserProfile user = UserProfileHelper.getPlayer().getUserProfile();

        // actionName
        String actionName;
        if (isExpenseItem(itemSpec))
        {
            actionName = countExpenseItem;
        }
        else
        {
            actionName = countCommonItem;
        }
        // label1 itemSpecId
        String label1 = itemSpec.getId();
        // label2 user level
        String label2 = "" + user.getLevel();
        CloudAnalytic.instance().trackEvent(GameActivity.getInstance(), "count", actionName, label1, label2, "", "",
                "", 1);
        
        if( actionName.equals(countExpenseItem))
        {
            // Both follow-ups use the spec id itself as the JSON key with value 1.
            userParamsOnExpenseItem(itemSpec.getId());
        }
        else if( itemSpec.getFunctionType() == 11 )
        {
            userParamsOnCoomonLandItem(itemSpec.getId());
        }
    }

    /**
     * True when any building consume id equals 0, and false for an empty array; {3, 0} counts as
     * an expense item while {3, 5} does not.
     */
    private static boolean isExpenseItem(NormalItemSpec itemSpec)
    {
        short[] assets = itemSpec.getBuildingConsumeId();
        short aid = 0;
        boolean b = false;
        for (short a : assets)
        {
            if (a == aid)
            {
                b = true;
                break;
            }
        }
        return b;
    }
    static String countDiamondItem = "v2_DiamondItem";
    /**
     * Spec id goes in the first label slot and player level in the second, the layout shared by
     * the v2_ item events below.
     */
    public static void countOnDiamondItem(ItemSpec itemSpec)
    {
        UserProfile user = UserProfileHelper.getPlayer().getUserProfile();

        // actionName
        String actionName = countDiamondItem;
        // label1 itemSpecId
        String label1 = itemSpec.getId();
        // label2 user level
        String label2 = "" + user.getLevel();
        CloudAnalytic.instance().trackEvent(GameActivity.getInstance(), "count", actionName, label1, label2, "", "",
                "", 1);
    }

    static String countFastBuild = "v2_FastBuild";
    /**
     * Same slot layout as countOnDiamondItem, under its own action name.
     */
    public static void countOnFastBuild(ItemSpec itemSpec)
    {
        UserProfile user = UserProfileHelper.getPlayer().getUserProfile();

        // actionName
        String actionName = countFastBuild;
        // label1 itemSpecId
        String label1 = itemSpec.getId();
        // label2 user level
        String label2 = "" + user.getLevel();
        CloudAnalytic.instance().trackEvent(GameActivity.getInstance(), "count", actionName, label1, label2, "", "",
                "", 1);
    }

    static String countBuyVillage = "v2_BuyVillage";
    /**
     * Only the player level is sent, in the first label slot.
     */
    public static void countOnBuyVillage()
    {
        UserProfile user = UserProfileHelper.getPlayer().getUserProfile();

        // actionName
        String actionName = countBuyVillage;
        // label1 user level
        String label1 = "" + user.getLevel();
        CloudAnalytic.instance().trackEvent(GameActivity.getInstance(), "count", actionName, label1, "", "", "", "", 1);
    }

    static String countFastProduce = "v2_FastProduce";

    /**
     * Same slot layout as countOnDiamondItem, under its own action name.
     */
    public static void countOnFastProduce(ItemSpec itemSpec)
    {
        UserProfile user = UserProfileHelper.getPlayer().getUserProfile();

        // actionName
        String actionName = countFastProduce;
        // label1 itemSpecId
        String label1 = itemSpec.getId();
        // label2 user level
        String label2 = "" + user.getLevel();
        CloudAnalytic.instance().trackEvent(GameActivity.getInstance(), "count", actionName, label1, label2, "", "",
                "", 1);
    }
    
    static String countVisitFriend = "v2_VisitFriend";

    /**
     * Level only, like countOnBuyVillage.
     */
    public static void countOnVisitFriend()
    {
        UserProfile user = UserProfileHelper.getPlayer().getUserProfile();

        // actionName
        String actionName = countVisitFriend;
        // label1 user level
        String label1 = "" + user.getLevel();
        CloudAnalytic.instance().trackEvent(GameActivity.getInstance(), "count", actionName, label1, "", "", "", "", 1);
    }

    static String countCooperation = "v2_Cooperation";

    /**
     * Same slot layout as countOnDiamondItem, under its own action name.
     */
    public static void countOnCooperation(ItemSpec itemSpec)
    {
        UserProfile user = UserProfileHelper.getPlayer().getUserProfile();

        // actionName
        String actionName = countCooperation;
        // label1 itemSpecId
        String label1 = itemSpec.getId();
        // label2 user level
        String label2 = "" + user.getLevel();
        CloudAnalytic.instance().trackEvent(GameActivity.getInstance(), "count", actionName, label1, label2, "", "",
                "", 1);
    }
    
    static String countMarketPurchase = "v2_MarketPurchase";

    /**
     * The asset id is sent as its decimal string, so 12 becomes "12".
     */
    public static void countOnMarketPurchase( short assetId )
    {
        UserProfile user = UserProfileHelper.getPlayer().getUserProfile();

        // actionName
        String actionName = countMarketPurchase;
        // label1 assetId
        String label1 = "" + assetId;
        // label2 user level
        String label2 = "" + user.getLevel();
        CloudAnalytic.instance().trackEvent(GameActivity.getInstance(), "count", actionName, label1, label2, "", "",
                "", 1);
    }

    static String countMarketSell = "v2_MarketSell";

    /**
     * Mirrors countOnMarketPurchase under the v2_MarketSell action name.
     */
    public static void countOnMarketSell( short assetId )
    {
        UserProfile user = UserProfileHelper.getPlayer().getUserProfile();

        // actionName
        String actionName = countMarketSell;
        // label1 assetId
        String label1 = "" + assetId;
        // label2 user level
        String label2 = "" + user.getLevel();
        CloudAnalytic.instance().trackEvent(GameActivity.getInstance(), "count", actionName, label1, label2, "", "",
                "", 1);
    }

    // userParams事件
    static String userParamsCooperation = "Cooperation";

    /**
     * Each of these sends a user-field update adding 1 under its fixed key.
     */
    public static void userParamsOnCooperation()
    {

        userParamsUpdate(userParamsCooperation, 1);
    }
    
    static String userParamsSocial = "Social";

    public static void userParamsOnSocialAddFriend()
    {
        userParamsUpdate(userParamsSocial, 1);
    }
    
    static String userParamsVisitFriend = "VisitFriend";

    public static void userParamsOnVisitFriend()
    {
        userParamsUpdate(userParamsVisitFriend, 1);
    }
    
    static String userParamsExpenseItem = "ExpenseItem";
    /**
     * Unlike the fixed-key updates above, the item id itself becomes the JSON key.
     */
    public static void userParamsOnExpenseItem( String expenseItemId )
    {
        userParamsUpdate(expenseItemId, 1);
    }
   
    static String userParamsCommonLandItem = "CommonLandItem";
    public static void userParamsOnCoomonLandItem( String commonLandId )
    {
        userParamsUpdate(commonLandId, 1);
    }
    
    /**
     * Builds a user event with code 2 whose JSON holds "grade" set to the player's level plus the
     * given key and value; the user id comes from CloudAnalytic.instance().getUid().
     */
    private static void userParamsUpdate(String key, int value)
    {
        UserField userInfo = new UserField();
        userInfo.setAppId(Xutils.getGameAppId(GameActivity.getInstance()));
        userInfo.setEvent(2);

        AsObject params = new AsObject();
        params.setProperty("grade", UserProfileHelper.getPlayer().getLevel());
        params.setProperty(key, value);
        userInfo.setJsonVar(params.toJSON());
        
        userInfo.setUId(CloudAnalytic.instance().getUid());
        userInfo.setTimestamp(XTimeStamp.getTimeStamp());
        CloudAnalytic.instance().trackUserEvent(GameActivity.getInstance(), userInfo);
    }
    
    static String countTapjoyTimes = "tapjoyTimes";

    /**
     * Sends a bare count event with every label slot empty.
     */
    public static void countOnTapjoyTimes(  )
    {
        CloudAnalytic.instance().trackEvent(GameActivity.getInstance(), "count", countTapjoyTimes, "", "", "", "", "", 1);
    }

    static String countTapjoyNums = "tapjoyNums";

    /**
     * The given count replaces the usual 1 as the final argument, with no level or labels
     * attached.
     */
    public static void countOnTapjoyNums( int count )
    {
        CloudAnalytic.instance().trackEvent(GameActivity.getInstance(), "count", countTapjoyNums, "", "", "", "", "", count);
    }
}
