package com.tellalio.sabetelecteric;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows the award images, which the layout's ViewFlipper flips by itself.
 */
public class StandardsActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.standard);
	}

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.rotate_in2, R.anim.rotate_out2);
	}

}
