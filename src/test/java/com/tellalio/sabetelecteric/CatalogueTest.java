/*
 * Robolectric tests of the catalogue against the built-in data: the category list, a category's
 * series list, a series' grid, the gallery pager and the full-size image screen, plus
 * ProductHelper's grouping and the locale-driven titles. The helpers read a row's text from a
 * fresh adapter view, tap rows the way the list would and return the intent the screen then
 * started, and find pager pages by a fragment tag built from the pager id and the position. Image
 * checks wait for Universal Image Loader's memory cache, since decoding runs off the main thread.
 */
package com.tellalio.sabetelecteric;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tellalio.sabetelecteric.gallery.GalleryActivity;
import com.tellalio.sabetelecteric.gallery.GalleryFragmentAdapter;
import com.tellalio.sabetelecteric.utils.Settings;
import com.tellalio.sabetelecteric.utils.StorableObject;
import com.tellalio.sabetelecteric.utils.adapter.ProductGalleryAdapter;
import com.tellalio.sabetelecteric.utils.models.Product;
import com.tellalio.sabetelecteric.utils.models.ProductHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Vector;

import org.junit.Test;

public class CatalogueTest extends AppTest {

	/**
	 * Packs a category the way the category and series screens pass it on: its id under
	 * "category.id" and its shown title under "category.title".
	 */
	static Intent category(int id, String title) {
		return new Intent().putExtra("category.id", id).putExtra("category.title", title);
	}

