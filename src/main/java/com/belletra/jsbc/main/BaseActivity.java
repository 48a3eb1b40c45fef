/*
 * onCreate checks a static flag on MainActivity after the base setup; when the flag is not set, it
 * starts MainActivity and ends the process.
 */
package com.belletra.jsbc.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belletra.f3d.debug.WLog;

/**
 * The menu screens' base: the layouts' back, next and store buttons call these.
 */
public abstract class BaseActivity extends Activity {

	public abstract void back(View view);

	public abstract void next(View view);

	public abstract void store(View view);

	protected boolean hasAppProcessDie() {
		return !MainActivity.mProcessLive;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (hasAppProcessDie()) {
			WLog.d("process was killed by system! jump to MainActivity!");
			Intent intent = new Intent(getApplicationContext(), MainActivity.class);
			startActivity(intent);
			// System.exit does not return, so a subclass onCreate never continues past
			// super.onCreate in a process that failed the check.
			System.exit(0);
		}
	}
}
