/*
 * Lists product categories built from the cached product list, refreshes that list from the
 * network through the GetProducts service, and opens ProductsActivity for a tapped category. init
 * reads ProductHelper's cached products, and showProducts groups them with getProductCategories
 * before binding a ProductsAdapter to the inherited list view. refreshList starts the service with
 * a ResultReceiver. Its callback hides the progress and lock views and, when the result is a
 * non-empty list, redraws the list and caches it.
 */
package com.tellalio.sabetelecteric;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.tellalio.sabetelecteric.utils.adapter.ProductsAdapter;
import com.tellalio.sabetelecteric.utils.imageloader.AbsListViewBaseActivity;
import com.tellalio.sabetelecteric.utils.models.Product;
import com.tellalio.sabetelecteric.utils.models.ProductHelper;
import com.tellalio.sabetelecteric.utils.service.GetProducts;

import java.util.Vector;

public class CategoryActivity extends AbsListViewBaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Replaced on each showProducts call, and onItemClick reads the tapped row's title from it, so
	 * it must be the adapter the list currently shows.
	 */
	private ProductsAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_activity);
		init();
	}

	private void init() {

		findViewById(R.id.lock).setOnClickListener(this);
		findViewById(R.id.title).setVisibility(View.GONE);
		Typeface font = Typeface.createFromAsset(getAssets(), "font/adobe.ttf");
		Button btn = (Button) findViewById(R.id.updateBtn);
		btn.setTypeface(font);
		ProductHelper ph = ProductHelper.getInstance(this);
		Vector<Product> products = ph.getProducts();
		showProducts(products);
	}

	public void refreshList(View v) {
		// With no connection the service is not started and the progress and lock views stay
		// hidden, so the toast is the only feedback.
		if (!ConnectionDetector.isConnectingToInternet(this)) {
			Toast.makeText(this, "خطای اتصال به شبکه", Toast.LENGTH_SHORT).show();
			return;
		}

		Intent intent = new Intent(this, GetProducts.class);
		// pass a ResultReceiver to the service as an extra so it can report
		// back the downloaded products

		intent.putExtra(GetProducts.RECEIVER, new ResultReceiver(new Handler()) {
			// Runs on the thread of the Handler created in refreshList, which is the UI thread, so
			// it can update views directly.
			@Override
			protected void onReceiveResult(int resultCode, Bundle resultData) {

				findViewById(R.id.progress).setVisibility(View.GONE);
				findViewById(R.id.lock).setVisibility(View.GONE);
				boolean success = resultData.getBoolean(GetProducts.SUCCESS);

				// When SUCCESS is false, only the progress and lock views are hidden, and the
				// shown list and the cache stay as they were.
				if (success) {
					Vector<Product> products = (Vector<Product>) resultData
							.getSerializable(GetProducts.PRODUCT_CATEGORIES);
					// A null or empty vector is neither shown nor cached, so an empty download
					// does not replace the cached list.
					if (products != null && products.size() != 0) {

						Toast.makeText(CategoryActivity.this,
								"لیست به روزرسانی گردید.", Toast.LENGTH_SHORT)
								.show();
						showProducts(products);
						ProductHelper.getInstance(CategoryActivity.this)
								.cacheProducts(products);
					} else {
						Toast.makeText(CategoryActivity.this,
								"خطای اتصال به شبکه", Toast.LENGTH_SHORT).show();
						products = new Vector<Product>();
					}
				}

			}

		});

		// now all that's left is to start the
		// service:
		findViewById(R.id.progress).setVisibility(View.VISIBLE);
		// The lock view is shown together with the progress view while the service runs, and the
		// receiver hides both.
		findViewById(R.id.lock).setVisibility(View.VISIBLE);
		startService(intent);
		overridePendingTransition(R.anim.rotate_in, R.anim.rotate_out);
	}

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.rotate_in2, R.anim.rotate_out2);
	}

	private void showProducts(Vector<Product> products) {
		adapter = new ProductsAdapter(CategoryActivity.this,
				ProductHelper.getInstance(this).getProductCategories(products),
				super.imageLoader);
		listView = (ListView) findViewById(R.id.list);
		((ListView) listView).setAdapter(adapter);
		((ListView) listView).setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int position,
			long id) {
		Intent intent = new Intent(CategoryActivity.this, ProductsActivity.class);
		String title = this.adapter.getItem(position).getTitle(this);
		// The row id, not the position, is sent as the category id, narrowed from long to int.
		intent.putExtra(ProductsActivity.CATEGORY_ID, (int) id);
		intent.putExtra(ProductsActivity.CATEGORY_TITLE, title);
		startActivity(intent);
		overridePendingTransition(R.anim.rotate_in, R.anim.rotate_out);
	}
}
