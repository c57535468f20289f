/*
 * Client calls for accounts, friends, cooperation and tips, built in two ways. Account operations
 * (guest creation, login, modify, create, channel login, account list and channel friending) post
 * an AsObject through Remoting to a rest/user/account path on the gateway from Config. For these,
 * onSuccess is bound to TASK_COMPLETE and onFailed to TASK_ERROR. Every other request runs a named
 * Action with the same two listeners. Each get...Result method takes the event handed to onSuccess
 * and unpacks it: Remoting results come from the data object of the response, and Action results
 * from the event's own data. Callers must pair each get method with the event of its own request,
 * since the casts assume that reply's shape.
 */
package com.dalrolio.quefly.animalnations.dorrano.service;

import com.dalrolio.quefly.animalnations.user.AccountInfo;
import com.dalrolio.quefly.animalnations.user.FruitionInfo;
import com.dalrolio.quefly.animalnations.user.SimpleUserInfo;
import com.dalrolio.quefly.animalnations.user.SimpleUserInfoDetail;
import com.dalrolio.quefly.animalnations.user.UserInfo;
import com.dalrolio.quefly.animalnations.user.UserInfoDetail;
import com.dalrolio.quefly.animalnations.util.Analytic;
import com.dalrolio.quefly.animalnations.util.Config;
import com.dalrolio.quefly.animalnations.util.DebugLog;
import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;
import com.dorrano.tasks.base.TaskEvent;
import com.dorrano.tasks.net.Remoting;
import com.dorrano.users.actions.Action;
import com.dorrano.users.actions.ActionEvent;

import java.util.ArrayList;
import java.util.List;

public class UserService {
	/* ***********************Create a guest account************************ */
	public static void doCreateGuestAccount(IEventListener onSuccess,
			IEventListener onFailed) {
		// The guest request posts an empty parameter object; the credentials come back in the
		// reply and are read by getCreateGuestAccountResult.
		final String command = "rest/user/account/createGuestAccount";
		AsObject params = new AsObject();
		Remoting serviceExecutor = new Remoting(command, params,
				Remoting.RemotingMethod.POST, Config.getXcGateway());
		// Both listeners are attached before execute(), so they are in place whenever the task
		// reports completion or an error; the same order is kept in every Remoting call below.
		serviceExecutor.addEventListener(TaskEvent.TASK_COMPLETE, onSuccess);
		serviceExecutor.addEventListener(TaskEvent.TASK_ERROR, onFailed);
		serviceExecutor.execute();
	}

	public static String[] getCreateGuestAccountResult(DorraNoEvent event) {
		// The event's target is the Remoting that raised it, and its response body carries the
		// payload under data. The array is {loginName, password, userProfileUid} in that fixed
		// order, so callers read indexes 0, 1 and 2.
		Remoting r = (Remoting) event.getTarget();
		AsObject result = (AsObject) (r.response.getContentAsObject()
				.getProperty("data"));
		return new String[] { (String) result.getProperty("loginName"),
				(String) result.getProperty("password"),
				(String) result.getProperty("userProfileUid") };
	}

	public static void doLogin(String loginName, String password,
			String deviceId, boolean isAutoLogin, IEventListener onSuccess,
			IEventListener onFailed) {
		final String command = "rest/user/account/login";
		AsObject params = new AsObject();
		params.setProperty("loginName", loginName);
		params.setProperty("password", password);
		params.setProperty("deviceId", deviceId);
		params.setProperty("isAutoLogin", isAutoLogin);
		Remoting serviceExecutor = new Remoting(command, params,
				Remoting.RemotingMethod.POST, Config.getXcGateway());
		serviceExecutor.addEventListener(TaskEvent.TASK_COMPLETE, onSuccess);
		serviceExecutor.addEventListener(TaskEvent.TASK_ERROR, onFailed);
		serviceExecutor.execute();
	}

	public static String getLoginResult(DorraNoEvent event) {
		Remoting r = (Remoting) event.getTarget();
		// Only userProfileUid is taken from the data object. A reply without data throws
		// NullPointerException on the property lookup.
		return (String) ((AsObject) (r.response.getContentAsObject()
				.getProperty("data"))).getProperty("userProfileUid");
	}

