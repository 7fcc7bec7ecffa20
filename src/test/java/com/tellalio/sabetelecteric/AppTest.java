/*
 * Helpers for the test classes: freshProcess nulls two singletons before each test, start takes an
 * activity through create, start and resume, idle moves the main looper's clock on, and next takes
 * the oldest untaken activity intent a screen started, or null.
 */
package com.tellalio.sabetelecteric;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.tellalio.sabetelecteric.utils.Settings;
import com.tellalio.sabetelecteric.utils.models.ProductHelper;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Base of the app's tests: each test starts with the app's singletons fresh, as a new process would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@Before
	public void freshProcess() throws Exception {
		reset(Settings.class, "instance");
		reset(ProductHelper.class, "instance");
	}

	/**
	 * Works on private static fields too; a wrong field name throws NoSuchFieldException and fails
	 * the test.
	 */
	static void reset(Class<?> type, String field) throws Exception {
		Field f = type.getDeclaredField(field);
		f.setAccessible(true);
		f.set(null, null);
	}

	static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}
}
