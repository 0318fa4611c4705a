/*
 * Replacement for AndBase's AbImageDownloader: shows a placeholder while it downloads an image off
 * the main thread, then the image scaled to the set size, or the error image.
 */
package com.ab.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class AbImageDownloader {

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private int width;
	private int height;
	private int type;
	private int loadingImage;
	private int errorImage;
	private int noImage;

	public AbImageDownloader(Context context) {
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setLoadingImage(int resId) {
		this.loadingImage = resId;
	}

	public void setErrorImage(int resId) {
		this.errorImage = resId;
	}

	public void setNoImage(int resId) {
		this.noImage = resId;
	}

	public void display(final ImageView imageView, final String url) {
		imageView.setTag(url);
		if (TextUtils.isEmpty(url)) {
			imageView.setImageResource(noImage);
			return;
		}
		imageView.setImageResource(loadingImage);
		new Thread() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				try {
					InputStream in = new URL(url).openStream();
					try {
						bitmap = BitmapFactory.decodeStream(in);
					} finally {
						in.close();
					}
					if (bitmap != null && width > 0 && height > 0) {
						bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
					}
				} catch (Exception e) {
					bitmap = null;
				}
				final Bitmap result = bitmap;
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// A recycled row may show another url by now.
						if (!url.equals(imageView.getTag())) {
							return;
						}
						if (result != null) {
							imageView.setImageBitmap(result);
						} else {
							imageView.setImageResource(errorImage);
						}
					}
				});
			}
		}.start();
	}
}
