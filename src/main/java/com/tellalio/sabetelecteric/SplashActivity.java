/*
 * Shows a splash screen whose logo and site text appear one after another before the main screen
 * takes over, with every step driven by delayed posts on one Handler that onDestroy clears.
 */
package com.tellalio.sabetelecteric;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Three main-thread callbacks fire 1 s, 2 s and 4 s after creation: the logo fades in, the site
 * text slides down, then MainActivity opens. Closing the splash earlier removes those still due.
 */
public class SplashActivity extends Activity{
	private ImageView sabet ;
	private TextView site ;
	Animation fade, slideDown ;
	/**
	 * Shared by all three delayed posts and by onDestroy, which cancels whatever is still queued.
	 */
	private Handler handler;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       setContentView(R.layout.splash);

			// The no-argument Handler binds to the current thread's Looper, here the main thread,
			// so the posted callbacks may touch views.
			handler = new Handler();
			handler.postDelayed(new Runnable() {
				public void run() {
					// Views are looked up inside the callback, so sabet and site stay null until
					// their post runs.
					sabet = (ImageView) findViewById(R.id.se);
					sabet.setVisibility(View.VISIBLE);
					fade = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.fade);
					sabet.startAnimation(fade);
				}
			}, 1000L);

			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					site = (TextView) findViewById(R.id.textsite);
					site.setVisibility(View.VISIBLE);
					slideDown = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.slide_down);
					site.startAnimation(slideDown);
				}
			}, 2000);

			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					startActivity(new Intent(SplashActivity.this,
							MainActivity.class));
					// Called after startActivity so that the rotate animations replace the default
					// transition for this switch.
					SplashActivity.this.overridePendingTransition(
							R.anim.rotate_in, R.anim.rotate_out);
					SplashActivity.this.finish();
				}
			}, 4000);        
    }

	@Override
	protected void onDestroy() {
		// A null token removes every pending callback and message, so a splash closed early
		// neither opens MainActivity later nor animates views of a destroyed activity.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
