// Stand-in for the maker's AndroidUtils.
package com.belletra.android;

import android.content.Context;
import android.content.Intent;

public class AndroidUtils {
	public static void addShortcutToDesktop(Context context, int nameRes, int iconRes) {
		context.sendBroadcast(new Intent("com.android.launcher.action.INSTALL_SHORTCUT")
				.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(nameRes))
				.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(context, iconRes))
				.putExtra(Intent.EXTRA_SHORTCUT_INTENT, context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()))
				.putExtra("duplicate", false));
	}
}
