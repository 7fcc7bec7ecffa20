/*
 * Home screen. It applies the saved language, sets button images chosen by name from localized
 * string resources, and opens the other screens through click handlers named in the layout. The
 * fa, ar and en handlers store a language in Settings and restart this activity, so onCreate
 * applies the new language. Leaving takes two back presses within two seconds, tracked by a flag
 * that a delayed Handler task resets.
 */
package com.tellalio.sabetelecteric;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.tellalio.sabetelecteric.dialogs.AboutDialog;
import com.tellalio.sabetelecteric.gallery.GalleryActivity;
import com.tellalio.sabetelecteric.utils.Settings;

import java.util.Locale;

public class MainActivity extends Activity {

	/**
	 * True only during the two seconds after a first back press; AppExit finishes the activity on
	 * a press that finds it set.
	 */
	private boolean doubleBackToExitPressedOnce;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before setContentView so that the layout and the string lookups below already use
		// the saved locale.
		setLocale();
		setContentView(R.layout.activity_main);

		ImageButton imgProduct = (ImageButton) findViewById(R.id.products);
		// Each string resource holds a drawable name, so each locale can name a different image,
		// and getIdentifier returns 0 when no drawable has that name. For example, if
		// R.string.product resolves to "x" in the current locale, the button shows drawable x; the
		// six buttons below follow the same pattern.
		int id = getResources().getIdentifier(
				getResources().getString(R.string.product), "drawable",
				getPackageName());
		imgProduct.setImageResource(id);

		ImageButton imgstan = (ImageButton) findViewById(R.id.standard);
		int id1 = getResources().getIdentifier(
				getResources().getString(R.string.standards), "drawable",
				getPackageName());
		imgstan.setImageResource(id1);

		ImageButton imgabout = (ImageButton) findViewById(R.id.aboutus);
		int id2 = getResources().getIdentifier(
				getResources().getString(R.string.about), "drawable",
				getPackageName());
		imgabout.setImageResource(id2);

		ImageButton imgcom = (ImageButton) findViewById(R.id.comment);
		int id3 = getResources().getIdentifier(
				getResources().getString(R.string.comment), "drawable",
				getPackageName());
		imgcom.setImageResource(id3);

		ImageButton imgcon = (ImageButton) findViewById(R.id.contactus);
		int id4 = getResources().getIdentifier(
				getResources().getString(R.string.contact), "drawable",
				getPackageName());
		imgcon.setImageResource(id4);

		ImageButton imgilia = (ImageButton) findViewById(R.id.ilia);
		int id5 = getResources().getIdentifier(
				getResources().getString(R.string.ilia), "drawable",
				getPackageName());
		imgilia.setImageResource(id5);

		ImageButton imggallery = (ImageButton) findViewById(R.id.gallery);
		int id6 = getResources().getIdentifier(
				getResources().getString(R.string.gallery), "drawable",
				getPackageName());
		imggallery.setImageResource(id6);
	}

	private void setLocale() {
		// Builds a new Configuration that carries only the locale and applies it to this
		// activity's Resources, while Locale.setDefault also changes the process-wide default.
		String lang = Settings.getInstance(this).getLocale();
		Locale locale = new Locale(lang);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getResources().updateConfiguration(config,
				getResources().getDisplayMetrics());
	}

	public void fa(View v) {

		// Starting a new MainActivity and finishing this one makes onCreate run again and apply
		// the stored "fa" locale; ar and en below do the same with their own codes.
		Settings.getInstance(this).setLocale("fa");
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.rotate_in, R.anim.rotate_out);
		finish();
	}

	public void ar(View v) {
		Settings.getInstance(this).setLocale("ar");
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.rotate_in, R.anim.rotate_out);
		finish();

	}

	public void en(View v) {
		Settings.getInstance(this).setLocale("en");
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.rotate_in, R.anim.rotate_out);
		finish();
	}

	public void showProducts(View view) {

		Intent intent = new Intent(this, CategoryActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.rotate_in, R.anim.rotate_out);

	}

	public void showAboutus(View view) {

		Intent intent = new Intent(this, AboutUsActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.rotate_in, R.anim.rotate_out);
	}

	public void showStandard(View view) {

		Intent intent = new Intent(this, StandardsActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.rotate_in, R.anim.rotate_out);

	}

	public void showComment(View view) {

		Intent intent = new Intent(this, CommentActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.rotate_in, R.anim.rotate_out);

	}

	public void showContactus(View view) {

		Intent intent = new Intent(this, ContactUsActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.rotate_in, R.anim.rotate_out);

	}
	
	public void gallery(View view) {

		Intent intent = new Intent(this, GalleryActivity.class);
		intent.putExtra("images", false);
		startActivity(intent);
		overridePendingTransition(R.anim.rotate_in, R.anim.rotate_out);

	}

	public void showIlia(View view) {

		Dialog d = new AboutDialog(this);
		d.show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public void onBackPressed() {
		AppExit();
	}

	private void AppExit() {

		// For example, a press at 0 s sets the flag and shows the toast, and a second press at 1.5
		// s finishes the activity. A second press at 3 s instead finds the flag already reset by
		// the delayed task, so the cycle starts again.
		if (doubleBackToExitPressedOnce) {
			finish();
		} else {
			this.doubleBackToExitPressedOnce = true;
			Toast.makeText(MainActivity.this, R.string.double_exit,
					Toast.LENGTH_SHORT).show();

			// The Handler posts to this thread's looper, so the reset runs on the UI thread 2000
			// ms later.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					doubleBackToExitPressedOnce = false;
					overridePendingTransition(R.anim.rotate_in2,
							R.anim.rotate_out2);
				}
			}, 2000);
		}
	}

	/**
	 * Builds a dialog from the given context with only a title and a message, with no buttons
	 * added, and shows it at once.
	 */
	public void showAlertDialog(Context context, String title, String message,
			Boolean status) {
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();

		// Setting Dialog Title
		alertDialog.setTitle(title);

		// Setting Dialog Message
		alertDialog.setMessage(message);

		// Showing Alert Message
		alertDialog.show();
	}

}
