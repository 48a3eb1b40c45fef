/*
 * Screen for one car, chosen by the "index" intent extra and stored in the static field index.
 * onCreate draws six stat bars from that Init.ALL_CAR entry with setBar, then sets the car's name
 * and image. next and streng call the SDK manager's Pay with code 4. enhance records index in
 * PlayerInfo.streng, saves, then returns through back(). back() starts a new SelectCar before
 * finishing, while store() opens Store on top and keeps this screen. Music is paused on every
 * pause and restarted on resume or focus.
 */
package com.belletra.jsbc.view2d.streng;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.belletra.f3d.audio.AudioPlayer;
import com.belletra.jpfc73.R;
import com.belletra.jsbc.main.BaseActivity;
import com.belletra.jsbc.play.HuaweiSDKmanager;
import com.belletra.jsbc.view2d.init2d.Init;
import com.belletra.jsbc.view2d.init2d.PlayerInfo;
import com.belletra.jsbc.view2d.selectcar.SelectCar;
import com.belletra.jsbc.view2d.store.Store;
import com.belletra.jsbc.view2d.util.Util;

public class CarStreng extends BaseActivity {

	/**
	 * Static, so every instance shares it. It is set in onCreate and read by getNameByIndex and
	 * enhance.
	 */
	public static int index;

	/**
	 * Extras of the launching intent; onCreate reads index from it.
	 */
	Bundle bundle;
	/**
	 * One alpha animation shared by every blinking segment, so they all pulse together.
	 */
	AlphaAnimation animation;
	Context context;

