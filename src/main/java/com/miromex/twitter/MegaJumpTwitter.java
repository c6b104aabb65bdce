package com.miromex.twitter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Shows the prepared tweet for editing. Send hands the text to whatever app on the phone can post
 * it (there is no Twitter sign-in here), Cancel just closes.
 */
public class MegaJumpTwitter extends Activity {

	EditText tweetText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);

		tweetText = new EditText(this);
		tweetText.setText(getIntent().getStringExtra("MJ_Twitter_Intent_Extra_Data"));
		layout.addView(tweetText);

		Button sendButton = new Button(this);
		sendButton.setText("Tweet");
		sendButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent sendIntent = new Intent(Intent.ACTION_SEND);
				sendIntent.setType("text/plain");
				sendIntent.putExtra(Intent.EXTRA_TEXT, tweetText.getText().toString());
				startActivity(Intent.createChooser(sendIntent, "Twitter"));
				finish();
			}
		});
		layout.addView(sendButton);

		Button cancelButton = new Button(this);
		cancelButton.setText("Cancel");
		cancelButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		layout.addView(cancelButton);

		setContentView(layout);
	}
}
