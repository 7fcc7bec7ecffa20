/*
 * Keeps the app's locale in memory and in private shared preferences, behind one lazily created
 * shared instance. The first Activity passed to getInstance supplies the application context used
 * for every later save, and later calls ignore their argument; the value read at construction
 * defaults to "fa" when nothing is stored.
 */
package com.tellalio.sabetelecteric.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * a singleton class for manipulating settings
 * currently it only has locale properites
 */
public class Settings {
	private static final String PREFS = "com.tellalio.sabetelecteric.prefs";
	private static final String PREFS_LOCALE = "locale";
	private String locale;
	private Context context;
	private static Settings instance = null;

	public Settings(Activity page) {
		locale = "fa";
		this.context = page.getApplicationContext();
		SharedPreferences prefs = page.getSharedPreferences(PREFS,
				Activity.MODE_PRIVATE);
		if (prefs != null) {
			locale = prefs.getString(PREFS_LOCALE, locale);
		}
	}

	public static Settings getInstance(Activity page) {
		if (instance != null) {
			return instance;
		} else {
			instance = new Settings(page);
			return instance;
		}
	}

	private void savePrefs() {
		SharedPreferences prefs = context.getSharedPreferences(PREFS,
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(PREFS_LOCALE, locale);
		editor.commit();
	}

	public String getLocale() {
		return this.locale;
	}

	/**
	 * Persists at once; commit writes synchronously, so the stored value matches before this
	 * returns.
	 */
	public void setLocale(String locale) {
		this.locale = locale;
		savePrefs();
	}
}
