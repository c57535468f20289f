/*
 * Wraps a login dialog and a platform API manager into one login flow. Submitting the dialog hides
 * it, reports onLogining, and runs the request on a new worker thread. The worker digests the
 * password, parses the reply XML into a map and posts the outcome to the main thread through
 * mMainHandler. There the listener gets success or failure, and on success the dialog is dismissed
 * again. The listener is optional; every callback checks it for null, and the dialog's exit button
 * is forwarded as onExitLogin.
 */
package com.dorrevik.login;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dorrevik.common.crypto.MessageDigest;
import com.dorrevik.common.ui.DorrevikOpenAPIManager;
import com.dalrolio.quefly.animalnations.util.DebugLog;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DorrevikLoginImpl
{
	/**
	 * Callbacks to the host, each made on the main thread: onLogining and onExitLogin come from
	 * the dialog's click handlers, and success or failure is posted through mMainHandler.
	 */
	public interface OnLoginEventListener{
		public void onLoginSuccess(String channelUserUid,String account);
		public void onLoginFailed();
		public void onLogining();
		public void onExitLogin();
	}
	
	/**
	 * Raised by LoginDialog's buttons; here it is implemented once, inside the constructor.
	 */
	public interface OnLoginListener{
		public void onExitGame();
		public void onSubmintLogin(String account,String password);
	}
	
    DorrevikOpenAPIManager dorrevikPlatform;
	private LoginDialog mLoginDialog;
	private OnLoginEventListener mOnLoginEventListener;
	/**
	 * Bound to the main looper so results from the worker thread reach the dialog and listener on
	 * the UI thread, where Android requires view work to happen.
	 */
	private final Handler mMainHandler = new Handler(Looper.getMainLooper());
	
	public DorrevikLoginImpl(Context context, int apiKey, String secretKey,String hostName, int httpTimeoutMills)
	{
		dorrevikPlatform = new DorrevikOpenAPIManager(apiKey, secretKey, hostName, httpTimeoutMills);
		
		mLoginDialog = new LoginDialog(context,new OnLoginListener() {
			
			@Override
			public void onSubmintLogin(final String account, final String password) {
				// Hidden before the request starts, so it cannot be submitted twice while a
				// request is pending.
				mLoginDialog.dismiss();
				if(mOnLoginEventListener!=null){
					mOnLoginEventListener.onLogining();
				}
				// the request is network I/O, which the platform refuses on the UI thread
				new Thread(new Runnable() {
					@Override
					public void run() {
						loginDorrevik(account, password);
					}
				}).start();
			}
			@Override
			public void onExitGame() {
				if(mOnLoginEventListener!=null){
					mOnLoginEventListener.onExitLogin();
				}
			}
		});
	}
	
	/**
	 * May be set or replaced at any time; null silences every callback.
	 */
	public void setOnLoginEventListener(OnLoginEventListener listener){
		mOnLoginEventListener = listener;
	}
	
	public void closeLoginDlg(){
		mLoginDialog.dismiss();
	}
	
	/**
	 * LoginDialog.show reloads the saved account and password into the fields first.
	 */
	public void showLoginDlg(){
		mLoginDialog.show();
	}
	
	public void setAccountInfo(String account,String password){
		mLoginDialog.setAccountInfo(account, password);
	}
	
	/**
	 * Runs on the worker thread. An account that is not a valid long, such as "abc" or one past
	 * Long.MAX_VALUE, throws in Long.valueOf and ends in loginFailed like any other exception.
	 */
	private void loginDorrevik(String account,String password){
		try {
			MessageDigest md5 = MessageDigest.getInstance("SHA-256");
			String resultXML = dorrevikPlatform.login(Long.valueOf(account), null, md5.getDigest(password));
			Map infoMap = parserChannelInfo(resultXML);
			// parserChannelInfo stores "success" on every path, so this unboxing always has a
			// value; channelUserUid or nickName may still be null if the user element lacks them.
			boolean isLoginSucceed = (Boolean)infoMap.get("success");
			String channelUserUid = (String)infoMap.get("channelUserUid");
			String nickName = (String)infoMap.get("nickName");
			if(isLoginSucceed){
				loginSucced(channelUserUid,nickName);
			}else{
				loginFailed();
			}
		} catch (Exception e) {
			loginFailed();
		}
	}
	private void loginSucced(final String channelUserUid,final String nickName){
		mMainHandler.post(new Runnable() {
			@Override
			public void run() {
				mLoginDialog.dismiss();
				if(mOnLoginEventListener!=null){
					mOnLoginEventListener.onLoginSuccess(channelUserUid,nickName);
				}
			}
		});
	}
	
	/**
	 * The dialog stays dismissed on failure; only a toast is shown, so the host must call
	 * showLoginDlg again to retry.
	 */
	private void loginFailed(){
		mMainHandler.post(new Runnable() {
			@Override
			public void run() {
				if(mOnLoginEventListener!=null){
					mOnLoginEventListener.onLoginFailed();
				}
				mLoginDialog.showErrorTip("登录失败");
			}
		});
	}
	
    /**
     * A root status attribute of "0" means success; any other value, or a missing one
     * (getAttribute returns ""), means failure. For example, status="0" with a user element
     * holding mid 123 and nickname a gives {success=true, channelUserUid="123", nickName="a"}. A
     * missing user element throws inside the try and yields success=false.
     */
    private static Map parserChannelInfo(String xml)
    {
        Map result = new HashMap();
        Document dom;
        Element root;
        String status;
        DocumentBuilderFactory domfac = DocumentBuilderFactory.newInstance();
        try
        {
            // Any document carrying a DOCTYPE then fails to parse and is reported as a failed
            // login.
            domfac.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        }
        catch(ParserConfigurationException e)
        {
            // parser does not support this feature; parse without it
        }
        try
        {
            ByteArrayInputStream bIn = new ByteArrayInputStream(xml.getBytes());
            DocumentBuilder dombuilder = domfac.newDocumentBuilder();
            dom = dombuilder.parse(bIn);
            root = dom.getDocumentElement();
            status = root.getAttribute("status");
            if(!"0".equals(status))
                result.put("success", Boolean.valueOf(false));
            else
            {
                Element userInfoEle = (Element)root.getElementsByTagName("user").item(0);
                NodeList nodeList = userInfoEle.getChildNodes();
                for(int i = 0; i < nodeList.getLength(); i++)
                {
                    Node node = nodeList.item(i);
                    String name = node.getNodeName();
                    if(name.equals("mid"))
                        result.put("channelUserUid", node.getTextContent());
                    else
                    if(name.equals("nickname"))
                        result.put("nickName", node.getTextContent());
                }

                result.put("success", Boolean.valueOf(true));
            }
        }
        catch(Exception e)
        {
            DebugLog.e("Dorrevik Login Error", e);
            result.put("success", Boolean.valueOf(false));
        }
        return result;
    }
}
