/*
 * Shows one image at full size with its caption, both read from the launching intent's "image" and
 * "comment" extras. The image is loaded through the shared ImageLoader singleton using the viewer
 * options from Utils.
 */
package com.tellalio.sabetelecteric;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellalio.sabetelecteric.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageShow extends Activity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_view);
		// The launching intent must carry extras, including the "image" URL that displayImage
		// loads.
		Bundle data = getIntent().getExtras();
		String url = data.getString("image");
		String comment = data.getString("comment");
		DisplayImageOptions options = Utils.getImageViewerOptions();
		ImageLoader imageLoader = ImageLoader.getInstance();
		ImageView big = (ImageView) findViewById(R.id.big);
		imageLoader.displayImage(url, big, options);

		TextView tv = (TextView) findViewById(R.id.comment);
		Typeface font = Typeface.createFromAsset(getAssets(), "font/adobe.ttf");
		tv.setTypeface(font);
		tv.setText(comment);
	}
}
