package com.belletra.jsbc.view2d.game;

import android.view.View;
import android.widget.TextView;

import com.belletra.f3d.util.WooUtils;
import com.belletra.jsbc.main.RaceActivity;

/**
 * The start countdown, 3, 2, 1, GO!, a second each; it waits while the race activity is paused.
 */
public class Start extends Thread {
	private final TextView mView;

	public Start(TextView view) {
		mView = view;
		setDaemon(true);
	}

	@Override
	public void run() {
		try {
			for (int i = 3; i >= 0; i--) {
				synchronized (Start.class) {
					while (RaceActivity.mActivityPause) {
						Start.class.wait();
					}
				}
				show(i == 0 ? "GO!" : String.valueOf(i), View.VISIBLE);
				Thread.sleep(1000);
			}
		} catch (InterruptedException e) {
			// released: hide the view
		}
		show("", View.GONE);
	}

	private void show(final String text, final int visibility) {
		WooUtils.mainThreadHandler.post(new Runnable() {
			@Override
			public void run() {
				mView.setText(text);
				mView.setVisibility(visibility);
			}
		});
	}
}
