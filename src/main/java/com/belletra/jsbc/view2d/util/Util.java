package com.belletra.jsbc.view2d.util;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belletra.jsbc.view2d.init2d.Init;
import com.belletra.jsbc.view2d.init2d.PlayerInfo;

public class Util {
	public static final int RACE_LOCKED = 1;

	public static boolean isFileExist(String fileName, Context context) {
		return context.getFileStreamPath(fileName).exists();
	}

	/** Replaces the group's views with the number; there is one style of digits. */
	public static void showNum(ViewGroup group, Context context, int number, int style) {
		group.removeAllViews();
		TextView text = new TextView(context);
		text.setText(String.valueOf(number));
		group.addView(text);
	}

	public static boolean isGoldRace(int mapId) {
		return mapId == Init.GOLD_MAP_ID;
	}

	/** The id of the track after GALLERY_ID, the last one followed by the first. */
	public static int getNextMapId() {
		return Init.ALL_MAP.get((PlayerInfo.GALLERY_ID + 1) % Init.ALL_MAP.size()).getId();
	}

	/** 0 when the track is unlocked, else RACE_LOCKED. */
	public static int checkCanIntoThisRace(int mapId) {
		return PlayerInfo.map.contains(mapId) ? 0 : RACE_LOCKED;
	}
}
