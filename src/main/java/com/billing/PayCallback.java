/*
 * Payment result callback: implementers supply onResult, and showResultToast maps a charge status
 * code to a short toast.
 */
package com.billing;

import android.content.Context;
import android.widget.Toast;

/**
 * 付费结果通知
 * 
 */
public abstract class PayCallback {
	public abstract void onResult();

	public void showResultToast(Context context, int chargeStatus) {
		DebugUtil.assertNotNull(context);
		// 显示Toast
		switch (chargeStatus) {
		case 2:
			Toast.makeText(context, "计费失败", Toast.LENGTH_SHORT).show();
			break;
		case 7:
			break;
		case 3:
			Toast.makeText(context, "已经计过费", Toast.LENGTH_SHORT).show();
			break;
		case 4:
			Toast.makeText(context, "用户取消", Toast.LENGTH_SHORT).show();
			break;
		case 6:
			Toast.makeText(context, "无相应计费指令", Toast.LENGTH_SHORT).show();
			break;
		case 5:
			Toast.makeText(context, "免费", Toast.LENGTH_SHORT).show();
			break;
		default:
			throw new RuntimeException("错误的计费结果状态码：" + chargeStatus);
		}
	}
}
