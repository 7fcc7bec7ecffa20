/*
 * Reads the category id and title from the intent and shows the title in the asset font. It then
 * fills the grid with that category's products, taken from ProductHelper's product list, through a
 * ProductGalleryAdapter that uses the inherited image loader.
 */
package com.tellalio.sabetelecteric;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import com.tellalio.sabetelecteric.utils.adapter.ProductGalleryAdapter;
import com.tellalio.sabetelecteric.utils.imageloader.AbsListViewBaseActivity;
import com.tellalio.sabetelecteric.utils.models.Product;
import com.tellalio.sabetelecteric.utils.models.ProductHelper;

import java.util.Vector;

/**
 * Shows one category's products in a grid and expects the CATEGORY_ID and CATEGORY_TITLE extras
 * that ProductsActivity sends.
 */
public class ProductGallery extends AbsListViewBaseActivity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_gallery);
		TextView txt = (TextView) findViewById(R.id.title);
		Typeface font = Typeface.createFromAsset(getAssets(), "font/adobe.ttf");
		txt.setTypeface(font);
		init();
	}

	private void init() {
		// getInt returns 0 when the extra is missing, so such a launch filters on category 0.
		int categoryId = getIntent().getExtras().getInt(ProductsActivity.CATEGORY_ID);
		String categoryTitle = getIntent().getExtras().getString(ProductsActivity.CATEGORY_TITLE);		
		((TextView) findViewById(R.id.title)).setText(categoryTitle);
		GridView grid = (GridView) findViewById(R.id.gridview);
		ProductHelper pHelper = ProductHelper.getInstance(this);
		// The category filter runs over the full list from getProducts each time this screen
		// opens.
		Vector<Product> products = pHelper.getCategoryProducts(pHelper.getProducts() , categoryId);
		ProductGalleryAdapter adapter = new ProductGalleryAdapter(this, products, imageLoader);
		grid.setAdapter(adapter);
		overridePendingTransition(R.anim.rotate_in, R.anim.rotate_out);
	}
	@Override
	public void onBackPressed() {
		finish();
		// Follows finish() so that leaving the grid uses the reverse rotate animations.
		overridePendingTransition(R.anim.rotate_in2, R.anim.rotate_out2);
	}
}
