/*
 * A dialog whose single listener, on the site view, opens a fixed web address with an ACTION_VIEW
 * intent.
 */
package com.tellalio.sabetelecteric.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tellalio.sabetelecteric.R;

public class AboutDialog extends Dialog implements View.OnClickListener {

	public AboutDialog(Context context) {
		super(context);
		setContentView(R.layout.dialog);
		findViewById(R.id.site).setOnClickListener(this);
		setTitle("شرکت نمونه");
	}

	public void showSite(View v) {
		Uri uri = Uri.parse("http://www.vendor.example/");
		Intent in = new Intent(Intent.ACTION_VIEW, uri);
		// Started from the dialog's own context, so whichever app handles the address opens it.
		getContext().startActivity(in);
	}

	@Override
	public void onClick(View v) {
		// The clicked view is passed along, but showSite does not use it.
		showSite(v);
	}

}
