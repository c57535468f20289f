/*
 * Handles buying magic beans: it builds the sorted, platform-filtered charge list, shows the
 * charge dialog, places orders through ElexPay and reports paid orders to the server. Each paid
 * order is encoded and saved as a file in the billing directory before it is sent. The send
 * action's event listener deletes those files, so any that remain can be resent later by
 * queryChargeLogInLocal. requestChargeInfo must run before onSubmitChargeForMagicBeans or
 * getAllGoodsSpec, because it fills mChargeDataList and registers the payment callback and
 * platform implementation. The server reply lists charge spec ids, and each one adds beans to the
 * player's attribute 0.
 */
package com.dalrolio.quefly.animalnations.charge;

import android.text.format.DateFormat;

import com.dalrolio.pay.main.ElexPay;
import com.dalrolio.pay.main.GoodsOrder;
import com.dalrolio.pay.platform.IPlatformPay;
import com.dalrolio.quefly.animalnations.GameActivity;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.login.GameLoginImpl;
import com.dalrolio.quefly.animalnations.ui.IUICallbackListener;
import com.dalrolio.quefly.animalnations.ui.UIChargeForMBDialog;
import com.dalrolio.quefly.animalnations.ui.UIManager;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.dalrolio.quefly.animalnations.util.Analytic;
import com.dalrolio.quefly.animalnations.util.Config;
import com.dalrolio.quefly.animalnations.util.DebugLog;
import com.dalrolio.quefly.animalnations.util.EncryptUtil;
import com.dalrolio.quefly.animalnations.util.IdUtil;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;
import com.dalrolio.quefly.animalnations.util.LocalFileUtil;
import com.dalrolio.quefly.animalnations.dorrano.action.BuyMagicbeansAction;
import com.dalrolio.quefly.animalnations.dorrano.common.AbstractEventListener;
import com.dalrolio.quefly.animalnations.dorrano.common.OnFailReconnectCallback;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;
import com.dorrano.items.spec.ItemGroup;
import com.dorrano.items.spec.ItemSpecManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import model.item.itemspec.ChargeItemSpec;

import user.CSUserProfileHelper;

public class ChargeImpl implements UIChargeForMBDialog.OnChargerEventListener{
	
	/**
	 * Created eagerly; popChargeForMBDlg registers this same instance as the dialog's listener.
	 */
	private static ChargeImpl	 instance = new ChargeImpl();
	
	public static ChargeImpl getInstance() {
		return instance;
	}
	static final String CHARGE_GROUP_ID = "charge";
	static final String PAYCHANNEL_GROUP_ID = "payChannel";
	/**
	 * Set by requestChargeInfo and null before it; the dialog's chargeId is an index into this
	 * list.
	 */
	private List<ChargeItemSpec> mChargeDataList;
	private ItemGroup          mPayChannelGroup;

	
	/**
	 * Writes to the billing directory plus separator plus filename, and reports failure by
	 * returning false instead of throwing.
	 */
	private static boolean saveToLocal(String filename,byte[] saveData){
		boolean isSucc = false;
		try{
			File billDir = LocalFileUtil.getBillingDir();
			LocalFileUtil.writeFile(billDir.getPath()+File.separator+filename,saveData);
			isSucc = true;
		}catch(IOException e){
		}
		return isSucc;
	}
	private static void deleteInLocal(String filename){
		File billDir = LocalFileUtil.getBillingDir();
		LocalFileUtil.deleteFile(billDir.getPath()+File.separator+filename);
	}