	/**
	 * Adds ±0.5 before the int cast truncates toward zero, rounding to nearest; for example, -4
	 * dip at density 1.5 gives -6.0 - 0.5 = -6.5, cast to -6.
	 */
	public static int convertDipToPx(Context context, int dip) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dip * scale + (dip >= 0 ? 0.5f : -0.5f));
	}

	@Override
	public void back(View view) {

		back();

	}

	@Override
	public void onBackPressed() {
		back();

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			if (!AudioPlayer.getSingleton().isPlaying()) {
				AudioPlayer.getSingleton().start();
			}
			Init.Voice = false;
		}

	}

	@Override
	public void next(View view) {
		streng(view);

	}

	public void streng(View view) {
		
		// next() also routes here.
		HuaweiSDKmanager.Getinstance().Pay(context, 4);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		screenInit();
		bundle = getIntent().getExtras();
		// A launch with no extras makes bundle null and throws here; a missing key gives index 0.
		// The value must be a valid index into Init.ALL_CAR.
		index = bundle.getInt("index");
		// Fades from transparent to opaque over 1000 ms and restarts forever.
		animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(1000);
		animation.setRepeatCount(Animation.INFINITE);
		animation.setRepeatMode(Animation.RESTART);
		LinearLayout bar1 = (LinearLayout) findViewById(R.id.streng_bar1);
		LinearLayout bar2 = (LinearLayout) findViewById(R.id.streng_bar2);
		LinearLayout bar3 = (LinearLayout) findViewById(R.id.streng_bar3);
		LinearLayout bar4 = (LinearLayout) findViewById(R.id.streng_bar4);
		LinearLayout bar5 = (LinearLayout) findViewById(R.id.streng_bar5);
		LinearLayout bar6 = (LinearLayout) findViewById(R.id.streng_bar6);

		// Each bar shows its stat plus 2; bars 4 to 6 repeat the same three stats as bars 1 to 3.
		setBar(bar1, Init.ALL_CAR.get(index).getMax_speed() + 2);
		setBar(bar2, Init.ALL_CAR.get(index).getAcceleration() + 2);
		setBar(bar3, Init.ALL_CAR.get(index).getControl() + 2);
		setBar(bar4, Init.ALL_CAR.get(index).getMax_speed() + 2);
		setBar(bar5, Init.ALL_CAR.get(index).getAcceleration() + 2);
		setBar(bar6, Init.ALL_CAR.get(index).getControl() + 2);

		ImageView name = (ImageView) findViewById(R.id.streng_name);
		name.setBackgroundResource(Init.ALL_CAR.get(index).getName());
		ImageView img = (ImageView) findViewById(R.id.streng_car_img);
		img.setBackgroundResource(Init.ALL_CAR.get(index).getImg());
		HuaweiSDKmanager.Getinstance().PlayAD(this);
		updateMoney();

	}

	@Override
	protected void onPause() {
		// Unlike Store, pauses the music on every pause, without checking Init.Voice.
		AudioPlayer.getSingleton().pause();

		super.onPause();
	}

	@Override
	protected void onResume() {
		if (!AudioPlayer.getSingleton().isPlaying()) {
			AudioPlayer.getSingleton().start();
		}

		super.onResume();
	}

	private void back() {
		// Starts a fresh SelectCar instead of relying on the back stack, then closes this screen.
		Intent intent = new Intent(getApplicationContext(), SelectCar.class);

		startActivity(intent);

		finish();

	}

	private void enhance() {
		// The upgrade is recorded and saved before the UI thread shows the toast and navigates
		// back.
		PlayerInfo.streng.add(index);
		 Init.save(getApplicationContext());
		getWindow().getDecorView().post(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(CarStreng.this, "Strengthen the success！", Toast.LENGTH_SHORT).show();
				back(null);
			}

		});
	}

	// Uses the current car index field; the argument is not read.
	private String getNameByIndex(int carIndex) {
		String s;
		switch (index) {
		case 0:
			s = "EnchanceCar_1";
			break;
		case 1:
			s = "EnchanceCar_2";
			break;
		case 2:
			s = "EnchanceCar_3";
			break;
		case 3:
			s = "EnchanceCar_4";
			break;
		default:
			throw new RuntimeException("错误的强化车辆索引：" + index);
		}
		return s;
	}

	private void pay() {
	}

	private void screenInit() {
		setContentView(R.layout.streng_car);

	}

	/**
	 * Builds the filled segments for one bar into layout, appended to whatever it already holds.
	 */
	private void setBar(LinearLayout layout, int count) {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		// A negative right margin makes neighbouring segment images overlap.
		lp.rightMargin = convertDipToPx(getApplicationContext(), -4);

		// Every call clears and rebuilds all six background rows, whichever bar layout it was
		// given.
		LinearLayout ll1 = (LinearLayout) findViewById(R.id.streng_bar_bg1);
		LinearLayout ll2 = (LinearLayout) findViewById(R.id.streng_bar_bg2);
		LinearLayout ll3 = (LinearLayout) findViewById(R.id.streng_bar_bg3);
		LinearLayout ll4 = (LinearLayout) findViewById(R.id.streng_bar_bg4);
		LinearLayout ll5 = (LinearLayout) findViewById(R.id.streng_bar_bg5);
		LinearLayout ll6 = (LinearLayout) findViewById(R.id.streng_bar_bg6);

		ll1.removeAllViews();
		ll2.removeAllViews();
		ll3.removeAllViews();
		ll4.removeAllViews();
		ll5.removeAllViews();
		ll6.removeAllViews();

		for (int i = 0; i < 10; i++) {
			ImageView img1 = new ImageView(getApplicationContext());
			img1.setBackgroundResource(R.drawable.custom_progress_bottom);

			ImageView img2 = new ImageView(getApplicationContext());
			img2.setBackgroundResource(R.drawable.custom_progress_bottom);

			ImageView img3 = new ImageView(getApplicationContext());
			img3.setBackgroundResource(R.drawable.custom_progress_bottom);

			ImageView img4 = new ImageView(getApplicationContext());
			img4.setBackgroundResource(R.drawable.custom_progress_bottom);

			ImageView img5 = new ImageView(getApplicationContext());
			img5.setBackgroundResource(R.drawable.custom_progress_bottom);

			ImageView img6 = new ImageView(getApplicationContext());
			img6.setBackgroundResource(R.drawable.custom_progress_bottom);

			// Each row gets 10 background segments; the last one is added without the negative
			// margin.
			if (i == 9) {
				ll1.addView(img1);
				ll2.addView(img2);
				ll3.addView(img3);
				ll4.addView(img4);
				ll5.addView(img5);
				ll6.addView(img6);
			} else {
				ll1.addView(img1, lp);
				ll2.addView(img2, lp);
				ll3.addView(img3, lp);
				ll4.addView(img4, lp);
				ll5.addView(img5, lp);
				ll6.addView(img6, lp);
			}
		}
		// The last two filled segments blink. For example, a count of 5 gives 3 static segments and 2
		// blinking ones, 1 gives one blinking segment, and 0 or less adds nothing.
		for (int i = 0; i < count; i++) {
			ImageView img = new ImageView(getApplicationContext());
			img.setBackgroundResource(R.drawable.custom_progress_top1);
			// The final filled segment is added without the overlap margin, matching the last
			// background segment.
			if (i == count - 1) {
				ImageView img1 = new ImageView(getApplicationContext());
				img1.setBackgroundResource(R.drawable.custom_progress_top2);
				img1.setAnimation(animation);
				layout.addView(img1);
			} else if (i == count - 2) {
				ImageView img1 = new ImageView(getApplicationContext());
				img1.setBackgroundResource(R.drawable.custom_progress_top2);
				img1.setAnimation(animation);
				layout.addView(img1, lp);
			} else {
				layout.addView(img, lp);
			}
		}
	}

	private void updateMoney() {
		LinearLayout layout_money = (LinearLayout) findViewById(R.id.money);
		Util.showNum(layout_money, getApplicationContext(), PlayerInfo.getMoney(), 1);
	}

	@Override
	public void store(View view) {
		// This screen is not finished, so leaving Store returns here.
		Intent intent = new Intent(getApplicationContext(), Store.class);
		startActivity(intent);
	}

}
