/*
 * show builds a dialog holding a single text field; YES answers with a toast on the activity, and
 * NO closes the dialog.
 */
package com.belletra.jsbc.exchange;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

/**
 * The gift-code dialog. No code has been issued, so every code is refused.
 */
public class Exchange {
	private final Activity mActivity;

	public Exchange(Activity activity) {
		mActivity = activity;
	}

	public void show() {
		final EditText code = new EditText(mActivity);
		code.setHint("Gift code");
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setTitle("Exchange");
		builder.setView(code);
		builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// The text is trimmed first, so input of only spaces counts as empty and gets the
				// prompt to enter a code instead of the invalid-code message.
				boolean empty = code.getText().toString().trim().isEmpty();
				Toast.makeText(mActivity, empty ? "Please enter a gift code!" : "Invalid gift code!", Toast.LENGTH_SHORT)
						.show();
			}
		});
		// A null listener leaves NO with the dialog's default action of closing it.
		builder.setNegativeButton("NO", null);
		builder.create().show();
	}
}
