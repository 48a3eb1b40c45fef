/*
 * Serves as the game's main menu screen. onCreate stores this instance in static fields, records
 * SIM readiness in HuaweiSDKmanager, starts analytics and the payment SDK, runs one-time setup
 * behind a static flag, starts menu music, then shows either the new-player gift panel or the
 * begin page. Button handlers open other screens, and both the back key and the exit button lead
 * to a confirm dialog that saves player data and ends the process. Payment SDK results arrive in
 * onSuccessful and onErrorResponse, which notify HuaweiSDKmanager and post codes to a handler that
 * shows toasts.
 */
package com.belletra.jsbc.main;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.ninegame.payment.sdk.Response;
import com.ninegame.payment.sdk.SDKCallbackListener;
import com.ninegame.payment.sdk.SDKCore;
import com.ninegame.payment.sdk.SDKError;
import com.belletra.android.AndroidUtils;
import com.belletra.f3d.audio.AudioPlayer;
import com.belletra.f3d.audio.SoundPlayer;
import com.belletra.f3d.config.Config3D;
import com.belletra.f3d.debug.Debug;
import com.belletra.f3d.debug.WLog;
import com.belletra.jpfc73.R;
import com.belletra.jsbc.config.AppConfig;
import com.belletra.jsbc.config.ExtConfig;
import com.belletra.jsbc.constant.Constant;
import com.belletra.jsbc.debug.DebugMenu;
import com.belletra.jsbc.debug.MemProfilingWindow;
import com.belletra.jsbc.exchange.Exchange;
import com.belletra.jsbc.play.HuaweiSDKmanager;
import com.belletra.jsbc.report.ReportHelper;
import com.belletra.jsbc.thridparty.report.Event;
import com.belletra.jsbc.thridparty.report.Report;
import com.belletra.jsbc.view2d.about.About;
import com.belletra.jsbc.view2d.dialog.MyDialogGiftNotice;
import com.belletra.jsbc.view2d.help.Help;
import com.belletra.jsbc.view2d.init2d.Init;
import com.belletra.jsbc.view2d.init2d.PlayerInfo;
import com.belletra.jsbc.view2d.selectcar.SelectCar;
import com.belletra.jsbc.view2d.set.Set;
import com.belletra.jsbc.view2d.store.Store;
import com.belletra.jsbc.view2d.util.Util;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements SDKCallbackListener {

	/**
	 * Set in onCreate, so each new instance replaces the previous one as the static SDK listener,
	 * context and activity.
	 */
	public static SDKCallbackListener listener;
	public static Context mContext;
	/**
	 * Set true in onCreate and not reset anywhere in this class.
	 */
	public static boolean mProcessLive = false;
	private static final long TIME_FOR_GIVING_GIFT = 3600 * 1000;
	public static Activity myActivity;

	// 静态字段
	// /////////////////////////////////////////
	private static boolean mHasInited = false;

	/**
	 * Filled by giveGift under keys item1 to item4, with unused slots set to 0, and handed to the
	 * gift dialog.
	 */
	HashMap<String, Integer> randomGiftHashMap = new HashMap<String, Integer>();
	HashMap<String, Integer> newbieGuideGiftHashMap = new HashMap<String, Integer>();
	private DebugMenu mDebugMenu;
	private StringBuffer sb;
	private Exchange mExchange = null;

	/**
	 * Adds 0.5 before the int cast to round to the nearest value: 76 px at scale 1.5 gives 50.67 +
	 * 0.5 = 51.17, which becomes 51.
	 */
	public static int px2dip(float pxValue, float scale) {
		return (int) (pxValue / scale + 0.5f);
	}

	public void about(View view) {
		// Setting Init.Voice before a screen switch makes onPause skip pausing, so music keeps
		// playing across the switch.
		Init.Voice = true;
		Intent intent = new Intent(getApplicationContext(), About.class);
		startActivity(intent);
	}

	/**
	 * Finishes this menu after starting car selection, so this instance is not kept on the back
	 * stack.
	 */
	public void begin(View view) {
		view.setEnabled(false);
		Init.Voice = true;
		Intent intent = new Intent(getApplicationContext(), SelectCar.class);
		startActivity(intent);
		finish();
		view.setEnabled(true);
	}

	/**
	 * Creates the Exchange on first use and reuses the same one on later taps.
	 */
	public void exchange(View v) {
		if (mExchange == null) {
			mExchange = new Exchange(this);
		}
		mExchange.show();
	}

	public void exit(View view) {
		exit();
	}

	public void help(View view) {
		Init.Voice = true;
		Intent intent = new Intent(getApplicationContext(), Help.class);
		startActivity(intent);
	}

	/**
	 * Does nothing unless the new-player gift flag is set. The give-up button only swaps back to
	 * the begin page. The other button also saves player data, reports a begin/complete mission
	 * pair and calls Pay with 0.
	 */
	public void newPlayer(View view) {
		if (PlayerInfo.mNewPlayerGift) {
			if (view.getId() == R.id.gift_dialog_give_up) {
				findViewById(R.id.begin_page).setVisibility(View.VISIBLE);
				findViewById(R.id.new_player_layout).setVisibility(View.GONE);

			} else {
				findViewById(R.id.begin_page).setVisibility(View.VISIBLE);
				findViewById(R.id.new_player_layout).setVisibility(View.GONE);
				Init.save(this);
				Report.mission.onBegin("领取新手礼包");
				Report.mission.onCompleted("领取新手礼包");
				HuaweiSDKmanager.Getinstance().Pay(this, 0);
				// 领取新手礼包
			}
		}
	}

	@Override
	public void onBackPressed() {
		exit();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return false;
	}

	/**
	 * Restarts music when focus returns with voice enabled, then clears Init.Voice so the next
	 * onPause pauses music unless a screen switch sets it again.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (hasFocus && PlayerInfo.isVoiceEnable) {
			if (!AudioPlayer.getSingleton().isPlaying()) {
				AudioPlayer.getSingleton().start();
			}
			Init.Voice = false;
		}
		super.onWindowFocusChanged(hasFocus);
	}

	public void set(View view) {
		Init.Voice = true;
		Intent intent = new Intent(getApplicationContext(), Set.class);
		startActivity(intent);
	}

	@Override
	public void store(View view) {
		Init.Voice = true;
		Intent intent = new Intent(getApplicationContext(), Store.class);
		startActivity(intent);
	}

	@Override
	protected boolean hasAppProcessDie() {
		return false;
	}

	/**
	 * Any result for request code 1 ends the app; every other result is ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1) {
			doExit();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Published before the rest of setup so other classes and SDK callbacks reach the current
		// menu instance.
		listener = this;
		this.mContext = this;
		myActivity = this;
		Config3D.debug = false;
		Debug.startProfiling("MainActivity onCreate");
		mProcessLive = true;
		super.onCreate(savedInstanceState);

		// 判断手机是否有SIM卡
		TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		sb = new StringBuffer();
		// Only SIM_STATE_READY sets isSim true. The five listed non-ready states set it false, and
		// any unlisted state leaves the earlier value unchanged.
		int simState = tm.getSimState();
		switch (simState) {
		case TelephonyManager.SIM_STATE_ABSENT:
			sb.append("SIM_STATE_ABSENT");
			HuaweiSDKmanager.Getinstance().isSim = false;
			break;
		case TelephonyManager.SIM_STATE_UNKNOWN:
			sb.append("SIM_STATE_UNKNOWN");
			HuaweiSDKmanager.Getinstance().isSim = false;
			break;
		case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
			sb.append("SIM_STATE_NETWORK_LOCKED");
			HuaweiSDKmanager.Getinstance().isSim = false;
			break;
		case TelephonyManager.SIM_STATE_PIN_REQUIRED:
			sb.append("SIM_STATE_PIN_REQUIRED");
			HuaweiSDKmanager.Getinstance().isSim = false;
			break;
		case TelephonyManager.SIM_STATE_PUK_REQUIRED:
			sb.append("SIM_STATE_PUK_REQUIRED");
			HuaweiSDKmanager.Getinstance().isSim = false;
			break;
		case TelephonyManager.SIM_STATE_READY:
			sb.append("SIM_STATE_READY");
			HuaweiSDKmanager.Getinstance().isSim = true;
			break;
		}

		// The analytics account is keyed to the device id returned by TalkingDataGA.
		TalkingDataGA.init(this, "YOUR_TALKINGDATA_APP_ID", "9apps");
		TDGAAccount.setAccount(TalkingDataGA.getDeviceId());
		
		// The app id is passed as an intent extra, and this activity is the callback target. An
		// SDKError is only printed, so startup continues without the payment SDK.
		Intent intent = new Intent();
        intent.putExtra("app_id", "YOUR_APP_ID");
        try {
            SDKCore.initSDK(myActivity, intent, this);
        } catch (final SDKError e) {
            e.printStackTrace();
        }
		// mHasInited is static, so this guard holds across recreated activities until doExit kills
		// the process.
		if (!mHasInited) {
			initOnlyOnce();

			mHasInited = true;
		}

		initMusic();

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.main_activity);

		// These calls must follow setContentView, because they look up views from the
		// main_activity layout.
		showNewPlayerGift();
		playAnimationOfStoreButton();
		playAnimationOfStartGameButton();
		initReportParams();

		Debug.endProfiling("MainActivity onCreate");

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Music pauses only when leaving without a screen switch that set Init.Voice.
		if (!Init.Voice) {
			AudioPlayer.getSingleton().pause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The heap limit is reported only while the new-player gift flag is still set.
		if (PlayerInfo.mNewPlayerGift) {
			reportMemoryLimit();
		}
	}

	@Override
	protected void onStop() {
		super.onStop(); // Always call the superclass
	}

	private void addShortcutToDesktop() {
		AndroidUtils.addShortcutToDesktop(this, R.string.app_name, R.drawable.ic_launcher);
	}

	/**
	 * System.exit ends the whole process, so all static state here starts fresh on the next
	 * launch.
	 */
	private void doExit() {
		finish();
		System.exit(0);
	}

	// 对退出进行处理，包括弹出对话框等
	private void exit() {
		// Only the neutral YES button leads to exitNotice; NO just dismisses the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		builder.setMessage("Whether to quit the game？");
		builder.setNeutralButton("YES", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				exitNotice();
			}
		});
		AlertDialog mNoticeDialog = builder.create();
		mNoticeDialog.show();
	}

	/**
	 * Player data must be saved before doExit, because System.exit ends the process and anything
	 * after it never runs.
	 */
	private void exitNotice() {
		AudioPlayer.getSingleton().destory();
		Report.base.onPause(this);
		Init.save(getApplicationContext());
		doExit();
	}

	/**
	 * Picks one of three gift shapes with equal chance and adds the amounts to the PlayerInfo item
	 * counters. Case 1 gives 1-5 of item1. Case 2 draws nume1 from 1-5 and nume2 from 1 to max(1,
	 * 5-nume1); for example, nume1=5 leaves nume2=1. Case 3 draws num1 from 1-3, num2 from 1 to
	 * 4-num1, and num3 from 1 to 5-num1-num2; for example, num1=3 forces num2=1 and num3=1. The
	 * default branch cannot be reached, since selector+1 is always 1 to 3.
	 */
	private void giveGift() {

		Random random = new Random();
		int selector = random.nextInt(3);
		switch (selector + 1) {
		case 1:
			int nume = random.nextInt(5) + 1; // 随机数范围从1-5
			PlayerInfo.setItemSpeedUp(PlayerInfo.getItemSpeedUp() + nume);
			randomGiftHashMap.put("item1", nume);
			randomGiftHashMap.put("item2", 0);
			randomGiftHashMap.put("item3", 0);
			randomGiftHashMap.put("item4", 0);
			break;
		case 2:
			int sum = 5;
			int nume1 = random.nextInt(sum) + 1;
			int nume2 = random.nextInt(Math.max(1, sum - nume1)) + 1;
			PlayerInfo.setItemSpeedUp(PlayerInfo.getItemSpeedUp() + nume1);
			PlayerInfo.setItemMissile(PlayerInfo.getItemMissile() + nume2);
			randomGiftHashMap.put("item1", nume1);
			randomGiftHashMap.put("item2", nume2);
			randomGiftHashMap.put("item3", 0);
			randomGiftHashMap.put("item4", 0);
			Log.i("msg", "get item1, nume==" + nume1);
			Log.i("msg", "get item2, nume==" + nume2);
			break;
		case 3:
			int n = 5;
			int num1 = random.nextInt(n - 2) + 1; // 随机数范围从1-3
			int num2 = random.nextInt(n - num1 - 1) + 1;
			int num3 = random.nextInt(n - num2 - num1) + 1;
			PlayerInfo.setItemSpeedUp(PlayerInfo.getItemSpeedUp() + num1);
			PlayerInfo.setItemMissile(PlayerInfo.getItemMissile() + num2);
			PlayerInfo.setItemMine(PlayerInfo.getItemMine() + num3);
			randomGiftHashMap.put("item1", num1);
			randomGiftHashMap.put("item2", num2);
			randomGiftHashMap.put("item3", num3);
			randomGiftHashMap.put("item4", 0);

			break;
		default:
			throw new RuntimeException("随机数错误！");
		}

	}

	/**
	 * Runs on every onCreate. The scroller sound is added only if it is absent, so recreation does
	 * not register it twice. With voice off, both players are disabled rather than merely not
	 * started.
	 */
	private void initMusic() {
		AudioPlayer.createSingleton(getApplicationContext());
		SoundPlayer.createSingleton(getApplicationContext());
		// Checking first keeps repeated onCreate calls from adding the same sound again.
		if (!SoundPlayer.getSingleton().hasSound(R.raw.scroller_2d)) {
			SoundPlayer.getSingleton().addSound(R.raw.scroller_2d);
		}
		if (PlayerInfo.isVoiceEnable) {
			if (!AudioPlayer.getSingleton().isPlaying()) {
				AudioPlayer.getSingleton().play(R.raw.game_2d, true);
			}

		} else {
			AudioPlayer.getSingleton().disable();
			SoundPlayer.getSingleton().disableSound();
		}

	}

	/**
	 * Constant and ExtConfig are initialized before Init.load. The new-player check here only
	 * logs.
	 */
	private void initOnlyOnce() {

		WLog.d("init only once");

		Constant.init(getApplicationContext());
		ExtConfig.init(getApplicationContext());

		if (isNewPlayer()) {
			WLog.d("new player");

		}

		Init.load(this);

		if (AppConfig.ENABLE_DEBUG_WINDOW) {

			MemProfilingWindow.enable(this, MemProfilingWindow.class);
		}

	}

	/**
	 * Only sets the ReportHelper flags true and never clears them.
	 */
	private void initReportParams() {
		if (PlayerInfo.mNewPlayerGift) {
			ReportHelper.isNewPlayer = true;
		}
		if (PlayerInfo.Guide) {
			ReportHelper.isFirstRace = true;
		}
	}

	/**
	 * A player counts as new exactly when no file named playerData exists.
	 */
	private boolean isNewPlayer() {
		if (Util.isFileExist("playerData", this)) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * The two animations are crossed between sides (left inner and right outer share one, left
	 * outer and right inner share the other), so the sides mirror each other.
	 */
	private void playAnimationOfStartGameButton() {
		ImageView begin_left_out = (ImageView) findViewById(R.id.main_begin_left_out);
		ImageView begin_left_inter = (ImageView) findViewById(R.id.main_begin_left_inter);
		ImageView begin_right_out = (ImageView) findViewById(R.id.main_begin_right_out);
		ImageView begin_right_inter = (ImageView) findViewById(R.id.main_begin_right_inter);
		Animation anim_begin_inter = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_main_begin_inter);
		Animation anim_begin_out = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_main_begin_out);

		begin_left_inter.startAnimation(anim_begin_inter);
		begin_left_out.setAnimation(anim_begin_out);

		begin_right_inter.startAnimation(anim_begin_out);
		begin_right_out.setAnimation(anim_begin_inter);
	}

	private void playAnimationOfStoreButton() {

	}

	/**
	 * Stores the current time in epoch milliseconds and saves it immediately.
	 */
	private void recordLoginDate() {
		PlayerInfo.mLastLoginDate = new Date().getTime();
		Init.save(this);
	}

	/**
	 * 上报应用可用的最大内存（MB）。
	 */
	private void reportMemoryLimit() {
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		// The per-app heap limit in MB, sent as the string value under the 分布 key.
		int limit = am.getMemoryClass();
		String id = "APP内存上限";
		Map<String, Object> desc = Event.create("分布", String.valueOf(limit));
		Report.event.onEvent(getApplicationContext(), id, desc);
	}

	private void showNewPlayerGift() {
		View begin_page = findViewById(R.id.begin_page);
		View playerGift = findViewById(R.id.new_player_layout);
		if (PlayerInfo.mNewPlayerGift) {
			playerGift.setVisibility(View.VISIBLE);
			begin_page.setVisibility(View.GONE);

		} else {
			playerGift.setVisibility(View.GONE);
			begin_page.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * A stored date of 0, meaning no earlier login, is replaced by now before the gift is given.
	 * The date is saved again after the gift so the dialog shows the amounts just added.
	 */
	private void showNormalGift() {

		long lastLoginDate = PlayerInfo.mLastLoginDate;
		long nowDate = new Date().getTime();
		if (lastLoginDate == 0) {
			lastLoginDate = nowDate;
			PlayerInfo.mLastLoginDate = nowDate;
			recordLoginDate();
		}
		long time = nowDate - lastLoginDate;
		giveGift();
		recordLoginDate();
		MyDialogGiftNotice.Builder builder = new MyDialogGiftNotice.Builder(this, randomGiftHashMap);
		builder.setGiftGetButton(new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Toast.makeText(getApplicationContext(), "领取成功！", Toast.LENGTH_SHORT).show();
			}
		});

		builder.create().show();

	}

	@Override
	public void back(View view) {

	}

	@Override
	public void next(View view) {

	}

	@Override
	public void onErrorResponse(SDKError error) {

		// The SDK error code becomes msg.what, so the handler shows a toast only for codes 0, 1
		// and 2; any other code is dropped silently.
		Message msg = new Message();
		msg.what = error.getCode();
		msg.obj = error.getMessage();
		handler.sendMessage(msg);
		HuaweiSDKmanager.Getinstance().OnbillingFailed();

	}

	// 定义handler更新UI
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Created on the main thread when the activity is constructed, so these toasts run on
			// the UI thread. 0 is the login toast, 1 is pay success and 2 is pay error.
			switch (msg.what) {

			case 0:

				Toast.makeText(mContext, "User login ok!", Toast.LENGTH_SHORT).show();
				break;
			case 1:

				Toast.makeText(mContext, "Pay success!", Toast.LENGTH_SHORT).show();
				break;
			case 2:

				Toast.makeText(mContext, "Pay error or SDk not init!", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	@Override
	public void onSuccessful(int code, Response response) {
		Message msg;

		if (response.getType() == 100) {
			msg = new Message();
			msg.what = 0;
			handler.sendMessageDelayed(msg, 3000);
		} else if (response.getType() == 101) {
			response.setMessage("00");

		}

		if (response != null) {
			if (response.getType() == 101) {
				msg = new Message();
				msg.obj = response.getData();
				msg.arg1 = response.getStatus();
				try {
					String str = String.valueOf(msg.obj);
					Log.e("str", str);
					JSONObject obj = new JSONObject(str);
					String order_status = obj.getString("ORDER_STATUS");
					String PAY_TYPE = obj.getString("PAY_TYPE");

					if (order_status.equals("00")) {// 订单成功

						msg.what = 1; // 发送给UI处理成功
						response.setMessage("00");
						{

							// PAY_TYPE "401" skips the charge record that the other pay types
							// send.
							if (PAY_TYPE.equals("401")) {
								HuaweiSDKmanager.Getinstance().OnbillingSuccess();
								handler.sendMessage(msg);

							} else
							{
								HuaweiSDKmanager.Getinstance().OnbillingSuccess();
								// Records the charge under the order id currently held by
								// HuaweiSDKmanager.
								TDGAVirtualCurrency.onChargeSuccess(HuaweiSDKmanager.orderID);
								handler.sendMessage(msg);
							}
						}
					} else {
						response.setMessage("01");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Log.e("PAy  SUCCESS", "cccccccc");
				}

			}
		}
	}

}
