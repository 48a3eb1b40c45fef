package com.belletra.jsbc.view2d.init2d;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The player's state, kept by Init.save and Init.load.
 */
public class PlayerInfo {
	private static int mMoney;
	private static int mItemSpeedUp;
	private static int mItemMissile;
	private static int mItemMine;

	public static boolean mNewPlayerGift = true;
	public static boolean isVoiceEnable = true;
	// 第一次比赛、第一次金币赛
	public static boolean Guide = true;
	public static boolean mGoldGuide = true;
	public static long mLastLoginDate;
	// CAR_ID and GALLERY_ID are indexes in Init.ALL_CAR and Init.ALL_MAP; MAP_ID is the track's id
	public static int CAR_ID = 0;
	public static int MAP_ID = 1;
	public static int GALLERY_ID = 0;
	// owned cars, upgraded cars, unlocked track ids
	public static ArrayList<Integer> car = new ArrayList<Integer>(Arrays.asList(0));
	public static ArrayList<Integer> streng = new ArrayList<Integer>();
	public static ArrayList<Integer> map = new ArrayList<Integer>(Arrays.asList(1));

	public static int getMoney() {
		return mMoney;
	}

	public static void setMoney(int money) {
		mMoney = money;
	}

	public static int getItemSpeedUp() {
		return mItemSpeedUp;
	}

	public static void setItemSpeedUp(int count) {
		mItemSpeedUp = count;
	}

	public static int getItemMissile() {
		return mItemMissile;
	}

	public static void setItemMissile(int count) {
		mItemMissile = count;
	}

	public static int getItemMine() {
		return mItemMine;
	}

	public static void setItemMine(int count) {
		mItemMine = count;
	}
}
