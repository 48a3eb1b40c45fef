/*
 * Four static instances group the calls by kind: missions, activity resume and pause, custom
 * events and the account. Each method forwards to the matching TalkingData call.
 */
package com.belletra.jsbc.thridparty.report;

import android.app.Activity;
import android.content.Context;

import com.talkingdata.sdk.TalkingDataSDK;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.Map;

/**
 * Hands the game's reports on to TalkingData.
 */
public class Report {
	public static final Mission mission = new Mission();
	public static final Base base = new Base();
	public static final EventReport event = new EventReport();
	public static final Account account = new Account();

	public static class Mission {
		public void onBegin(String missionId) {
			TDGAMission.onBegin(missionId);
		}

		public void onCompleted(String missionId) {
			TDGAMission.onCompleted(missionId);
		}
	}

	public static class Base {
		public void onResume(Activity activity) {
			TalkingDataGA.onResume(activity);
		}

		public void onPause(Activity activity) {
			TalkingDataGA.onPause(activity);
		}
	}

	public static class EventReport {
		/**
		 * The context is not passed on; the event is sent by its id and data only.
		 */
		public void onEvent(Context context, String eventId, Map<String, Object> data) {
			TalkingDataGA.onEvent(eventId, data);
		}
	}

	public static class Account {
		public void register(Context context) {
			// The account id is TalkingData's device id for the context, so each device maps to
			// one account.
			TDGAAccount.setAccount(TalkingDataSDK.getDeviceId(context));
		}
	}
}
