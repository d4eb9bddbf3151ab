/*
 * Builds the body of a billing text message once, during construction. It loads a native library,
 * rejects null required arguments, reads the SIM subscriber ID through TelephonyManager, and
 * left-pads that ID to 15 characters. A native method then turns all values into the message
 * string, which callers read back through getSmsString().
 */
package com.bralenix.iap;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * @Description: 本地短信
 */

public class LocalSmsSend {
	private Context mContext;

	private String mPhoneNum = "11803080"; // 短信接收号码

	// 用于生成信息包主体
	private final int APPCHARGEID_LENGTH = 32; // 计费参数
	private final int TRANSACTIONID_LENGTH = 32; // 交易流水号
	private final int CHANNELID_LENGTH = 4;
	private final int VER_LENGTH = 2;
	private final int VCODE_LENGTH = 8;
	private final int IMSI_LENGTH = 15;
	private byte[] mAppChargeId = null;
	private byte[] mTransactionId = null;
	private byte[] mChannelId = null;
	private byte[] mVer = null;
	private byte[] mVCode = null;
	private byte[] mImsi = null;

	private String SENT_SMS_ACTION = null;
	private String DELIVERED_SMS_ACTION = null;

	private byte[] data; // 完整的短信包主体数据
	private String SDK_VER = "2"; // 版本号

	private String smsString = null;

	/**
	 * @Description :计费短信发送类； 本地短信
	 * @Param Context context 实例传递
	 */
	public LocalSmsSend( Context context, String vCode, 
			String appChargeId, String transactionId, String channelId, String ver) {
		try {
			// The library must be loaded here, before the native getSmsString(...) call at the end
			// of the constructor; without it that call has no implementation.
			System.loadLibrary("ndktools"); // 载入ndk动态库
		} catch (Exception e) {
			throw new IllegalArgumentException("load ndktools.so error");
		}

		// Only context, appChargeId, transactionId and channelId are checked; vCode and ver can
		// reach the native call as null.
		if (context == null) {
			throw new IllegalArgumentException("context is null");
		}
		this.mContext = context;
		if (appChargeId == null) {
			throw new IllegalArgumentException("appChargeId is null");
		}
		if (transactionId == null) {
			throw new IllegalArgumentException("transactionId is null");
		}
		if (channelId == null) {
			throw new IllegalArgumentException("channelId is null");
		}

		this.smsString = getSmsString( appChargeId,
				transactionId, channelId, ver, vCode, getIms());
	}

	/**
	 * Left-pads with '0' to 15 characters. For example, "12345" becomes "000000000012345", null
	 * becomes fifteen zeros, and strings of 15 or more pass unchanged.
	 */
	private String formatDeviceString(String imsi) {
		if (imsi == null)
			imsi = "";
		while (imsi.length() <15){
			imsi = "0" +imsi;
		}

		return imsi;
	}

	/**
	 * Any exception from the service lookup or getSubscriberId() is rethrown as
	 * IllegalArgumentException, which fails the constructor; a null ID is instead padded to zeros.
	 */
	private String getIms() {
		String imsi = "";
		try {
			TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
			 imsi =tm.getSubscriberId();// 获取用户识别卡
		} catch (Exception e) {
			throw new IllegalArgumentException("get imsi err");
		}

		return formatDeviceString(imsi);
	}

    // 传递参数，获取短信内容
	private native byte[] getSmsData( String appChargeId, String transactionId, String channelId,
								String ver, String vCode,  String imsi);
	
	private native String getSmsString( String appChargeId, String transactionId, String channelId,
							String ver, String vCode,  String imsi);

	/**
	 * @Description: 返回短信包主体
	 * @return byte[]
	 */
	public byte[] getData() {

		return this.data;
	}

	public String getSmsString() {

		// Returns the string computed once in the constructor; it is not recomputed later.
		return this.smsString;
	}

}