	/**
	 * The record holds uid, spec id, order time, channel and order id in that order, joined with
	 * the "/n" separator and encoded. The file name is the order time, which
	 * onSubmitChargeForMagicBeans sets as epoch milliseconds.
	 */
	public static void onSuccessCharged(int payChannel,GoodsOrder goodsOrder){
		ChargeItemSpec goodsSpec = goodsOrder.getGoodsSpec();
		StringBuilder buffSave = new StringBuilder();
		buffSave.append(UserProfileHelper.getPlayer().getUid())
				.append("/n")
				.append(goodsSpec.getId())
				.append("/n")
				.append(goodsOrder.getOrderTime())
				.append("/n")
				.append(payChannel)
				.append("/n")
				.append(goodsOrder.getOrderId());
		byte[] saveData = buffSave.toString().getBytes();
		saveData = EncryptUtil.encode(saveData);
		String fileName = goodsOrder.getOrderTime();
		// Saving before sending keeps the record on disk, so queryChargeLogInLocal can resend it
		// if the send never completes.
		saveToLocal(fileName, saveData);
		
		List<byte[]> listData =  new ArrayList<byte[]>();
		listData.add(saveData);
		List<String> listFileName = new ArrayList<String>();
		listFileName.add(fileName);
		
		sendChargeToServer(listFileName,listData,null);
		Analytic.countOnBuyDiamondClass(goodsSpec.getId());
		
	}
	/**
	 * Each byte goes through Integer.toHexString, which sign-extends negative bytes, so -1 logs as
	 * 0xffffffff. Decoding is done on a copy, so the caller's array is never passed to decode.
	 */
	static void printlnByte(String tag,byte[] bytes,boolean isPrintDecode){
		StringBuilder buf = new StringBuilder();
		for (byte b : bytes) {
		    buf.append("0x").append(Integer.toHexString(b)).append(",");
		}
		DebugLog.d("ChargeData",tag+"-byte[]="+buf.toString());
		if(isPrintDecode){
			byte[] copyBytes = new byte[bytes.length];
			System.arraycopy(bytes, 0, copyBytes, 0, bytes.length);
			DebugLog.d("ChargeData",tag+"decode-msg="+new String(EncryptUtil.decode(copyBytes)));
		}
	}
	/**
	 * listFileName and listData are parallel lists. Each byte array is boxed into a List<Byte> and
	 * sent as the "chargeData" property.
	 */
	public static void sendChargeToServer(final List<String> listFileName,final List<byte[]> listData,final OnQueryChargeLogListener listener){
		List<List<Byte>> listBytes = new ArrayList<List<Byte>>();
		for(byte[] data : listData){
			List<Byte> bytes = new ArrayList<Byte>();
			for(int i = 0;i<data.length;i++){
				bytes.add(data[i]);
			}
			listBytes.add(bytes);
		}
		
		AsObject obj = new AsObject();
		obj.setProperty("chargeData", (Object)listBytes);
		
		BuyMagicbeansAction action = new BuyMagicbeansAction(obj,new AbstractEventListener(){

			@Override
			public void doPerformEvent(DorraNoEvent event) {

				// Deletes every file in this batch as soon as the event arrives, before the
				// response data is read.
				for(String filename : listFileName){
					deleteInLocal(filename);
				}
				if(listener!=null){
					listener.onQueryChargeLogOver();
				}
				UserProfileHelper.getPlayer().checkLevelupEvent(event);
				// With null data nothing is credited, but the files are already gone.
				if(event.getData()!=null){
					AsObject responseObj = (AsObject)event.getData();
					List<String> chargeSpecIdList = (List<String>)responseObj.getProperty("result");
					// Each returned id is credited separately, so an id listed twice credits
					// twice; the bean count comes from the login platform's value for that spec.
					for(String id : chargeSpecIdList){
						ChargeItemSpec spec = (ChargeItemSpec)ItemSpecManager.getInstance().getItem(id);
						int magicbeanCount = GameLoginImpl.getInstance().getLoginPlatform().getChargeDiamondNums_Platform(spec);	
						// attribute 0 holds the magic bean balance
						CSUserProfileHelper.increaseAttribute(UserProfileHelper.getPlayer().getUserProfile(), 
								(short)0, magicbeanCount);
						UIManager.showTipToast(null,LanguageUtil.getText(R.string.tip_charge_success)+magicbeanCount,R.drawable.icon_magicbean);
					}
				}
			}}, 
			new OnFailReconnectCallback(BuyMagicbeansAction.class.getName(),true));
		action.execute();
	}
	private static void createTestChargeLog(){
		DebugLog.e("ChargeData","Error createTestChargeLog ->must be close ");
		StringBuilder buffSave = new StringBuilder();
		buffSave.append("5333e9f0-a4b6-4700-9fd0-2adc92f3948c")
				.append("/n")
				.append("CIS0")
				.append("/n")
				.append("null")
				.append("/n")
				.append(3)
				.append("/n")
				.append((String)null);
		byte[] saveData = buffSave.toString().getBytes();
		saveData = EncryptUtil.encode(saveData);
		String filename = String.valueOf(System.currentTimeMillis());
		saveToLocal(filename, saveData);
	}
	/**
	 * Reads every file in the billing directory whole, in 1024-byte chunks, stopping when read
	 * returns -1 at end of stream. An empty file still adds an empty array.
	 */
	public static void queryChargeLogInLocal(OnQueryChargeLogListener listener){
		File billDir = LocalFileUtil.getBillingDir();
		List<byte[]> listData =  new ArrayList<byte[]>();
		List<String> listFileName = new ArrayList<String>();
		try{
			for(File f : billDir.listFiles()){
				FileInputStream fis = new FileInputStream(f);
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				byte[] readBuff = new byte[1024];
				int readLength = 0;
				do{
					readLength = fis.read(readBuff);
					if(readLength>0)bos.write(readBuff,0,readLength);
				}while(readLength>0);
				
				listFileName.add(f.getName());
				byte[] readBytes = bos.toByteArray();
				listData.add(readBytes);
				
				bos.close();
				fis.close();
	
			}			

		}
		catch(FileNotFoundException e){
			DebugLog.e("FileNotFoundException:"+e.getMessage());
		}catch(IOException e){
			DebugLog.e("IOException:"+e.getMessage());
		}finally{
			// The listener is notified exactly once on each path: directly when nothing was read,
			// otherwise from the send action's event listener.
			if(!listData.isEmpty()){
				sendChargeToServer(listFileName,listData,listener);
			}else{
				if(listener!=null){
					listener.onQueryChargeLogOver();
				}
			}
		}
		
	}
	@Override
	public void onSubmitChargeForMagicBeans(UserProfileHelper user, int chargeId) {
		// chargeId is the position in the sorted, filtered list shown in the dialog, not the spec
		// id.
		ChargeItemSpec chargeItem = mChargeDataList.get(chargeId);
		GoodsOrder order =new GoodsOrder(chargeItem.getId());
		order.setGoodsQuantity(1);
		String orderId = createOrderId(chargeId);
		order.setOrderId(orderId);
		// Appending "" turns a null description into the text "null".
		order.setMemo(chargeItem.getDescription() + "");
		order.setOrderTime(String.valueOf(System.currentTimeMillis()));
		ElexPay.getInstance().pay(order);
	}
	/**
	 * Builds unique id with dots removed, "_", list index, "_", then a yyMMddhhmmss timestamp; for
	 * index 2 that gives "<id>_2_<timestamp>".
	 */
	private String createOrderId(int chargeId){
		String performKey = IdUtil.getUniqueId().replace(".", "");
		
		StringBuilder buff = new StringBuilder();
		buff.append(performKey)
			.append("_")
			.append(chargeId)
			.append("_")
			.append(DateFormat.format("yyMMddhhmmss", System.currentTimeMillis()));
			
		return buff.toString();
	}

