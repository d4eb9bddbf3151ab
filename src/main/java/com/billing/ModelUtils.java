package com.billing;

import android.content.Context;

import com.threed.jpct.Object3D;

/** 杂项工具类 */
public final class ModelUtils {
	/**
	 * 获取模型高度
	 * @param model 模型对象
	 * @return 模型高度
	 */
	public static float getModelHeight(final Object3D model) {
		final float[] corners = model.D().f();
		// Uses elements 4 and 5 of the returned array as the range, scaled by the model's scale.
		final float height = (corners[5] - corners[4]) * model.s();
		return height;
	}
	
	/**
	 * toast信息
	 * @param msg 文本
	 */
	public static void showToast(final Context context, final String msg) {
		// Posted to the handler so the toast is shown from the handler thread.
		Globals.handler.post(new ToastTask(context, msg));
	}
}
