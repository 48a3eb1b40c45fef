/*
 * preload builds a non-cancelable "Loading..." dialog on the game context and keeps it in a static
 * field, so the static dismiss and isLoading can reach it without an instance.
 */
package com.belletra.jsbc.components;

import android.app.AlertDialog;
import android.app.Dialog;

import com.belletra.f3d.components.Preloader;
import com.belletra.f3d.context.GameContext;

/**
 * Shows a loading view until the first frame is drawn.
 */
public class AppPreloader implements Preloader {
	private static Dialog mLoading;

	@Override
	public void preload(GameContext gameContext) {
		AlertDialog.Builder builder = new AlertDialog.Builder(gameContext.getContext());
		builder.setMessage("Loading...");
		builder.setCancelable(false);
		mLoading = builder.create();
		mLoading.show();
	}

	public static void dismiss() {
		if (mLoading != null) {
			mLoading.dismiss();
			// Nulling the field makes any later dismiss do nothing and makes isLoading report
			// false.
			mLoading = null;
		}
	}

	public static boolean isLoading() {
		return mLoading != null;
	}
}