	public static void doModifyAccount(String loginName, String password,
			String newLoginName, String newPassword, String email,
			boolean isSendMail, IEventListener onSuccess,
			IEventListener onFailed) {
		// Both the current credentials and the new ones are posted, together with email and the
		// isSendMail flag as given.
		final String command = "rest/user/account/modifyAccount";
		AsObject params = new AsObject();
		params.setProperty("loginName", loginName);
		params.setProperty("password", password);
		params.setProperty("newLoginName", newLoginName);
		params.setProperty("newPassword", newPassword);
		params.setProperty("email", email);
		params.setProperty("isSendMail", isSendMail);
		Remoting serviceExecutor = new Remoting(command, params,
				Remoting.RemotingMethod.POST, Config.getXcGateway());
		serviceExecutor.addEventListener(TaskEvent.TASK_COMPLETE, onSuccess);
		serviceExecutor.addEventListener(TaskEvent.TASK_ERROR, onFailed);
		serviceExecutor.execute();
	}

	public static String[] getModifyAccountResult(DorraNoEvent event) {
		Remoting r = (Remoting) event.getTarget();
		AsObject result = (AsObject) (r.response.getContentAsObject()
				.getProperty("data"));
		// Indexes 0 and 1 hold the login name and password as the server returns them under
		// newLoginName and newPassword, not the arguments passed to doModifyAccount.
		return new String[] { (String) result.getProperty("newLoginName"),
				(String) result.getProperty("newPassword"),
				(String) result.getProperty("userProfileUid") };
	}

	public static void doCreateAccount(String loginName, String password,
			String email, boolean isSendMail, IEventListener onSuccess,
			IEventListener onFailed) {
		final String command = "rest/user/account/createAccount";
		AsObject params = new AsObject();
		params.setProperty("loginName", loginName);
		params.setProperty("password", password);
		params.setProperty("email", email);
		params.setProperty("isSendMail", isSendMail);
		Remoting serviceExecutor = new Remoting(command, params,
				Remoting.RemotingMethod.POST, Config.getXcGateway());
		serviceExecutor.addEventListener(TaskEvent.TASK_COMPLETE, onSuccess);
		serviceExecutor.addEventListener(TaskEvent.TASK_ERROR, onFailed);
		serviceExecutor.execute();
	}

	public static String[] getCreateAccountResult(DorraNoEvent event) {
		Remoting r = (Remoting) event.getTarget();
		AsObject result = (AsObject) (r.response.getContentAsObject()
				.getProperty("data"));
		// The array has the same layout as the guest result: {loginName, password,
		// userProfileUid}.
		return new String[] { (String) result.getProperty("loginName"),
				(String) result.getProperty("password"),
				(String) result.getProperty("userProfileUid") };
	}

	public static void doSearchUser(String loginNameSearchKey,
			IEventListener onSuccess, IEventListener onFailed) {
		AsObject params = new AsObject();
		params.setProperty("loginNameSearchKey", loginNameSearchKey);
		Action action = new Action("SearchUserAction", params, onSuccess,
				onFailed);
		action.execute();
	}

	public static List<UserInfo> getSearchUserResult(DorraNoEvent event,
			String selfUid) {
		// getGetFriendInfoListResult also calls this method, so both the search reply and the
		// friend-list reply must carry their entries under userInfoList.
		ActionEvent actionEvent = (ActionEvent) event;
		@SuppressWarnings("unchecked")
		List<AsObject> userInfoList = (List<AsObject>) ((AsObject) actionEvent
				.getData()).getProperty("userInfoList");
		// The ArrayList keeps the entries in the order the reply lists them.
		List<UserInfo> rtn = new ArrayList<UserInfo>();
		for (Object o : userInfoList) {
			AsObject aso = (AsObject) o;
			// Numeric fields arrive as Integer and are narrowed: headIcon, cooperateState and
			// relationState become short, and level and townId become int. The boolean argument is
			// true only for the entry whose uid equals selfUid. An entry with a null uid throws
			// NullPointerException, while a null selfUid simply gives false for every entry.
			SimpleUserInfo sui = new SimpleUserInfo(
					(String) aso.getProperty("nickName"),
					(String) aso.getProperty("uid"), ((Integer) aso
							.getProperty("headIcon")).shortValue(),
					((Integer) aso.getProperty("level")).intValue(),
					((Integer) aso.getProperty("townId")).intValue(),
					((Integer) aso.getProperty("cooperateState")).shortValue(),
					aso.getProperty("uid").equals(selfUid),
					((Integer) aso.getProperty("relationState")).shortValue());
			rtn.add(sui);
		}
		return rtn;
	}