	/**
	 * Asks the adapter for a new row view instead of reading the list's children, so it works for
	 * rows that were never laid out; each row layout must hold an R.id.text TextView.
	 */
	static String text(AdapterView<?> list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(R.id.text)).getText().toString();
	}

	/**
	 * Clicks the row with its view, position and adapter id, as a real tap would, then returns the
	 * oldest activity intent the screen started that no test has taken yet, or null.
	 */
	static Intent tap(Activity screen, AdapterView<?> list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position,
				list.getAdapter().getItemId(position));
		return next(screen);
	}

	static Fragment page(GalleryActivity gallery, int position) {
		return gallery.getSupportFragmentManager().findFragmentByTag(
				"android:switcher:" + R.id.pager + ":" + position);
	}

	/**
	 * The loader keys a cached image by its URI, then "_" and the target size, so a key holding
	 * url + "_" means that URL has been decoded into memory.
	 */
	static boolean loaded(String url) {
		return ImageLoader.getInstance().getMemoryCache().keys().toString().contains(url + "_");
	}

	/** The page's name, after its image at url was loaded into it. */
	static String pageName(GalleryActivity gallery, int position, String url) throws InterruptedException {
		View page = page(gallery, position).getView();
		// Polls up to 100 times 50 ms, about five seconds, for the cache entry while the loader's
		// threads work.
		for (int i = 0; i < 100 && !loaded(url); i++)
			Thread.sleep(50);
		// The loaded image is set on the view through the main looper, so it is idled before the
		// drawable is checked.
		idle(100);
		assertTrue(url, loaded(url));
		assertNotNull(((ImageView) page.findViewById(R.id.image)).getDrawable());
		return ((TextView) page.findViewById(R.id.text)).getText().toString();
	}

	@Test
	public void categoriesListTheTopGroupsAndOpenTheirProducts() {
		CategoryActivity categories = start(CategoryActivity.class, null);
		ListView list = (ListView) categories.findViewById(R.id.list);
		assertEquals(4, list.getAdapter().getCount());
		// The adapter's item ids are the category ids, in this order; tapping row 0 passes id 100
		// and its Persian title on to ProductsActivity.
		int[] ids = {100, 3, 2, 4};
		for (int i = 0; i < ids.length; i++)
			assertEquals(ids[i], list.getAdapter().getItemId(i));
		assertEquals("کلید و پریز", text(list, 0));
		Intent products = tap(categories, list, 0);
		assertEquals(ProductsActivity.class.getName(), products.getComponent().getClassName());
		assertEquals(100, products.getIntExtra("category.id", 0));
		assertEquals("کلید و پریز", products.getStringExtra("category.title"));

		// The locale is saved through Settings, and a newly started CategoryActivity reads it, so
		// the same first row now shows its English name.
		Settings.getInstance(categories).setLocale("en");
		list = (ListView) start(CategoryActivity.class, null).findViewById(R.id.list);
		assertEquals("Switches and Sockets", text(list, 0));
	}

	@Test
	public void productsListTheSeriesOfACategoryAndOpenItsGrid() {
		ProductsActivity products = start(ProductsActivity.class, category(100, "کلید و پریز"));
		ListView list = (ListView) products.findViewById(R.id.list);
		assertEquals(View.GONE, products.findViewById(R.id.updateBtn).getVisibility());
		assertEquals("کلید و پریز", ((TextView) products.findViewById(R.id.title)).getText().toString());
		String[] series = {"پردیس", "پانیز", "پرشین", "پارت", "پویان", "پارس"};
		assertEquals(series.length, list.getAdapter().getCount());
		for (int i = 0; i < series.length; i++)
			assertEquals(series[i], text(list, i));
		// Tapping the first series opens its grid with that series' id, 5, the id the next test
		// passes to ProductGallery.
		Intent grid = tap(products, list, 0);
		assertEquals(ProductGallery.class.getName(), grid.getComponent().getClassName());
		assertEquals(5, grid.getIntExtra("category.id", 0));
		assertEquals("پردیس", grid.getStringExtra("category.title"));
	}

	@Test
	public void gridShowsTheSeriesItemsAndItsPagerOpensAtTheTappedOne() throws Exception {
		ProductGallery grid = start(ProductGallery.class, category(5, "پردیس"));
		GridView view = (GridView) grid.findViewById(R.id.gridview);
		assertEquals(9, view.getAdapter().getCount());
		assertEquals("پریز", text(view, 1));
		// The cell view itself is clicked, not the grid's item; its intent asks for the image list
		// ("images" true) and carries the tapped position, 2.
		view.getAdapter().getView(2, null, view).performClick();
		Intent intent = next(grid);
		assertTrue(intent.getBooleanExtra("images", false));
		assertEquals(2, intent.getIntExtra("pos", -1));

		GalleryActivity gallery = start(GalleryActivity.class, intent);
		ViewPager pager = (ViewPager) gallery.findViewById(R.id.pager);
		assertEquals(9, pager.getAdapter().getCount());
		assertEquals(2, pager.getCurrentItem());
		assertEquals("پریز تلفن", pageName(gallery, 2, "assets://pardis_tell.png"));

		// restored after process death, with no list passed on, it pages the home gallery
		reset(ProductGalleryAdapter.class, "imageItems");
		reset(StorableObject.class, "object");
		pager = (ViewPager) start(GalleryActivity.class, intent).findViewById(R.id.pager);
		ProductHelper helper = ProductHelper.getInstance(gallery);
		// The expected count is what getCategoryProducts gives for category 0, the same set the
		// home gallery pages.
		assertEquals(helper.getCategoryProducts(helper.getProducts(), 0).size(), pager.getAdapter().getCount());
	}

	@Test
	public void homeGalleryPagesTheUncategorisedProducts() throws Exception {
		// An "images" extra of false is what the home gallery button sends; the pager starts at
		// page 0 with the first category-0 product and its Persian name.
		GalleryActivity gallery = start(GalleryActivity.class, new Intent().putExtra("images", false));
		ProductHelper helper = ProductHelper.getInstance(gallery);
		Vector<Product> expected = helper.getCategoryProducts(helper.getProducts(), 0);
		ViewPager pager = (ViewPager) gallery.findViewById(R.id.pager);
		assertEquals(expected.size(), pager.getAdapter().getCount());
		assertEquals(0, pager.getCurrentItem());
		assertEquals(expected.get(0).perCatName, pageName(gallery, 0, expected.get(0).imageUrl));
	}

	@Test
	public void tapOnAPageShowsTheImageWithItsCaption() throws Exception {
		GalleryActivity gallery = start(GalleryActivity.class, new Intent().putExtra("images", false));
		// The first home-gallery page is tapped; its intent carries the image URL under "image"
		// and the shown name under "comment", and ImageShow shows that name and loads the image
		// into R.id.big.
		page(gallery, 0).getView().findViewById(R.id.image).performClick();
		Intent intent = next(gallery);
		assertEquals(ImageShow.class.getName(), intent.getComponent().getClassName());
		ImageShow show = start(ImageShow.class, intent);
		assertEquals("روشنایی 1", ((TextView) show.findViewById(R.id.comment)).getText().toString());
		assertEquals("assets://roshanaei_1.png", intent.getStringExtra("image"));
		assertNotNull(((ImageView) show.findViewById(R.id.big)).getDrawable());
	}

	@Test
	public void categoryZeroHoldsWhatNoFixedGroupParentsAndAnIdItsChildren() {
		ProductHelper helper = ProductHelper.getInstance(start(MainActivity.class, null));
		Vector<Product> all = helper.getProducts();
		for (Product p : helper.getCategoryProducts(all, 0))
			assertFalse(String.valueOf(p.parentId), java.util.Arrays.asList(100, 3, 2, 4, 7, 11, 9, 8, 1).contains(p.parentId));
		// The eight subtracted group sizes add up to 36, so category 0 holds the total minus 36.
		assertEquals(all.size() - 4 - 6 - 1 - 1 - 1 - 2 - 10 - 11, helper.getCategoryProducts(all, 0).size());
		// A parent id that is not a fixed group, here 300, gives its direct children only, six of
		// them; getProductCategories gives the four products whose parent is 1.
		for (Product p : helper.getCategoryProducts(all, 300))
			assertEquals(300, p.parentId);
		assertEquals(6, helper.getCategoryProducts(all, 300).size());
		Vector<Product> top = helper.getProductCategories(all);
		assertEquals(4, top.size());
		for (Product p : top)
			assertEquals(1, p.parentId);
	}

	@Test
	public void titlesFollowTheSavedLanguage() {
		MainActivity home = start(MainActivity.class, null);
		// The constructor's third, fourth and fifth arguments are the English, Persian and Arabic
		// names, as the locale cases read them back; an unknown locale such as "de" gives an empty
		// title.
		Product p = new Product(1, 1, "en", "fa", "ar", "", "");
		String[][] cases = {{"fa", "fa"}, {"en", "en"}, {"ar", "ar"}, {"de", ""}};
		for (String[] c : cases) {
			Settings.getInstance(home).setLocale(c[0]);
			assertEquals(c[1], p.getTitle(home));
		}
	}

	@Test
	public void pageFallsBackToThePersianNameWhereTheLocalizedOneIsEmpty() throws Exception {
		GalleryActivity gallery = start(GalleryActivity.class, new Intent().putExtra("images", false));
		Settings.getInstance(gallery).setLocale("en");
		Vector<Product> items = new Vector<Product>();
		items.add(new Product(1, 5, "", "فقط فارسی", "", "", "assets://logo.png"));
		items.add(new Product(2, 5, "English", "فارسی", "", "", "assets://logo.png"));
		// The adapter is built directly under the English locale: item 1 has an empty English
		// name, so its page falls back to perCatName, while item 2 shows "English".
		GalleryFragmentAdapter adapter = new GalleryFragmentAdapter(gallery.getSupportFragmentManager(), gallery, items);
		String[] expected = {"فقط فارسی", "English"};
		for (int i = 0; i < 2; i++) {
			Fragment f = adapter.getItem(i);
			gallery.getSupportFragmentManager().beginTransaction().add(f, "t" + i).commit();
			// A commit only schedules the transaction; executing it here runs onCreateView at once
			// so the fragment's view can be read.
			gallery.getSupportFragmentManager().executePendingTransactions();
			assertEquals(expected[i], ((TextView) f.getView().findViewById(R.id.text)).getText().toString());
		}
	}
}
