package com.tellalio.sabetelecteric.gallery;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellalio.sabetelecteric.ImageShow;
import com.tellalio.sabetelecteric.R;
import com.tellalio.sabetelecteric.utils.Settings;
import com.tellalio.sabetelecteric.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * One pager page: the image at "url" and the name that GalleryFragmentAdapter put for the current
 * locale. A tap on the image opens it in ImageShow.
 */
public class ImageGalleryFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.image_gallery_fragment, container,
				false);
		Bundle b = getArguments();
		final String url = b.getString("url");
		String locale = Settings.getInstance(getActivity()).getLocale();
		String key = "fa".equals(locale) ? "perCatName"
				: "ar".equals(locale) ? "arCatName" : "enCatName";
		// GalleryFragmentAdapter adds perCatName when the localized name is empty.
		final String name = b.getString(key).length() != 0 ? b.getString(key)
				: b.getString("perCatName");

		((TextView) v.findViewById(R.id.text)).setText(name);
		ImageView image = (ImageView) v.findViewById(R.id.image);
		ImageLoader.getInstance().displayImage(url, image,
				Utils.getImageViewerOptions());
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(getActivity(), ImageShow.class);
				intent.putExtra("image", url);
				intent.putExtra("comment", name);
				startActivity(intent);
			}
		});
		return v;
	}
}
