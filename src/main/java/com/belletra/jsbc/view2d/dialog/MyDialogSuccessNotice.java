/*
 * Shows a one-button "Purchase success!" alert on the given context at once; YES only closes it.
 */
package com.belletra.jsbc.view2d.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class MyDialogSuccessNotice {

	public static void success_dialog(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("Purchase success!");
		builder.setPositiveButton("YES", null);
		builder.create().show();
	}
}
