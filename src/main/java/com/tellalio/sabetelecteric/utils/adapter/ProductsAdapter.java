/*
 * Binds products to list rows, each showing the product's title in the bundled font and its image,
 * loaded by the given ImageLoader with the shared display options; rows get no click handling
 * here.
 */
package com.tellalio.sabetelecteric.utils.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellalio.sabetelecteric.R;
import com.tellalio.sabetelecteric.utils.Utils;
import com.tellalio.sabetelecteric.utils.models.Product;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Vector;

public class ProductsAdapter extends BaseAdapter {

	private Activity page;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private Vector<Product> items;
	private Typeface font;

	public ProductsAdapter(Activity page, Vector<Product> items,
			ImageLoader imageLoader) {
		this.page = page;
		this.items = items;
		this.imageLoader = imageLoader;
		options = Utils.getImageViewerOptions();
		// The typeface is loaded once per adapter rather than once per row.
		font = Typeface.createFromAsset(page.getAssets(), "font/adobe.ttf");
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Product getItem(int i) {
		return items.elementAt(i);
	}

	@Override
	public long getItemId(int i) {
		// Row ids are the product ids, not positions.
		return getItem(i).id;
	}

	@Override
	public View getView(int position, View v, ViewGroup vg) {
		Product item = getItem(position);
		// Inflates only when no recycled row is given; a reused row has its text and image
		// overwritten.
		if (v == null)
			v = page.getLayoutInflater().inflate(R.layout.list_sample_row, null,
					false);

		TextView tv = (TextView) v.findViewById(R.id.text);
		tv.setText(item.getTitle(page));
		tv.setTypeface(font);

		ImageView imgView = (ImageView) v.findViewById(R.id.img);
		imageLoader.displayImage(item.imageUrl, imgView,
				this.options);

		return v;
	}

}
