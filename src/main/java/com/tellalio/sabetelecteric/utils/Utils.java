/*
 * Holds shared UI helpers: rescaling a view's size to the screen width, and one lazily built set
 * of image loader display options that the product adapters reuse.
 */
package com.tellalio.sabetelecteric.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;

import com.tellalio.sabetelecteric.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class Utils {

	public static final String number = "+15550100100";
	public static final String iliaUrl = "http://company.example";

	public static void reScaleView(Activity page, View v) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();

		int newWidth;
		int newHeight;

		int width = params.width;
		int height = params.height;

		Display display = page.getWindowManager().getDefaultDisplay();
		// Both dimensions scale by screen width over a 480-pixel base, keeping the aspect ratio;
		// on a 720-wide display, 100×50 becomes 150×75. The view must have RelativeLayout params.
		newWidth = (display.getWidth() * (width)) / 480;
		newHeight = (display.getWidth() * height) / 480;

		params.width = newWidth;
		params.height = newHeight;
		v.setLayoutParams(params);
	}

	private static DisplayImageOptions options;

	public static DisplayImageOptions getImageViewerOptions() {
		// Built once, then the same object is handed to every caller.
		if (options != null)
			return options;
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_stub)
				.showImageForEmptyUri(R.drawable.ic_empty)
				.showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		return options;
	}
}
