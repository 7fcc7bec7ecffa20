/*
 * Caches the product and category catalog in a local SQLite table and filters it in memory. One
 * shared helper opens the database, and creating the database builds the table and seeds it
 * through Product.initProducts. Readers load every row into Products, then getProductCategories
 * and getCategoryProducts pick subsets by parentId without touching the database.
 */
package com.tellalio.sabetelecteric.utils.models;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Vector;

public class ProductHelper extends SQLiteOpenHelper {

	private static ProductHelper instance = null;
	public static ProductHelper getInstance(Context context) {
		if (instance != null)
			return instance;
		instance = new ProductHelper(context);
		return instance;
	}
	
	public static final int DATABASE_VERSION = 1;
	public static final String DATABASE_NAME = "cache.db";
	public static final String PRODUCTS_TABLE = "Categories";

	public ProductHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String CREATE_PRODUCTS_TABLE = "CREATE TABLE " + PRODUCTS_TABLE
				+ " (`id` INTEGER,"
				+ "`parentId` TEXT, `enCatName` TEXT, `perCatName` TEXT, `arCatName` TEXT, `imageUrl` TEXT, `comment` TEXT)";
		db.execSQL(CREATE_PRODUCTS_TABLE);
		// Passes along the db being created, because asking the helper for a database again inside
		// onCreate is a recursive open that SQLiteOpenHelper rejects.
		Product.initProducts(this, db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change discards the cached rows, then rebuilds and reseeds the table.
		db.execSQL("DROP TABLE IF EXISTS " + PRODUCTS_TABLE);
		onCreate(db);
	}

	public void cacheProducts(Vector<Product> products) {
		SQLiteDatabase db = this.getWritableDatabase();
		cacheProducts(products, db);
		db.close();
	}

	/**
	 * Replaces the whole table: the DELETE runs first, so afterwards the table holds exactly the
	 * given products. It leaves db open for the caller.
	 */
	public void cacheProducts(Vector<Product> products, SQLiteDatabase db) {
		String sql = "DELETE FROM " + PRODUCTS_TABLE;
		db.execSQL(sql);

		for (Product product : products) {
			ContentValues values = new ContentValues();
			values.put("id", product.id);
			values.put("parentId", product.parentId);
			values.put("enCatName", product.enCatName);
			values.put("perCatName", product.perCatName);
			values.put("arCatName", product.arCatName);
			values.put("imageUrl", product.imageUrl);
			values.put("comment", product.comment);

			db.insert(PRODUCTS_TABLE, null, values);
		}
	}

	public int getProductsCount() {
		SQLiteDatabase db = this.getReadableDatabase();

		String sql = "SELECT COUNT(*) FROM " + PRODUCTS_TABLE;

		Cursor cursor = db.rawQuery(sql, null);

		// COUNT(*) returns exactly one row, so the first move lands on it.
		cursor.moveToNext();
		int count = cursor.getInt(0);
		cursor.close();
		db.close();
		return count;
	}

	public Vector<Product> getProducts() {
		Vector<Product> result = new Vector<Product>();
		SQLiteDatabase db = getReadableDatabase();
		String sql = "SELECT "
				+ "`id`, `parentId`, `enCatName`, `perCatName`, `arCatName`, `imageUrl`, `comment` "
				+ "FROM " + PRODUCTS_TABLE;
		Cursor cursor = db.rawQuery(sql, null);

		// On an empty table moveToFirst finds no row and isAfterLast is already true, so an empty
		// vector is returned.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Product p = Product.createFromDB(cursor);
			result.add(p);
			cursor.moveToNext();
		}

		cursor.close();
		db.close();
		return result;
	}
	
	public Vector<Product> getProductCategories(Vector<Product> products) {
		Vector<Product> result = new Vector<Product>();
		for (Product product : products) {
			// Top-level categories are the rows whose parent is 1.
			if (product.parentId == 1) {
				result.add(product);
			}
		}
		return result;
	}

	/**
	 * For catId 3, a product with parentId 3 is kept; for catId 0, one with parentId 5 is kept but
	 * one with parentId 7 is not.
	 */
	public Vector<Product> getCategoryProducts(Vector<Product> products, int catId) {
		Vector<Product> result = new Vector<Product>();
		for (Product product : products) {
			if (catId == 0) {
				// catId 0 collects the products whose parent is none of the fixed category ids
				if (product.parentId != 100 && product.parentId != 3 && product.parentId != 2
						&& product.parentId != 4 && product.parentId != 7
						&& product.parentId != 11 && product.parentId != 9 && product.parentId != 8
						&& product.parentId != 1)
					result.add(product);
			} else if (product.parentId == catId)
				result.add(product);
		}
		return result;
	}
}
