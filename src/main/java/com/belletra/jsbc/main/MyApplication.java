/*
 * Initializes MobiManager with its app id and key, then the JhucAds and JhucLockscreen SDKs, when
 * the application starts, before any activity is created.
 */
package com.belletra.jsbc.main;

import android.app.Application;

import com.jhuc.ads.JhucAdsSDK;
import com.jhuc.lockscreen.JhucLockscreenSDK;
import com.qaz.wsx.MobiManager;

public class MyApplication extends Application {

	@Override
	public void onCreate() {
		// 初始化MobiManager
		MobiManager.initApplication(this, "YOUR_APP_ID", "YOUR_APP_KEY");
		// 初始化JhucAds SDK
		JhucAdsSDK.init(this);
		// 初始化JhucLockscreen SDK
		JhucLockscreenSDK.init(this, 660749, true);
	}

}
