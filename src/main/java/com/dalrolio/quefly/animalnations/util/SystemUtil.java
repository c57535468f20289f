/*
 * Handles loss of connection and server error reports. offline stops the heartbeat and then either
 * returns to the title scene or shows a single offline dialog. getEventInfo turns a task or action
 * event into a localized message. For error codes 118 and 119 it also deletes the stored account
 * or flags the client for update. The static dialog flag is shared by both dialogs, and it is
 * reset by their buttons.
 */
package com.dalrolio.quefly.animalnations.util;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.dalrolio.quefly.animalnations.GameActivity;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.scene.GameFSM;
import com.dalrolio.quefly.animalnations.scene.TitleScene;
import com.dalrolio.quefly.animalnations.ui.UIManager;
import com.dalrolio.quefly.animalnations.version.VersionValidateManager;
import com.dalrolio.quefly.animalnations.dorrano.action.TimeTickAction;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;
import com.dorrano.tasks.base.TaskEvent;
import com.dorrano.tasks.net.Remoting;
import com.dorrano.users.actions.ActionEvent;

import java.util.ArrayList;
import java.util.List;

public class SystemUtil {

	private static final String ERROR_HEAD = "error_";
	/**
	 * Set while an offline dialog is pending, so that repeated offline calls do not stack dialogs.
	 */
	public static boolean hasShowing_OfflineDlg;

	/**
	 * 断网接口
	 * @param reconnecty 是否尝试重连
	 * @param msg 断网弹出提示，null为默认
	 */
	public static void offline(boolean reconnecty, final String msg) {
		DebugLog.d("Offline", "reconnecty.." + reconnecty);
		// 终止心跳包
		TimeTickAction.stopTimeTaskAction();

		if (reconnecty) {
			reConnect();
		} else {
			// A null message falls back to the default connection-error text.
			showOfflineDlg((msg == null) ? LanguageUtil
					.getText(R.string.common_connect_error) : msg);
		}
	}

	/**
	 * 解析XingCloudEvent的错误信息
	 */
	public static String getEventInfo(DorraNoEvent evt) {

		// A TaskEvent from a Remoting target with a response uses the response data, and an
		// ActionEvent uses its own data. Every other case, including a TaskEvent from any other
		// target, gets the generic message.
		if (evt instanceof TaskEvent) {
			if (evt.getTarget() instanceof Remoting) {
				if (((Remoting) evt.getTarget()).response == null) {
					return getDefaultEventInfo(evt);
				} else {
					Object targetData = ((Remoting) evt.getTarget()).response
							.getData();
					return getErrorContent(targetData, evt);
				}
			}
		} else if (evt instanceof ActionEvent) {
			Object targetData = ((ActionEvent) evt).getData();
			return getErrorContent(targetData, evt);
		}

		return getDefaultEventInfo(evt);
	}

	/**
	 * Logs the event type, data, target and message, then returns the localized unknown-error
	 * text.
	 */
	private static String getDefaultEventInfo(DorraNoEvent evt) {
		StringBuffer msg = new StringBuffer();
		msg.append("[").append(evt.getType()).append("] ").append("-Content:")
				.append(evt.getData()).append("-target:")
				.append(evt.getCurrentTarget());

		if (evt instanceof ActionEvent) {
			ActionEvent event = (ActionEvent) evt;
			msg.append("-msg:").append(event.getMessage());
		} else if (evt instanceof TaskEvent) {
			msg.append("-msg:").append(((TaskEvent) evt).message);
		}

		DebugLog.e("Unknow Error", msg.toString());
		return LanguageUtil.getText(R.string.error_unknow);
	}

	private static void showOfflineDlg(final String msg) {
		// 已经弹出错误记录不再弹
		DebugLog.e("Offline", "showOfflineDlg=" + hasShowing_OfflineDlg);

		if (!hasShowing_OfflineDlg) {
			hasShowing_OfflineDlg = true;
			if (GameActivity.getInstance() != null) {
				// The dialog is built inside runOnUiThread, whichever thread calls this.
				GameActivity.getInstance().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						new AlertDialog.Builder(GameActivity.getInstance())
								.setTitle(
										LanguageUtil
												.getText(R.string.error_title))
								.setMessage(msg)
								.setPositiveButton(
										LanguageUtil
												.getText(R.string.sys_menu_sets_logout_label),
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												// 重新登录
												dialog.dismiss();
												// Clears the flag so that a later disconnection can
												// show the dialog again, then returns to the title
												// screen.
												hasShowing_OfflineDlg = false;
												reConnect();
											}

										})
								.setNegativeButton(
										LanguageUtil
												.getText(R.string.dialog_exit_label),
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												dialog.dismiss();
												hasShowing_OfflineDlg = false;
												GameActivity.getInstance()
														.exitActivity();
											}
										}).show();
					}
				});
			}
		}
	}

	static void reConnect() {
		DebugLog.e("Offline", "call Relogin..");
		// 直接返回标题画面
		UIManager.recyclePopUI();
		// Reconnecting here means closing popup UI and switching to a new TitleScene built with
		// true.
		GameFSM.getInstance().changeScene(new TitleScene(true));
	}

	private static String getErrorContent(Object data, DorraNoEvent evt) {
		if (data == null) {
			return getDefaultEventInfo(evt);
		} else {
			// The data must be an AsObject, and its ERROR_CODE, when present, must be an Integer.
			AsObject resultData = (AsObject) data;
			Object errorCode = resultData.getProperty("ERROR_CODE");
			if (errorCode != null) {
				// Code 118 removes the saved account and code 119 marks the client as needing an
				// update. Every code, these included, then gets its localized message.
				switch ((Integer) errorCode) {
				case 118:
					// 帐号验证失败
					Util.deleteUserAccount();
					break;
				case 119:
					// 版本验证失败
					VersionValidateManager.getInstance()
							.setClientNeedUpdate(true);
				default:
					break;
				}
				return getErrorCodeMsg((Integer) errorCode, resultData);
			}
			return getDefaultEventInfo(evt);
		}
	}

	public static String getErrorCodeMsg(int errorCode, AsObject resultData) {
		List<?> serverErrorContent = (List<?>) resultData
				.getProperty("ERROR_CONTENT");
		ArrayList<String> clientErrorContent = new ArrayList<String>();
		if (serverErrorContent != null) {
			for (Object obj : serverErrorContent) {
				clientErrorContent.add(String.valueOf(obj));
			}
		}
		// For example, code 118 looks up the text key error_118, with each item of the server's
		// ERROR_CONTENT turned into a string argument.
		return LanguageUtil.getText(ERROR_HEAD + errorCode, clientErrorContent);
	}

	public static void showUpdateDlg(final String msg) {
		DebugLog.e("update", "showUpdateDlg=" + true);
		GameActivity.getInstance().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(GameActivity.getInstance())
						.setTitle(LanguageUtil.getText(R.string.error_title))
						.setMessage(msg)
						.setNegativeButton(
								LanguageUtil
										.getText(R.string.dialog_quithome_ok),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
										// Also clears the offline-dialog flag.
										hasShowing_OfflineDlg = false;
										VersionValidateManager.getInstance()
												.getVersionValidate().toUpdate();
									}
								}).show();
			}
		});
	}
}
