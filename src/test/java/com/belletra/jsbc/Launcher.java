/*
 * Starts the app's launcher activity under Robolectric, as a home screen would, then walks its
 * window depth first and prints the resource name of each shown view, with its text when it is a
 * TextView.
 */
package com.belletra.jsbc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the game as a launcher does, under Robolectric, and prints what its first screen shows.
 * Left out of the test run: mvn test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The launch intent's component names the activity the manifest marks as launcher; its
		// class is loaded by name so buildActivity can create it with that same intent.
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
		System.out.println(app.getClass().getSimpleName() + " started " + cls.getSimpleName() + ":");
		print(activity.getWindow().getDecorView());
	}

	private void print(View view) {
		// isShown is false when this view or any ancestor is not visible, so returning here skips
		// the whole hidden subtree.
		if (!view.isShown()) {
			return;
		}
		// Only ids whose top byte is the app package's 0x7f, for example 0x7f0a0012 >>> 24 = 0x7f,
		// are printed; NO_ID and framework or generated ids are skipped.
		if (view.getId() > 0 && (view.getId() >>> 24) == 0x7f) {
			String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
			System.out.println(view.getResources().getResourceEntryName(view.getId()) + text);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
