/*
 * Lists the products of one category, given by the CATEGORY_ID and CATEGORY_TITLE extras, and
 * opens ProductGallery for a tapped row. init reads the extras and hides the update button that
 * the shared layout carries. showProducts then filters ProductHelper's stored products with
 * getCategoryProducts and binds a ProductsAdapter to the inherited list view.
 */
package com.tellalio.sabetelecteric;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.tellalio.sabetelecteric.utils.adapter.ProductsAdapter;
import com.tellalio.sabetelecteric.utils.imageloader.AbsListViewBaseActivity;
import com.tellalio.sabetelecteric.utils.models.Product;
import com.tellalio.sabetelecteric.utils.models.ProductHelper;

import java.util.Vector;

public class ProductsActivity extends AbsListViewBaseActivity implements
		AdapterView.OnItemClickListener {

	/** Extra keys also used by CategoryActivity and ProductGallery. */
	public static final String CATEGORY_TITLE = "category.title";
	public static final String CATEGORY_ID = "category.id";

	/**
	 * Assigned in init before showProducts, which filters by it; while unassigned it is 0.
	 */
	private int categoryId;
	private ProductsAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_activity);
		TextView txt = (TextView) findViewById(R.id.title);
		Typeface font = Typeface.createFromAsset(getAssets(), "font/adobe.ttf");
		txt.setTypeface(font);
		init();
	}

	private void init() {

		categoryId = getIntent().getExtras().getInt(CATEGORY_ID);
		String categoryTitle = getIntent().getExtras()
				.getString(CATEGORY_TITLE);
		((TextView) findViewById(R.id.title)).setText(categoryTitle);
		Typeface font = Typeface.createFromAsset(getAssets(), "font/adobe.ttf");
		Button btn = (Button) findViewById(R.id.updateBtn);
		btn.setTypeface(font);
		// The list_activity layout is shared with CategoryActivity, whose refresh button has no
		// role here, so it is hidden after the font is applied.
		findViewById(R.id.updateBtn).setVisibility(View.GONE);
		Vector<Product> products = ProductHelper
				.getInstance(ProductsActivity.this).getProducts();
		showProducts(products);
	}

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.rotate_in2, R.anim.rotate_out2);
	}

	private void showProducts(Vector<Product> products) {
		adapter = new ProductsAdapter(ProductsActivity.this, ProductHelper
				.getInstance(this).getCategoryProducts(products, categoryId),
				super.imageLoader);
		listView = (ListView) findViewById(R.id.list);
		((ListView) listView).setAdapter(adapter);
		((ListView) listView).setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int position,
			long id) {
		Intent intent = new Intent(ProductsActivity.this, ProductGallery.class);
		String title = this.adapter.getItem(position).getTitle(this);
		// Passes the tapped row's id, narrowed to int, and its title as the gallery's category id
		// and title, and ProductGallery filters its grid by that id.
		intent.putExtra(ProductsActivity.CATEGORY_ID, (int) id);
		intent.putExtra(ProductsActivity.CATEGORY_TITLE, title);
		startActivity(intent);
		overridePendingTransition(R.anim.rotate_in, R.anim.rotate_out);
	}
}
