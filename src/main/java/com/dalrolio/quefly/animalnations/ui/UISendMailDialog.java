/*
 * Composes a mail to one player and hands it to a listener for sending. setSendToObj chooses the
 * recipient and seeds the text box, either with a quoted reply or by clearing a draft meant for
 * someone else. On send, non-empty text is escaped, a waiting dialog is shown and the listener
 * gets the recipient uid, the text and a callback. The dialog hides at once, and the callback
 * later closes the waiting dialog, clears the text and steps back to the previous view.
 */
package com.dalrolio.quefly.animalnations.ui;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrolio.quefly.animalnations.AbstractGameActivity;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;
import com.dalrolio.quefly.animalnations.dorrano.common.AbstractEventListener;
import com.dorrano.event.DorraNoEvent;

public class UISendMailDialog extends AbstractModelDialog{
	private OnUserActionListener mListener;
	/**
	 * Uid of the current recipient; null until the first setSendToObj, which compares against it
	 * to decide whether an existing draft is kept.
	 */
	public String sendToObjUid;
	private EditText contentEd;
	private IUICallbackListener.OnBackUIListener onBackUIListener;
	public void setOnBackUIListener(IUICallbackListener.OnBackUIListener onCloseListener) {
		this.onBackUIListener = onCloseListener;
	}
	
	public UISendMailDialog(Context ctx) {
		View m = layoutInflaterView(ctx, R.layout.system_menu_sendmail_subtabview,
				null);
		praseUI(m, R.layout.system_menu_sendmail_subtabview);
		setMode(true);
	}
	
	/**
	 * A reply is quoted line by line: toObjName Tom and replyCont a, newline, b give an empty
	 * first line, a dashed separator, Tom:, then >a and >b. Without a reply the draft is kept only
	 * when uid matches the previous recipient.
	 */
	public void setSendToObj(String uid,String toObjName,String replyCont){
		if (replyCont!=null) {
			String cont="\n----------------------\n"+toObjName+":\n>"+replyCont.replaceAll("\\n", "\n>");
			contentEd.setText(cont);
		}
        else if(sendToObjUid==null||!sendToObjUid.equals(uid))
        {
        	contentEd.setText("");
        }
        sendToObjUid=uid;
        ((TextView)widget.findViewById(R.id.mail_toname)).setText(toObjName);
	}

	public void setOnUserActionListener(OnUserActionListener listener) {
		mListener = listener;
	}
	
	public void clearContentFocus(){
		contentEd.clearFocus();
	}

	@Override
	public AbstractUI praseUI(View view, int id_UI) {
		widget = view;
		widgetId = id_UI;

		View sys_menu_sendmail_sendbtn= (View)widget.findViewById(R.id.mail_send_btn);
		contentEd=(EditText)widget.findViewById(R.id.mail_content_ed);

		onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v.getId() == R.id.mail_send_btn) {
					// Nothing happens while no OnUserActionListener is set; empty text shows a
					// toast and leaves the dialog open with its draft.
					if (mListener != null){
						String content = contentEd.getText().toString();
						if(content.length()>=1){
							// Escapes the text before sending: newline becomes <br>, ' becomes
							// &acute; and " becomes &quot;. For example, say "hi" followed by a
							// newline becomes say &quot;hi&quot;<br>.
							content=content.replaceAll("\\n", "<br>");
							content=content.replaceAll("'", "&acute;");
							content=content.replaceAll("\\\"", "&quot;");
							
							UIManager.showWaitingDlg_SysStyle();
							// The dialog hides right after this call, before the event arrives;
							// the callback runs its view changes through runOnUiThread so they
							// happen on the UI thread whatever thread delivers the event.
							mListener.onSendMailAction(sendToObjUid, content,new AbstractEventListener() {
								@Override
								public void doPerformEvent(DorraNoEvent paramDorraNoEvent) {
									AbstractGameActivity.getInstance().runOnUiThread(new Runnable() {
										public void run() {
											UIManager.closeWaitingDlg();
											contentEd.setText("");
											onBackUIListener.onBack();
											onBackUIListener.onBackToPrevCont(UISendMailDialog.this);
										}
									});
								}
							});
							
							hide();
						}
						else{
							UIManager.showTipToast_sys(null, LanguageUtil.getText(R.string.sys_mail_content_not_to_null));
						}
					}
				} else {
					// Any click that is not the send button closes the dialog without sending and
					// keeps the draft text; onBackUIListener must be set.
					onBackUIListener.onBack();
					onBackUIListener.onBackToPrevCont(UISendMailDialog.this);
					hide();
				}
			}
		};
		sys_menu_sendmail_sendbtn.setOnClickListener(onClickListener);

		return this;
	}	

	@Override
	void clear() {
	}

	@Override
	void initOneLanguage() {
		TextView sendmail_view_to_label= (TextView)widget.findViewById(R.id.sendmail_view_to_label);
		sendmail_view_to_label.setText(LanguageUtil.getText(R.string.sys_menu_sendmail_view_to_label));
		
		TextView mail_send_btn= (TextView)widget.findViewById(R.id.mail_send_btn);
		mail_send_btn.setText(LanguageUtil.getText(R.string.sys_menu_sendmail_view_sendbtn_label));
	}
}
