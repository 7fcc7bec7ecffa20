/*
 * Binds a list of products to tiles that show a title in the bundled font and a remote image, and
 * opens the gallery screen when a tile is tapped. A tap publishes the whole list through
 * StorableObject and a static field, then starts GalleryActivity with the tapped position. The
 * gallery side reads the list back through getImageItems.
 */
package com.tellalio.sabetelecteric.utils.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellalio.sabetelecteric.R;
import com.tellalio.sabetelecteric.gallery.GalleryActivity;
import com.tellalio.sabetelecteric.utils.StorableObject;
import com.tellalio.sabetelecteric.utils.Utils;
import com.tellalio.sabetelecteric.utils.models.Product;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Vector;

public class ProductGalleryAdapter extends BaseAdapter {

	private Activity page;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private Vector<Product> items;
	private Typeface font;
	String[] imageUrls;
	private static Vector<Product> imageItems;

	public ProductGalleryAdapter(Activity page, Vector<Product> items,
			ImageLoader imageLoader) {
		this.page = page;
		this.items = items;
		this.imageLoader = imageLoader;
		options = Utils.getImageViewerOptions();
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
		return getItem(i).id;
	}

	@Override
	public View getView(final int position, View v, ViewGroup vg) {
		Product item = getItem(position);
		// Reuses the recycled row when given one, so every field set below must be set again on
		// each call.
		if (v == null)
			v = page.getLayoutInflater().inflate(R.layout.list_sample_row2,
					null, false);

		TextView tv = (TextView) v.findViewById(R.id.text);
		tv.setText(item.getTitle(page));
		tv.setTypeface(font);

		ImageView imgView = (ImageView) v.findViewById(R.id.img);
		imageLoader.displayImage(item.imageUrl, imgView, this.options);

		// The listener is reattached on each bind so that a recycled row captures its new
		// position.
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty list leaves the last published StorableObject value in place.
				if (items.size() > 0)
					StorableObject.setObject(items);
				ProductGalleryAdapter.setItems(items);

				Intent intent = new Intent(page, GalleryActivity.class);
				intent.putExtra("pos", position);
				intent.putExtra("images", true);
				page.startActivity(intent);
				page.overridePendingTransition(R.anim.rotate_in,
						R.anim.rotate_out);
			}

		});

		return v;
	}

	public static Vector<Product> getImageItems() {
		// Falls back to the StorableObject copy when the static list was never set or is empty, so
		// a list published only there still reaches the gallery.
		if (imageItems == null || imageItems.size() == 0)
			return (Vector<Product>) StorableObject.getObject();
		return imageItems;
	}

	private static void setItems(Vector<Product> items) {
		if (imageItems == null) {
			imageItems = new Vector<Product>();
		}
		imageItems = items;
	}

}
