package com.dalrolio.quefly.animalnations.user;

/**
 * One mail of the player's mailbox. Only the read flag changes after construction. A mail with
 * no sender uid comes from the game itself (a system mail) and cannot be answered.
 */
public class MailInfo {
	private String uid;
	private String mailSenderUid;
	private String mailSenderName;
	private short mailSenderHeadIcon;
	private String mailContent;
	private long mailSendTime;
	private boolean isRead;

	public MailInfo(String uid, String mailSenderUid, String mailSenderName, short mailSenderHeadIcon,
			String mailContent, long mailSendTime, boolean isRead) {
		this.uid = uid;
		this.mailSenderUid = mailSenderUid;
		this.mailSenderName = mailSenderName;
		this.mailSenderHeadIcon = mailSenderHeadIcon;
		this.mailContent = mailContent;
		this.mailSendTime = mailSendTime;
		this.isRead = isRead;
	}

	public String getUid() {
		return uid;
	}

	public String getMailSenderUid() {
		return mailSenderUid;
	}

	public String getMailSenderName() {
		return mailSenderName;
	}

	public short getMailSenderHeadIcon() {
		return mailSenderHeadIcon;
	}

	public String getMailContent() {
		return mailContent;
	}

	/**
	 * Milliseconds since the epoch.
	 */
	public long getMailSendTime() {
		return mailSendTime;
	}

	public boolean isRead() {
		return isRead;
	}

	public void setRead(boolean isRead) {
		this.isRead = isRead;
	}

	public boolean isSystemMail() {
		return mailSenderUid == null || mailSenderUid.length() == 0;
	}
}
