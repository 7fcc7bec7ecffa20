/*
 * Hosts a swipeable pager of product images and opens it at a requested page. Each selected page
 * is copied into GalleryFragmentAdapter's static pos, so that value follows the visible page. Back
 * closes the screen with its own rotate animation.
 */
package com.tellalio.sabetelecteric.gallery;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.tellalio.sabetelecteric.R;
import com.tellalio.sabetelecteric.utils.adapter.ProductGalleryAdapter;
import com.tellalio.sabetelecteric.utils.models.Product;

import java.util.Vector;

public class GalleryActivity extends FragmentActivity implements
		ViewPager.OnPageChangeListener {

	private ViewPager pager;
	private GalleryFragmentAdapter adapter;

	private Vector<Product> items;
	/**
	 * Start page, which stays 0 unless the intent sets images to true.
	 */
	private int pos = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.albume_pager);

		// With "images" true, pages come from ProductGalleryAdapter's static list and start at
		// "pos". Otherwise, or when no list is left, the adapter loads category 0 itself.
		boolean images = getIntent().getBooleanExtra("images", false);
		if (images) {
			pos = getIntent().getIntExtra("pos", 0);
			adapter = new GalleryFragmentAdapter(getSupportFragmentManager(),
					this, ProductGalleryAdapter.getImageItems());
		} else
			adapter = new GalleryFragmentAdapter(getSupportFragmentManager(),
					this, null);

		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(this);
		pager.setOffscreenPageLimit(0);
		// Runs after setAdapter; ViewPager clamps a pos past the last page to the last one.
		pager.setCurrentItem(pos);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Static write, so every GalleryFragmentAdapter instance sees the page last selected here.
		GalleryFragmentAdapter.pos = position;

	}
	@Override
	public void onBackPressed() {
		// finish comes before overridePendingTransition so the custom animation replaces the
		// default one for this close.
		finish();
		overridePendingTransition(R.anim.rotate_in2, R.anim.rotate_out2);
	}
	
}
