/*
 * Starts an in-app purchase and applies the goods once payment succeeds, through one lazily
 * created shared instance. Pay maps a purchase code from 0 to 7 to an item code and a product id.
 * It stores them with the context and the code, sends an intent to the payment SDK with
 * MainActivity's activity and listener, and logs a charge request to analytics. OnbillingSuccess
 * and OnbillingFailed act on the msgType and orderID from the latest Pay, so each result call must
 * match the Pay before it.
 */
package com.belletra.jsbc.play;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ninegame.payment.sdk.SDKCore;
import com.qaz.wsx.MobiManager;
import com.belletra.jsbc.main.MainActivity;
import com.belletra.jsbc.play.goldrace.GoldResultSystem;
import com.belletra.jsbc.view2d.init2d.Init;
import com.belletra.jsbc.view2d.init2d.PlayerInfo;
import com.belletra.jsbc.view2d.selectcar.SelectCar;
import com.belletra.jsbc.view2d.streng.CarStreng;
import com.talkingdata.sdk.TalkingDataSDK;
import com.tendcloud.tenddata.TDGAVirtualCurrency;

public class HuaweiSDKmanager {
	public static HuaweiSDKmanager instance;
	public static String orderID;
	public static String ptype;
	public boolean isSim = false;
	public boolean isInit = false;
	private Context mContext;
	private int msgType;
	// 计费点编号
	private String pidc;

	/**
	 * Creates the instance on the first call and returns the same one afterwards.
	 */
	public static HuaweiSDKmanager Getinstance() {
		if (instance == null) {
			instance = new HuaweiSDKmanager();
		}
		return instance;
	}

	public void Pay(Context context, final int msg) {
		Log.e("sdk", String.valueOf(msg));
		mContext = context;
		msgType = msg;
		// "J001" is kept only for codes outside 0 to 7; in that case the static ptype keeps
		// whatever value an earlier call set.
		pidc = "J001";
		switch (msg) {

		case 0:
			pidc="J046";
			// 新手大礼
			ptype = "577ea90abe104121a32e7909a9279dab";
			break;
		case 1:
			pidc="J047";
			// 600w金币
			ptype = "62ba7d496c6c4b2ba74d7ab38f2d50a3";
			break;
		case 2:
			pidc="J048";
			// 600w金币
			ptype = "c889409784bf4accb51b32ad755aae40";
			break;
		case 3:
			pidc="J049";
			// 冲刺时间
			ptype = "b7a4eaba18f84d2e9c4002e0ed27c3c7";
			break;
		case 4:
			pidc="J050";
			// 车辆强化
			ptype = "dda67d91d28f4776b59d531fce38316b";
			break;
		case 5:
			pidc="J051";
			// 赛车进化 第二辆车
			ptype = "316478dbd5ed485d826539cdbaa7d9c6";
			break;
		case 6:
			pidc="J052";
			// 赛车进化 第三辆车
			ptype = "56baf08edc324ff796373dfe9df6da32";
			break;
		case 7:
			pidc="J053";
			// 赛车进化 第四辆车
			ptype = "8404a660e6fc4788868350b832456657";
			break;

		}

		// 需要购买的商品相关信息
		Intent payIntent = new Intent();
		payIntent.putExtra("app_name", "Crazy Racing 3D");
		payIntent.putExtra("product_id", ptype);
		// A failure in the SDK call is printed and swallowed, and the charge request below is
		// still logged.
		try {
			SDKCore.pay(MainActivity.myActivity, payIntent, MainActivity.listener);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// Joins the device id, the current time in milliseconds and the item code, so code 0 gives
		// an id ending in "J046". It is static so that OnbillingSuccess reports the same id.
		orderID = String.valueOf(TalkingDataSDK.getDeviceId(context)) + String.valueOf(System.currentTimeMillis())
				+ pidc;

		// The amount and the virtual-currency value are 1.00 for every purchase code.
		TDGAVirtualCurrency.onChargeRequest(orderID, pidc, 1.00, "CNY", 1.00, "9apps");
	}

	public void PlayAD(Context context) {
		MobiManager.showAd(context);
	}

	public void OnbillingSuccess() {
		// Counts are read once before the switch, so each case adds to the values held at entry.
		// For code 2, 1000 gold becomes 6001000, and mines, missiles and speed-ups each rise by 2.
		int gold = PlayerInfo.getMoney();
		int itemMine = PlayerInfo.getItemMine();
		int itemMissile = PlayerInfo.getItemMissile();
		int itemSu = PlayerInfo.getItemSpeedUp();

		switch (msgType) {
		case 0:
			// 新手大礼包
			PlayerInfo.setMoney(gold + 16000);

			PlayerInfo.setItemMine(itemMine + 1);
			PlayerInfo.setItemMissile(itemMissile + 1);
			PlayerInfo.setItemSpeedUp(itemSu + 1);
			PlayerInfo.mNewPlayerGift = false;
			break;
		case 1:
			PlayerInfo.setMoney(gold + 6000000);
			break;
		case 2:
			PlayerInfo.setMoney(gold + 6000000);

			PlayerInfo.setItemMine(itemMine + 2);
			PlayerInfo.setItemMissile(itemMissile + 2);
			PlayerInfo.setItemSpeedUp(itemSu + 2);
			break;
		case 3:
			GoldResultSystem.instance.buyItemAddTime();
			break;
		case 4:
			// Records the car currently shown in CarStreng as strengthened, then opens SelectCar
			// from the context stored by Pay.
			PlayerInfo.streng.add(CarStreng.index);
			Intent intent = new Intent(mContext, SelectCar.class);
			mContext.startActivity(intent);
			break;
		case 5:
			PlayerInfo.car.add(1);
			SelectCar.updateAllCarLockImgState();
			break;
		case 6:
			PlayerInfo.car.add(2);
			SelectCar.updateAllCarLockImgState();
			break;
		case 7:
			PlayerInfo.car.add(3);
			SelectCar.updateAllCarLockImgState();
			break;
		}
		// Saves the player data and reports the charge success for every code, including code 3
		// and any unmatched code.
		Init.save(mContext);
		TDGAVirtualCurrency.onChargeSuccess(orderID);
	}

	public void OnbillingFailed() {

		// Only purchase code 3 reacts to a failed payment; for every other code a failure changes
		// nothing.
		if (msgType == 3) {
			GoldResultSystem.instance.exitRace();
		}

	}
}