	@Override
	public void onSubmitGetFreeMagicBeans() {
		DebugLog.d("UserAction","onSubmitGetFreeMagicBeans");
		// Free beans are not offered; only a tip toast is shown.
		UIManager.showTipToast_sys(null,LanguageUtil.getText(R.string.tip_function_unopened));
	}
	
	private void popChargeForMBDlg(IUICallbackListener.OnCloseDlgListener onCloseDlgListener){
		Analytic.sendAnalyticOnChargeVisit();
		UIChargeForMBDialog dlg = new UIChargeForMBDialog(GameActivity.getInstance());
		dlg.setOnChargerEventListener(ChargeImpl.getInstance());
		dlg.setChargeData(UserProfileHelper.getPlayer() , mChargeDataList);
		dlg.setOnCloseDlgListener(onCloseDlgListener);
		dlg.show();
	}
	/**
	 * Runs on every requestChargeInfo, replacing the callback and platform implementation each
	 * time. Any reflection failure, such as a bad class name from Config, becomes a
	 * RuntimeException.
	 */
	private void initElexPay(){
		ElexPay.getInstance().setParent(GameActivity.getInstance());
		ElexPay.getInstance().setElexPayCallBack(new ChargePayPalCallBack());
		IPlatformPay platformPay = null;
		try {
			platformPay = (IPlatformPay) Class
					.forName(Config.getPlatformPayImpl()).newInstance();
			if (platformPay != null) {
				platformPay.initPlatformInfo();
				ElexPay.getInstance().setPlatformPayImpl(platformPay);
			}

		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	public void requestChargeInfo(){
		requestChargeInfo(null);
	}

	public void requestChargeInfo(IUICallbackListener.OnCloseDlgListener onCloseDlgListener) {
		ItemGroup chargeGroup = ItemSpecManager.getInstance().getGroup(
				CHARGE_GROUP_ID, true);
		List chargeList = chargeGroup.getChildren();
		// Sorts the group's children in place by ascending UI index, before the platform filter is
		// applied.
		Collections.sort(chargeList, new Comparator<ChargeItemSpec>() {
			@Override
			public int compare(ChargeItemSpec object1, ChargeItemSpec object2) {
				// Equal indexes return -1, never 0.
				return (object1.getUiIndex() > object2.getUiIndex() ? 1 : -1);
			}
		});
		mPayChannelGroup = ItemSpecManager.getInstance().getGroup(
				PAYCHANNEL_GROUP_ID, true);
		mChargeDataList = GameLoginImpl.getInstance().getLoginPlatform()
				.getFilterChargeList_Platform(chargeList);
		initElexPay();
		popChargeForMBDlg(onCloseDlgListener);
	}
	
	public List<ChargeItemSpec> getAllGoodsSpec() {
		return mChargeDataList;
	}

	/**
	 * Signals that a local log query has finished, whether or not anything was sent.
	 */
	public interface OnQueryChargeLogListener{
		void onQueryChargeLogOver();
	}
}
