/*
 * Holds the fixed car and track tables and saves PlayerInfo's state to one private app file and
 * loads it back. save and load write and read the same fields in the same order through object
 * streams, so a field added to one must go at the same place in the other, or existing files will
 * be misread. Any failure is only logged.
 */
package com.belletra.jsbc.view2d.init2d;

import android.content.Context;

import com.belletra.f3d.debug.WLog;
import com.belletra.jpfc73.R;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Init {
	private static final String FILE_NAME = "playerData";
	/**
	 * The gold track's id, tested by Util.isGoldRace; it is an id, not an index in ALL_MAP.
	 */
	public static final int GOLD_MAP_ID = 3;

	// true while a screen opens another, so that its onPause keeps the music playing
	public static boolean Voice = false;

	/**
	 * Indexed by PlayerInfo.CAR_ID and by the indexes stored in PlayerInfo.car, so the order of
	 * entries matters.
	 */
	public static final List<CarInfo> ALL_CAR = Arrays.asList(
			new CarInfo(3, 2, 3, R.drawable.car_name_1, R.drawable.car_1),
			new CarInfo(4, 4, 3, R.drawable.car_name_2, R.drawable.car_2),
			new CarInfo(5, 5, 5, R.drawable.car_name_3, R.drawable.car_3),
			new CarInfo(7, 6, 6, R.drawable.car_name_4, R.drawable.car_4));

	/**
	 * Each entry gives id, name and unlock price; PlayerInfo.GALLERY_ID is an index into this
	 * list, while MAP_ID and PlayerInfo.map hold ids.
	 */
	public static final List<MapInfo> ALL_MAP = Arrays.asList(
			new MapInfo(1, "Track 1", 0),
			new MapInfo(2, "Track 2", 3000),
			new MapInfo(GOLD_MAP_ID, "Gold Track", 6000),
			new MapInfo(4, "Track 4", 10000));

	public static void save(Context context) {
		try {
			// MODE_PRIVATE replaces any earlier file, so the whole state is rewritten each time.
			ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(FILE_NAME, Context.MODE_PRIVATE));
			out.writeInt(PlayerInfo.getMoney());
			out.writeInt(PlayerInfo.getItemSpeedUp());
			out.writeInt(PlayerInfo.getItemMissile());
			out.writeInt(PlayerInfo.getItemMine());
			out.writeBoolean(PlayerInfo.mNewPlayerGift);
			out.writeBoolean(PlayerInfo.isVoiceEnable);
			out.writeBoolean(PlayerInfo.Guide);
			out.writeBoolean(PlayerInfo.mGoldGuide);
			out.writeLong(PlayerInfo.mLastLoginDate);
			out.writeInt(PlayerInfo.CAR_ID);
			out.writeInt(PlayerInfo.MAP_ID);
			out.writeInt(PlayerInfo.GALLERY_ID);
			out.writeObject(PlayerInfo.car);
			out.writeObject(PlayerInfo.streng);
			out.writeObject(PlayerInfo.map);
			out.close();
		} catch (Exception e) {
			WLog.d("save player data failed: " + e);
		}
	}

	/** A new player has no file yet and keeps PlayerInfo's first values. */
	@SuppressWarnings("unchecked")
	public static void load(Context context) {
		if (!context.getFileStreamPath(FILE_NAME).exists()) {
			return;
		}
		try {
			// A failure part way through leaves the fields read so far set and the rest unchanged.
			ObjectInputStream in = new ObjectInputStream(context.openFileInput(FILE_NAME));
			PlayerInfo.setMoney(in.readInt());
			PlayerInfo.setItemSpeedUp(in.readInt());
			PlayerInfo.setItemMissile(in.readInt());
			PlayerInfo.setItemMine(in.readInt());
			PlayerInfo.mNewPlayerGift = in.readBoolean();
			PlayerInfo.isVoiceEnable = in.readBoolean();
			PlayerInfo.Guide = in.readBoolean();
			PlayerInfo.mGoldGuide = in.readBoolean();
			PlayerInfo.mLastLoginDate = in.readLong();
			PlayerInfo.CAR_ID = in.readInt();
			PlayerInfo.MAP_ID = in.readInt();
			PlayerInfo.GALLERY_ID = in.readInt();
			PlayerInfo.car = (ArrayList<Integer>) in.readObject();
			PlayerInfo.streng = (ArrayList<Integer>) in.readObject();
			PlayerInfo.map = (ArrayList<Integer>) in.readObject();
			in.close();
		} catch (Exception e) {
			WLog.d("load player data failed: " + e);
		}
	}
}
