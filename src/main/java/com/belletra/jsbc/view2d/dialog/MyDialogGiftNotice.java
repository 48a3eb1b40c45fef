/*
 * Turns a map of item names to counts into an alert dialog with one GET button. The caller sets
 * the button's listener before calling create, which reads the map as it is at that moment.
 */
package com.belletra.jsbc.view2d.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Lists a gift's items, item1 to item4, with their counts.
 */
public class MyDialogGiftNotice {

	public static class Builder {
		private final Context mContext;
		private final HashMap<String, Integer> mItems;
		private DialogInterface.OnClickListener mGetListener;

		public Builder(Context context, HashMap<String, Integer> items) {
			mContext = context;
			mItems = items;
		}

		public void setGiftGetButton(DialogInterface.OnClickListener listener) {
			mGetListener = listener;
		}

		public Dialog create() {
			StringBuilder sb = new StringBuilder();
			// Copying into a TreeMap sorts the lines by key, so "item1" comes before "item2"
			// whatever the HashMap's order; entries whose count is zero or less are left out.
			for (Map.Entry<String, Integer> item : new TreeMap<String, Integer>(mItems).entrySet()) {
				if (item.getValue() > 0) {
					sb.append(item.getKey()).append(" x ").append(item.getValue()).append('\n');
				}
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setTitle("Gift");
			// trim drops the newline after the last line; with no positive counts the message is
			// empty.
			builder.setMessage(sb.toString().trim());
			builder.setPositiveButton("GET", mGetListener);
			return builder.create();
		}
	}
}
