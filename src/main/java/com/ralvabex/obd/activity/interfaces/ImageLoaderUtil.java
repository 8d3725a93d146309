/*
 * Initialises the shared ImageLoader singleton with default settings from the application context
 * when it is not yet initialised; later instances leave it as it is.
 */
package com.ralvabex.obd.activity.interfaces;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 图片加载: 保证 ImageLoader 已初始化, 首页的图片都经它加载
 */
public class ImageLoaderUtil {

	public ImageLoaderUtil(Context context) {
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
	}
}
