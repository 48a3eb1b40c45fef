/*
 * Shows one string resource as a full page in the page layout; subclasses pick the string by
 * overriding getText, and the layout's back button just finishes the activity.
 */
package com.belletra.jsbc.view2d.about;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belletra.jpfc73.R;

/**
 * A page of text and a back button.
 */
public class About extends Activity {

	protected int getText() {
		return R.string.about_text;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page);
		((TextView) findViewById(R.id.page_text)).setText(getText());
	}

	public void back(View view) {
		finish();
	}
}
