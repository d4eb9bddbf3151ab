package com.billing;

/**
 * 进度对话框辅助接口
 */
public interface ProgressListener {

	/**
	 * 开始消息
	 */
	void onStart();

	/**
	 * 传递进度
	 */
	void onProgress(final int progress);

	/**
	 * 结束消息
	 */
	void onFinish();
}