	public static void doGetFriendInfoList(boolean includeRequestedStrangers,
			boolean includeMySelf, Integer currentPageNumber,
			Integer pageSize, IEventListener onSuccess,
			IEventListener onFailed) {
		DebugLog.d("doGetFriendInfoList:" + includeRequestedStrangers
				+ " currentPageNumber=" + currentPageNumber + " pageSize="
				+ pageSize);
		AsObject params = new AsObject();
		params.setProperty("includeRequestedStrangers",
				includeRequestedStrangers);
		params.setProperty("includeMySelf", includeMySelf);
		params.setProperty("currentPageNumber", currentPageNumber);
		// When includeMySelf is set, the page size sent is one larger than requested, e.g.
		// pageSize 10 sends 11. In that case a null pageSize throws NullPointerException on
		// unboxing; otherwise it is passed through unchanged.
		params.setProperty(
				"pageSize",
				includeMySelf ? Integer.valueOf(pageSize.intValue() + 1)
						: pageSize);
		Action action = new Action("GetFriendInfoListAction", params,
				onSuccess, onFailed);
		action.execute();
	}

	public static Object[] getGetFriendInfoListResult(DorraNoEvent event,
			String selfUid) {
		ActionEvent actionEvent = (ActionEvent) event;
		// The array is {totalPage, List<UserInfo>}: element 0 is the Integer page count, and
		// element 1 is built by getSearchUserResult from the same event. Callers must cast each
		// element by its position.
		Integer totalPage = (Integer) ((AsObject) actionEvent.getData())
				.getProperty("totalPage");
		return new Object[] { totalPage,
				UserService.getSearchUserResult(event, selfUid) };
	}

	public static void doGetUserInfoDetail(String userProfileUid,
			IEventListener onSuccess, IEventListener onFailed) {
		AsObject params = new AsObject();
		params.setProperty("userProfileUid", userProfileUid);
		Action action = new Action("GetUserInfoDetailAction", params, onSuccess,
				onFailed);
		action.execute();
	}

	/**
	 * userInfo is a summary the caller already holds. Only relationState, exp, nextLevelNeedExp
	 * and the fruition list are read from the reply and combined with it.
	 */
	public static UserInfoDetail getGetUserInfoDetailResult(
			DorraNoEvent event, UserInfo userInfo) {
		ActionEvent actionEvent = (ActionEvent) event;
		AsObject result = (AsObject) actionEvent.getData();
		List<FruitionInfo> fruitionInfoList = new ArrayList<FruitionInfo>();
		@SuppressWarnings("unchecked")
		List<AsObject> fruitionInfoData = (List<AsObject>) result
				.getProperty("fruitionInfoList");
		for (Object o : fruitionInfoData) {
			AsObject aso = (AsObject) o;
			// icon is narrowed to short, while needValue, currentValue and fruitionPoint are
			// passed on as Integer objects without unboxing.
			FruitionInfo fi = new FruitionInfo(((Integer) aso
					.getProperty("icon")).shortValue(),
					(String) aso.getProperty("name"),
					(String) aso.getProperty("desc"), (Integer) aso
							.getProperty("needValue"), (Integer) aso
							.getProperty("currentValue"), (Integer) aso
							.getProperty("fruitionPoint"));
			fruitionInfoList.add(fi);
		}
		final UserInfoDetail rtn = new SimpleUserInfoDetail(userInfo,
				((Integer) result.getProperty("relationState")).shortValue(),
				(Integer) result.getProperty("exp"), fruitionInfoList,
				(Integer) result.getProperty("nextLevelNeedExp"));
		return rtn;
	}

