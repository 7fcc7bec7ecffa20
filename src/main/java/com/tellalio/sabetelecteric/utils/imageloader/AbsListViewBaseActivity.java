package com.tellalio.sabetelecteric.utils.imageloader;

import android.app.Activity;
import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Base of the list and grid screens: the shared image loader and the list that each screen sets.
 */
public abstract class AbsListViewBaseActivity extends Activity {

	protected ImageLoader imageLoader = ImageLoader.getInstance();

	protected AbsListView listView;
}
