/*
 * Robolectric tests of the launch and home screens: the splash timing, the home buttons' pictures
 * for each saved language and where each button leads, the double-back exit, the options menu, the
 * about, contact and standards screens, the SMS comment and the vendor dialog. assertButtons
 * checks that each home button shows the drawable named after it plus the language suffix, and the
 * language test clears the singletons between runs so the saved choice is read back as a new
 * process would.
 */
package com.tellalio.sabetelecteric;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.tellalio.sabetelecteric.dialogs.AboutDialog;
import com.tellalio.sabetelecteric.gallery.GalleryActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTest {

	/**
	 * Button ids, matched by index to the drawable names in assertButtons.
	 */
	static final int[] BUTTONS = {R.id.products, R.id.standard, R.id.aboutus, R.id.comment,
			R.id.contactus, R.id.ilia, R.id.gallery};

	static void assertButtons(Activity home, String suffix) {
		String[] names = {"products", "stands", "aboutus", "comment", "contactus", "iliainformatic", "gallery"};
		for (int i = 0; i < BUTTONS.length; i++) {
			ImageButton b = (ImageButton) home.findViewById(BUTTONS[i]);
			// Looks the drawable up by name, e.g. "products_en" under English and plain "products"
			// under Persian; 0 means no such drawable, which is rejected before it is compared
			// with the resource the button's picture came from.
			int expected = home.getResources().getIdentifier(names[i] + suffix, "drawable", home.getPackageName());
			assertNotEquals(0, expected);
			assertEquals(names[i] + suffix, expected, shadowOf(b.getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void launcherStartsSplashWhichLeadsHome() {
		// Animation frames would otherwise move the clock on by themselves.
		ShadowChoreographer.setPaused(true);
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.tellalio.sabetelecteric");
		SplashActivity splash = start(SplashActivity.class, launch);
		View logo = splash.findViewById(R.id.se), site = splash.findViewById(R.id.textsite);
		// Timeline: the logo turns visible between 0.9 s and 1 s, the site text between 1 s and 2
		// s, nothing is started by 2 s, and by 4 s the splash has started MainActivity and is
		// finishing.
		idle(900);
		assertEquals(View.INVISIBLE, logo.getVisibility());
		idle(100);
		assertEquals(View.VISIBLE, logo.getVisibility());
		assertEquals(View.INVISIBLE, site.getVisibility());
		idle(1000);
		assertEquals(View.VISIBLE, site.getVisibility());
		assertNull(next(splash));
		idle(2000);
		assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void homeIsPersianByDefault() {
		assertButtons(start(MainActivity.class, null), "");
	}

	@Test
	public void languageButtonsSaveTheChoiceAndRelaunchHome() throws Exception {
		int[] flags = {R.id.english, R.id.arabic, R.id.persian};
		String[] langs = {"en", "ar", "fa"};
		for (int i = 0; i < flags.length; i++) {
			MainActivity home = start(MainActivity.class, null);
			// Each flag saves its code under "locale" in the prefs file, finishes home and starts
			// MainActivity again.
			home.findViewById(flags[i]).performClick();
			assertTrue(home.isFinishing());
			assertEquals(MainActivity.class.getName(), next(home).getComponent().getClassName());
			assertEquals(langs[i], home.getSharedPreferences("com.tellalio.sabetelecteric.prefs",
					Context.MODE_PRIVATE).getString("locale", null));
			// Dropping the Settings singleton makes the next home read the language from the saved
			// preferences; it then shows the "_en" or "_ar" pictures, and the unsuffixed ones for
			// Persian.
			freshProcess();
			assertButtons(start(MainActivity.class, null), langs[i].equals("fa") ? "" : "_" + langs[i]);
		}
	}

	@Test
	public void backExitsOnlyWhenPressedTwiceWithinTwoSeconds() {
		MainActivity home = start(MainActivity.class, null);
		home.onBackPressed();
		assertFalse(home.isFinishing());
		assertEquals(home.getString(R.string.double_exit), ShadowToast.getTextOfLatestToast());
		// At 2 s the window has closed, so the second press only toasts again, the second toast;
		// the third press, 1.9 s after the second, exits.
		idle(2000);
		home.onBackPressed();
		assertFalse(home.isFinishing());
		assertEquals(2, ShadowToast.shownToastCount());
		idle(1900);
		home.onBackPressed();
		assertTrue(home.isFinishing());
	}

	@Test
	public void optionsMenuInflatesMain() {
		MainActivity home = start(MainActivity.class, null);
		Menu menu = new RoboMenu(home);
		// The menu is passed in directly; true from onCreateOptionsMenu means it is to be shown,
		// and it must hold the action_settings item.
		assertTrue(home.onCreateOptionsMenu(menu));
		assertEquals(home.getString(R.string.action_settings), menu.findItem(R.id.action_settings).getTitle());
	}

	@Test
	public void homeButtonsOpenTheirScreens() {
		MainActivity home = start(MainActivity.class, null);
		// Each button is paired with the screen it starts; the ilia button is left out since it
		// shows a dialog, tested below. One intent is taken per click, so next gives the one just
		// started.
		Object[][] routes = {{R.id.products, CategoryActivity.class}, {R.id.standard, StandardsActivity.class},
				{R.id.aboutus, AboutUsActivity.class}, {R.id.comment, CommentActivity.class},
				{R.id.contactus, ContactUsActivity.class}, {R.id.gallery, GalleryActivity.class}};
		for (Object[] route : routes) {
			home.findViewById((Integer) route[0]).performClick();
			Intent intent = next(home);
			assertEquals(((Class<?>) route[1]).getName(), intent.getComponent().getClassName());
			if (route[1] == GalleryActivity.class)
				assertFalse(intent.getBooleanExtra("images", true));
		}
	}

	@Test
	public void aboutAndContactShowTheirTextInTheAppFontAndBackCloses() {
		Object[][] screens = {{AboutUsActivity.class, R.id.aboutus_text, R.string.aboutus},
				{ContactUsActivity.class, R.id.textView1, R.string.contactus}};
		for (Object[] s : screens) {
			Activity screen = start((Class<? extends Activity>) s[0], null);
			TextView text = (TextView) screen.findViewById((Integer) s[1]);
			assertEquals(screen.getString((Integer) s[2]), text.getText().toString());
			// Only checks that a font other than the default was set, not which one.
			assertNotEquals(Typeface.DEFAULT, text.getTypeface());
			screen.onBackPressed();
			assertTrue(screen.isFinishing());
		}
	}

	@Test
	public void standardsShowTheSevenAwardsFlipping() {
		MainActivity home = start(MainActivity.class, null);
		home.findViewById(R.id.standard).performClick();
		// The standards screen starts from the intent home sent; its flipper holds seven award
		// images, the last from award7, and starts flipping by itself.
		StandardsActivity standards = start(StandardsActivity.class, next(home));
		ViewFlipper flipper = (ViewFlipper) standards.findViewById(R.id.switcher);
		assertEquals(7, flipper.getChildCount());
		assertTrue(flipper.isAutoStart());
		assertEquals(R.drawable.award7, shadowOf(((ImageView) flipper.getChildAt(6)).getDrawable()).getCreatedFromResId());
		standards.onBackPressed();
		assertTrue(standards.isFinishing());
	}

	@Test
	public void commentSendsTheTextBySms() {
		// The SMS body is ">>:" followed by the typed text, so empty text still sends the bare
		// prefix.
		String[][] cases = {{"good work", ">>:good work"}, {"", ">>:"}};
		for (String[] c : cases) {
			CommentActivity comment = start(CommentActivity.class, null);
			((EditText) comment.findViewById(R.id.comment)).setText(c[0]);
			comment.findViewById(R.id.send).performClick();
			Intent sms = next(comment);
			assertEquals(Intent.ACTION_SENDTO, sms.getAction());
			assertEquals(Uri.parse("smsto:+980000000000"), sms.getData());
			assertEquals(c[1], sms.getStringExtra("sms_body"));
		}
	}

	@Test
	public void iliaButtonShowsTheDialogWhoseSiteOpensTheAddress() {
		MainActivity home = start(MainActivity.class, null);
		home.findViewById(R.id.ilia).performClick();
		// getLatestDialog gives the last dialog Robolectric saw shown, so the click must show an
		// AboutDialog at once.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof AboutDialog);
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.site).performClick();
		Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://www.vendor.example/", view.getDataString());
	}
}
