/*
 * Shows the about-us text in the bundled asset font, and pressing back finishes this screen with
 * the reverse rotate animation.
 */
package com.tellalio.sabetelecteric;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

public class AboutUsActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutus);
		TextView txt = (TextView) findViewById(R.id.aboutus_text);
		Typeface font = Typeface.createFromAsset(getAssets(), "font/adobe.ttf");
		txt.setTypeface(font);
	}
	@Override
	public void onBackPressed() {
		finish();
		// Runs right after finish() so that closing this screen uses these animations.
		overridePendingTransition(R.anim.rotate_in2, R.anim.rotate_out2);
	}

}
