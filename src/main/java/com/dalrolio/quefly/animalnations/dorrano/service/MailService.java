/*
 * Static helpers that put their arguments under fixed keys in an AsObject and run a named Action
 * to send mail, mark it read, delete it or list it. Results reach the caller only through the
 * onSuccess and onFailed listeners it supplies. A listener for the list request passes its event
 * to getGetMailListResult, which turns the returned records into MailInfo objects.
 */
package com.dalrolio.quefly.animalnations.dorrano.service;

import com.dalrolio.quefly.animalnations.user.MailInfo;
import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;
import com.dorrano.users.actions.ActionEvent;

import java.util.LinkedList;
import java.util.List;

public class MailService {
	public static void doSendMail(String toUid, String mailContent,
			IEventListener onSuccess, IEventListener onFailed) {
		AsObject params = new AsObject();
		params.setProperty("friendUid", toUid);
		params.setProperty("mailContent", mailContent);
		Action action = new Action("SendMailAction", params, onSuccess, onFailed);
		action.execute();
	}

	public static void doMakeReadMail(String mailUid, IEventListener onSuccess,
			IEventListener onFailed) {
		AsObject params = new AsObject();
		params.setProperty("mailUid", mailUid);
		Action action = new Action("MakeReadMailAction", params, onSuccess,
				onFailed);
		action.execute();
	}

	public static void doDeleteMail(String mailUid, IEventListener onSuccess,
			IEventListener onFailed) {
		AsObject params = new AsObject();
		params.setProperty("mailUid", mailUid);
		Action action = new Action("DeleteMailAction", params, onSuccess,
				onFailed);
		action.execute();
	}

	public static void doGetMailList(long startTime,
			IEventListener onSuccess, IEventListener onFailed) {
		AsObject params = new AsObject();
		// startTime is sent as its decimal string rather than as a number, e.g. 1500 becomes
		// "1500".
		params.setProperty("startTime", String.valueOf(startTime));
		Action action = new Action("GetMailListAction", params, onSuccess,
				onFailed);
		action.execute();
	}

	@SuppressWarnings("unchecked")
	public static List<MailInfo> getGetMailListResult(DorraNoEvent event) {
		// The event must be the ActionEvent delivered for GetMailListAction; any other event type
		// throws ClassCastException, and a reply without mailList makes the loop below throw
		// NullPointerException.
		ActionEvent actionEvent = (ActionEvent) event;
		List<AsObject> mailList = (List<AsObject>) ((AsObject) actionEvent
				.getData()).getProperty("mailList");
		// The LinkedList keeps the records in the order the reply lists them.
		List<MailInfo> rtn = new LinkedList<MailInfo>();
		for (Object o : mailList) {
			AsObject aso = (AsObject) o;
			// headIcon arrives as an Integer and is narrowed to short, and a null value throws
			// NullPointerException. mailSendTime arrives as a numeric string, so "1500" gives
			// 1500L, while a non-numeric string throws NumberFormatException.
			MailInfo mi = new MailInfo((String) aso.getProperty("uid"),
					(String) aso.getProperty("mailSenderUid"),
					(String) aso.getProperty("mailSenderName"),
					((Integer) aso.getProperty("mailSenderHeadIcon"))
							.shortValue(),
					(String) aso.getProperty("mailContent"), Long
							.valueOf(((String) aso
									.getProperty("mailSendTime"))), ((Boolean) aso
							.getProperty("isRead")));
			rtn.add(mi);
		}
		return rtn;
	}
}