	public static void doSendAddFriendRequest(String strangerUid,
			IEventListener onSuccess, IEventListener onFailed) {
		AsObject params = new AsObject();
		params.setProperty("strangerUid", strangerUid);
		Action action = new Action("SendAddFriendRequestAction", params,
				onSuccess, onFailed);
		action.execute();
		// The analytics call runs right after execute(), not from onSuccess, so it does not depend
		// on the request's result; the same holds in doSendAddFriendResponse.
		Analytic.userParamsOnSocialAddFriend();
	}

	public static void doSendAddFriendResponse(String requesterUid,
			boolean isAccept, IEventListener onSuccess,
			IEventListener onFailed) {
		AsObject params = new AsObject();
		params.setProperty("requesterUid", requesterUid);
		params.setProperty("isAccept", isAccept);
		Action action = new Action("SendAddFriendResponseAction", params,
				onSuccess, onFailed);
		action.execute();
		Analytic.countOnAddFriendResponse();
	}

	public static void doRemoveFriend(String friendUid,
			IEventListener onSuccess, IEventListener onFailed) {
		AsObject params = new AsObject();
		params.setProperty("friendUid", friendUid);
		Action action = new Action("RemoveFriendAction", params, onSuccess,
				onFailed);
		action.execute();
	}

	/* ***********************request for cooperation************************ */

	public static void doSendCooperationRequest(String friendUid,
			String cooperationItemUid, Short optionalIndex,
			IEventListener onSuccess, IEventListener onFailed) {
		// optionalIndex is a boxed Short and is stored as given, null included.
		AsObject params = new AsObject();
		params.setProperty("friendUid", friendUid);
		params.setProperty("cooperationItemUid", cooperationItemUid);
		params.setProperty("optionalIndex", optionalIndex);
		Action action = new Action("SendCooperationRequestAction", params,
				onSuccess, onFailed);
		action.execute();
	}

	public static void doSendCooperationResponse(String cooperationRequestUid,
			boolean isAccept, IEventListener onSuccess, IEventListener onFailed) {
		AsObject params = new AsObject();
		params.setProperty("cooperationRequestUid", cooperationRequestUid);
		params.setProperty("isAccept", isAccept);
		Action action = new Action("SendCooperationResponseAction", params,
				onSuccess, onFailed);
		action.execute();
	}

	public static void doReadAllTipsResponse(IEventListener onSuccess,
			IEventListener onFailed) {
		AsObject params = new AsObject();
		// The action runs under the name ReadAllRejectedResponseAction with an empty parameter
		// object; getReadAllTipsResponseResult unpacks its reply.
		Action action = new Action("ReadAllRejectedResponseAction", params,
				onSuccess, onFailed);
		action.execute();
	}

	public static List<?>[] getReadAllTipsResponseResult(DorraNoEvent event) {
		ActionEvent actionEvent = (ActionEvent) event;
		AsObject result = (AsObject) actionEvent.getData();
		List<?> rejectedAddFriendResponseList = (List<?>) result
				.getProperty("rejectedAddFriendResponseList");
		List<?> rejectedCooperationResponseList = (List<?>) result
				.getProperty("rejectedCooperationResponseList");
		List<?> cooperationRequestList = (List<?>) result
				.getProperty("cooperationRequestList");
		List<?> cooperationFinishedList = (List<?>) result
				.getProperty("cooperationFinishedList");
		List<?> unreadMailNumList = (List<?>) result
				.getProperty("unreadMailNumList");
		List<?> cooperationRequestOverTimeList = (List<?>) result
				.getProperty("cooperationRequestOverTimeList");
		// The six lists come in a fixed order: 0 rejected add-friend responses, 1 rejected
		// cooperation responses, 2 cooperation requests, 3 finished cooperations, 4 unread mail
		// counts and 5 timed-out cooperation requests. Their elements are left unconverted, so
		// callers must cast them.
		return new List<?>[] { rejectedAddFriendResponseList,
				rejectedCooperationResponseList, cooperationRequestList,
				cooperationFinishedList, unreadMailNumList,
				cooperationRequestOverTimeList };
	}
/***************channel******************/
	public static void doChannelLogin(IEventListener onSuccess,
			IEventListener onFailed, String channelId, String channelUserId,String nickName) {
		// Unlike the other methods, this signature takes the listeners first. channelId,
		// channelUserId and nickName are posted as given.
		final String command = "rest/user/account/channelLogin";
		AsObject params = new AsObject();
		params.setProperty("channelId", channelId);
		params.setProperty("channelUserId", channelUserId);
		params.setProperty("nickName", nickName);
		Remoting serviceExecutor = new Remoting(command, params,
				Remoting.RemotingMethod.POST, Config.getXcGateway());
		serviceExecutor.addEventListener(TaskEvent.TASK_COMPLETE, onSuccess);
		serviceExecutor.addEventListener(TaskEvent.TASK_ERROR, onFailed);
		serviceExecutor.execute();
	}

