/*
 * Lazily creates one wrapper around Universal Image Loader's singleton, initialised with the
 * default configuration built from the first caller's Context.
 */
package com.garvinor.ddh.view;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 图片加载，基于Universal Image Loader
 */
public class ImageLoaderUtil {

	private static ImageLoaderUtil instance;

	private ImageLoader imageLoader;

	private ImageLoaderUtil(Context context) {
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
	}

	/**
	 * Later calls ignore their Context and return the first instance.
	 */
	public static ImageLoaderUtil getInstance(Context context) {
		if (instance == null) {
			instance = new ImageLoaderUtil(context);
		}
		return instance;
	}

	public void displayImage(String url, ImageView imageView) {
		imageLoader.displayImage(url, imageView);
	}

	public ImageLoader getImageLoader() {
		return imageLoader;
	}
}
