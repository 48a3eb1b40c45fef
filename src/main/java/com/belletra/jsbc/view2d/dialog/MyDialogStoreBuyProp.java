/*
 * Builds the shop's buy dialog around one inflated layout that holds the item picture and a
 * quantity drawn by Util.showNum, starting at 1. Callers wire the minus and plus buttons and the
 * BUY listener on the Builder, may redraw the quantity through getLayout, then call create. NO
 * only closes the dialog.
 */
package com.belletra.jsbc.view2d.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belletra.jpfc73.R;
import com.belletra.jsbc.view2d.util.Util;

/**
 * The shop's buy dialog: the item, its quantity (store_num, and store_num_gone as text), the total,
 * - and + buttons, and BUY.
 */
public class MyDialogStoreBuyProp {

	public static class Builder {
		private final Context mContext;
		private final View mLayout;
		private DialogInterface.OnClickListener mPositiveListener;

		public Builder(Context context, int itemText) {
			mContext = context;
			mLayout = LayoutInflater.from(context).inflate(R.layout.dialog_store_buy, null);
			((ImageView) mLayout.findViewById(R.id.store_item_text)).setImageResource(itemText);
			// showNum replaces the store_num group's children with a single text view, so a later
			// call on the same group overwrites this 1 rather than adding to it.
			Util.showNum((ViewGroup) mLayout.findViewById(R.id.store_num), context, 1, 1);
		}

		public View getLayout() {
			return mLayout;
		}

		public void setLeftButton(View.OnClickListener listener) {
			mLayout.findViewById(R.id.store_minus).setOnClickListener(listener);
		}

		public void setRightButton(View.OnClickListener listener) {
			mLayout.findViewById(R.id.store_plus).setOnClickListener(listener);
		}

		/**
		 * Only stored here and applied in create, so it must be set before create to reach the BUY
		 * button.
		 */
		public void setPositiveButton(DialogInterface.OnClickListener listener) {
			mPositiveListener = listener;
		}

		public Dialog create() {
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setView(mLayout);
			builder.setPositiveButton("BUY", mPositiveListener);
			builder.setNegativeButton("NO", null);
			return builder.create();
		}
	}
}
