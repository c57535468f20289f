/*
 * Handles magic-bean purchases. chareMagicBeans starts the billing activity. On success,
 * onSuccessCharged encodes a record of uid, charge id and time, backs it up as a file in the
 * billing directory, and passes it to sendChargeToServer. That method runs a BuyMagicbeansAction
 * and deletes the matching backup files only when the action's performEvent fires.
 * checkValidChargeRecordInLocal resends any backups still on disk. The shared instance also acts
 * as the charge dialog's event listener.
 */
package com.dalrolio.quefly.animalnations.util;

import android.content.Intent;
import android.util.Log;

import com.dalrolio.quefly.animalnations.GameActivity;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.ui.UIChargeForMBDialog;
import com.dalrolio.quefly.animalnations.ui.UIManager;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.dalrolio.quefly.animalnations.dorrano.action.BuyMagicbeansAction;
import com.dalrolio.quefly.animalnations.dorrano.common.OnFailReconnectCallback;
import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;

import dungeons.Dungeons;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import model.item.itemspec.ChargeItemSpec;

/**
 * 用于处理游戏中的充值逻辑部分的工具类
 */
public class ChargeImpl implements UIChargeForMBDialog.OnChargeEventListener {

	private static ChargeImpl instance = new ChargeImpl();

	public static ChargeImpl getInstance() {
		return instance;
	}

	/** 充值金豆 */
	public static void chareMagicBeans(String user, int charge_id) {
		Intent intent = new Intent(GameActivity.getInstance(), Dungeons.class);
		// The charge id travels to the billing activity as the "itemId" extra.
		intent.putExtra("itemId", charge_id);
		GameActivity.getInstance().startActivity(intent);
	}

	private static boolean saveToLocal(String fileName, byte[] bytes) {
		// Returns true only when the write finished without an IOException.
		boolean isOK = false;
		try {
			File file = LocalFileUtil.getBillingDir();
			LocalFileUtil.writeFile(file.getPath() + File.separator + fileName, bytes);
			isOK = true;
		} catch (IOException e) {
		}
		return isOK;
	}

	private static void deleteInLocal(String fileName) {
		File file = LocalFileUtil.getBillingDir();
		LocalFileUtil.deleteFile(file.getPath() + File.separator + fileName);
	}

	/** 充值成功：备份到本地，发送到服务端请求验证。 */
	public static void onSuccessCharged(String chargeID)
	{
		StringBuilder chargeData = new StringBuilder();
		// Fields are joined with the two-character literal "/n", not a newline, e.g.
		// uid/n12/n<millis>.
		chargeData.append(UserProfileHelper.getPlayer().getUid()).append("/n").append(chargeID)
				.append("/n").append(System.currentTimeMillis());
		
		byte[] bytes = EncryptUtil.encode(chargeData.toString().getBytes());
		// The file name comes from a second clock read, so it may differ from the timestamp inside
		// the record.
		String fileName = String.valueOf(System.currentTimeMillis());
		saveToLocal(fileName, bytes);
		
		// Single-element lists reuse the batch sender. File names and data are paired by list
		// index.
		List<byte[]> listData = new ArrayList<byte[]>(); 
		listData.add(bytes);
		List<String> listFileName = new ArrayList<String>(); 
		listFileName.add(fileName);
		sendChargeToServer(listFileName, listData);
	}

	static void printlnByte(String title, byte[] bytes, boolean isDecode) {
		StringBuilder buf = new StringBuilder();
		for (byte b : bytes) {
			// Integer.toHexString sign-extends negative bytes, so -1 prints as 0xffffffff.
			buf.append("0x").append(Integer.toHexString(b)).append(",");
		}
		Log.d("ChargeData", title + "-byte[]=" + buf.toString());

		if (isDecode) {
			// decode is given a copy rather than the caller's array.
			byte newBytes[] = new byte[bytes.length];
			System.arraycopy(bytes, 0, newBytes, 0, bytes.length);
			Log.d("ChargeData", title + "decode-msg=" + new String(EncryptUtil.decode(newBytes)));
		}
	}

	/** 发送计费数据到服务器，并在服务端验证成功后，删除本地备份。 */
	public static void sendChargeToServer(final List<String> listFileName, List<byte[]> dataList) {
		// Each byte[] is boxed into a List<Byte> in order, so sendDataList index i still matches
		// listFileName index i.
		List<List<Byte>> sendDataList = new ArrayList<List<Byte>>();
		for(byte[] bytes : dataList){
			List<Byte> dByteList = new ArrayList<Byte>();
			for (int i = 0; i < bytes.length; i++) {
				dByteList.add(bytes[i]);
			}
			sendDataList.add(dByteList);
		}
		AsObject params = new AsObject();
		params.setProperty("chargeData", sendDataList); 
		BuyMagicbeansAction action = new BuyMagicbeansAction(params, new IEventListener() {

			@Override
			public void performEvent(DorraNoEvent event) {
				// Backups are removed only here. If the action never reaches performEvent, the
				// files stay on disk and a later checkValidChargeRecordInLocal sends them again.
				for (String fileName : listFileName) {
					deleteInLocal(fileName);
				}
				UserProfileHelper.getPlayer().checkLevelupEvent(event);
			}

			@Override
			public void postPerformEvent(DorraNoEvent event) {

			}

			@Override
			public void prePerformEvent(DorraNoEvent event) {

			}
		},new OnFailReconnectCallback(BuyMagicbeansAction.class.getName(),true));
		action.execute();
	}

	public static void checkValidChargeRecordInLocal() {
		File file = LocalFileUtil.getBillingDir();
		List<byte[]> listData = new ArrayList<byte[]>();
		List<String> listFileName = new ArrayList<String>();
		try {
			File[] files = file.listFiles();
			for (File f : files) {
				FileInputStream is = new FileInputStream(f);
				ByteArrayOutputStream bais = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int len = 0;
				// Reads 1024-byte chunks until read returns -1 at end of file.
				do {
					len = is.read(buffer);
					if (len > 0)
						bais.write(buffer, 0, len);
				}
				while (len > 0);
				is.close();
				listFileName.add(f.getName());
				byte[] dataBytes = bais.toByteArray();
				listData.add(dataBytes);
			}
		} catch (FileNotFoundException e) {
			// After an exception, files already read are still sent from the finally block, and
			// the rest wait for the next check.
			DebugLog.e(DebugLog.GAMETAG,"FileNotFoundException:"+e.getMessage());
		} catch (IOException e) {
			DebugLog.e(DebugLog.GAMETAG,"IOException:"+e.getMessage());
		} finally{
			// An empty billing directory produces no server request.
			if(!listData.isEmpty()){
				sendChargeToServer(listFileName, listData);
			}
		}
	}

	@Override
	public void onSubmitChargeForMagicBeans(UserProfileHelper user,int chargeID) {
		chareMagicBeans(user.getUid(), chargeID);
	}

	@Override
	public void onSubmitGetFreeMagicBeans() {
		DebugLog.d("UserAction","onSubmitGetFreeMagicBeans");
	}

	@SuppressWarnings("unused")
	private void popChargeForMBDlg(List<ChargeItemSpec> data){
		UIChargeForMBDialog dlg = (UIChargeForMBDialog)UIManager.getUI(R.id.sys_charge_common_dlg);	
		dlg.setOnChargeEventListener(ChargeImpl.getInstance());
		dlg.setChargeData(UserProfileHelper.getPlayer(), data);
		dlg.show();
	}

	public void requestChargeInfo() {
	}

}
