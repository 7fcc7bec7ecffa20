/*
 * Lets the user type a comment and opens an SMS app addressed to a fixed number, with the typed
 * text prefixed by ">>:". The SMS app opened by the ACTION_SENDTO intent does the sending, and
 * pressing back finishes this screen with the reverse rotate animation.
 */
package com.tellalio.sabetelecteric;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

public class CommentActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment);
		final EditText comment = (EditText) findViewById(R.id.comment);
		TextView txt = (TextView) findViewById(R.id.textView1);
		ImageButton send = (ImageButton) findViewById(R.id.send);
		Typeface font = Typeface.createFromAsset(getAssets(), "font/adobe.ttf");
		txt.setTypeface(font);
		send.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String number = "+980000000000";
				String content = ">>:";
				// Appending the Editable uses its text at the moment of the tap, so later edits do
				// not change the message body.
				content += comment.getText();
				Uri uri = Uri.parse("smsto:"+number);
				Intent it = new Intent(Intent.ACTION_SENDTO, uri);
				it.putExtra("sms_body", content);
				startActivity(it);
				
			}
		});
	}
	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.rotate_in2, R.anim.rotate_out2);
	}

}
