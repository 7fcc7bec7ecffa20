/*
 * Builds one ImageGalleryFragment per product and passes its position, image URL and a category
 * name picked by the app's locale setting as fragment arguments. The list comes from the caller
 * or, when the caller passes null, from ProductHelper's products for category 0.
 */
package com.tellalio.sabetelecteric.gallery;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.tellalio.sabetelecteric.utils.Settings;
import com.tellalio.sabetelecteric.utils.models.Product;
import com.tellalio.sabetelecteric.utils.models.ProductHelper;

import java.util.Vector;

public class GalleryFragmentAdapter extends FragmentPagerAdapter {

	private Vector<Product> products;
	private GalleryActivity activity;
	
	/**
	 * Static, so it is shared by all instances; GalleryActivity writes the selected page here.
	 */
	public static int pos = 0;
	
	public GalleryFragmentAdapter(FragmentManager fm, GalleryActivity activity, Vector<Product> products) {
		super(fm);
		this.activity = activity;
		// With a null list, the adapter loads every product through ProductHelper and keeps those
		// of category 0.
		if(products != null)
			this.products = products;
		else {
			ProductHelper pHelper = ProductHelper.getInstance(activity);
			this.products = pHelper.getCategoryProducts(pHelper.getProducts(), 0);
		}
	}

	@Override
	public Fragment getItem(int position) {
		
		Bundle b = new Bundle();
		b.putInt("index", position);
		b.putString("url", products.get(position).imageUrl);
		
		String name;
		// The argument key follows the locale: "fa" stores perCatName, "ar" stores arCatName and
		// any other value stores enCatName, so the fragment must read the matching key.
		if("fa".equals(Settings.getInstance(activity).getLocale())) {
			name = products.get(position).perCatName;
			b.putString("perCatName", name);
		}
		else if("ar".equals(Settings.getInstance(activity).getLocale())) {
			name = products.get(position).arCatName;
			b.putString("arCatName", name);
		}
		else {
			name = products.get(position).enCatName;
			b.putString("enCatName", name);
		}
		
		// An empty localized name falls back to the Persian one; for example, a locale of "en"
		// with an empty enCatName puts both enCatName "" and perCatName into the bundle.
		if(name.length() == 0) {
			b.putString("perCatName", products.get(position).perCatName);
		}
		
		ImageGalleryFragment f = new ImageGalleryFragment();
		f.setArguments(b);
		return f;
	}

	@Override
	public int getCount() {
		// One page per product, so an empty list gives no pages.
		return products.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Every page gets an empty title.
		return "";
	}
}