	public static String getChannelLoginResult(DorraNoEvent event) {
		// The uid is read the same way as in getLoginResult, from data.userProfileUid.
		Remoting r = (Remoting) event.getTarget();
		return (String) ((AsObject) (r.response.getContentAsObject()
				.getProperty("data"))).getProperty("userProfileUid");
	}

	public static void doSyncNickName(String newNickName,IEventListener onSuccess , IEventListener onFailed){
		AsObject params = new AsObject();
		params.setProperty("newNickName", newNickName);
		// This is an Action, not a Remoting post, even though it changes account data.
		Action action = new Action("SyncNickNameAction", params, onSuccess,
				onFailed);
		action.execute();
	}

	public static void doGetAccountList(String deviceId,
			IEventListener onSuccess, IEventListener onFailed ) {
		final String command = "rest/user/account/getAccountList";
		AsObject params = new AsObject();
		// Accounts are looked up by deviceId alone; no credentials are sent.
		params.setProperty("deviceId", deviceId);
		Remoting serviceExecutor = new Remoting(command, params,
				Remoting.RemotingMethod.POST, Config.getXcGateway());
		serviceExecutor.addEventListener(TaskEvent.TASK_COMPLETE, onSuccess);
		serviceExecutor.addEventListener(TaskEvent.TASK_ERROR, onFailed);
		serviceExecutor.execute();
	}

	public static List<AccountInfo> getGetAccountListResult(DorraNoEvent event) {
		Remoting r = (Remoting) event.getTarget();
		@SuppressWarnings("unchecked")
		List<AsObject> userInfoList = (List<AsObject>) ((AsObject) r.response
				.getContentAsObject().getProperty("data"))
				.getProperty("accountInfoList");
		List<AccountInfo> rtn = new ArrayList<AccountInfo>();
		for (Object o : userInfoList) {
			AsObject aso = (AsObject) o;
			// lastLoginTime arrives as a string and is parsed with Long.parseLong, so "1500" gives
			// 1500L and a non-numeric value throws NumberFormatException. headIcon is narrowed to
			// short.
			AccountInfo ai = new AccountInfo((String) aso
					.getProperty("loginName"), (String) aso
					.getProperty("nickName"), ((Integer) aso
					.getProperty("headIcon")).shortValue(), Long.parseLong((String) (aso
					.getProperty("lastLoginTime"))), (Boolean) aso
					.getProperty("isGuest"));
			rtn.add(ai);
		}
		return rtn;
	}
	
	public static void doAutoFriendByChannel(String userprofileUid,List friendList,IEventListener onSuccess, IEventListener onFailed){
		final String command = "rest/user/account/autoFriendByChannel";
		AsObject params = new AsObject();
		// The profile uid goes under the key uid and the raw friendList under fList. This class
		// has no method that unpacks the reply.
		params.setProperty("uid", userprofileUid);
		params.setProperty("fList", friendList);
		Remoting serviceExecutor = new Remoting(command, params,
				Remoting.RemotingMethod.POST, Config.getXcGateway());
		serviceExecutor.addEventListener(TaskEvent.TASK_COMPLETE, onSuccess);
		serviceExecutor.addEventListener(TaskEvent.TASK_ERROR, onFailed);
		serviceExecutor.execute();
	}
}
