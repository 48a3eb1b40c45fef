/*
 * Lets the player pick one of the cars in Init.ALL_CAR, one image each, and move on to the track,
 * shop or upgrade screens. A tap on an owned car makes it PlayerInfo.CAR_ID, while a tap on an
 * unowned one starts a payment with code 4 plus its index. mInstance points at the live screen, so
 * updateAllCarLockImgState can redraw the locks from elsewhere.
 */
package com.belletra.jsbc.view2d.selectcar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belletra.jpfc73.R;
import com.belletra.jsbc.main.BaseActivity;
import com.belletra.jsbc.main.MainActivity;
import com.belletra.jsbc.play.HuaweiSDKmanager;
import com.belletra.jsbc.view2d.init2d.Init;
import com.belletra.jsbc.view2d.init2d.PlayerInfo;
import com.belletra.jsbc.view2d.selectmap.SelectMap;
import com.belletra.jsbc.view2d.store.Store;
import com.belletra.jsbc.view2d.streng.CarStreng;

/**
 * The four cars, a lock over each one not owned; a locked car is bought with payment code 4 + its index.
 */
public class SelectCar extends BaseActivity {

	private static SelectCar mInstance;
	private ImageView[] mCars;

	/**
	 * Does nothing without a live screen. Otherwise each car gets the lock image unless its index
	 * is in PlayerInfo.car, and only the chosen car is drawn at full alpha, the others at 0.5.
	 */
	public static void updateAllCarLockImgState() {
		if (mInstance == null) {
			return;
		}
		for (int i = 0; i < mInstance.mCars.length; i++) {
			mInstance.mCars[i].setImageResource(PlayerInfo.car.contains(i) ? 0 : R.drawable.lock);
			mInstance.mCars[i].setAlpha(i == PlayerInfo.CAR_ID ? 1f : 0.5f);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_car);
		String from = getIntent().getStringExtra("from");
		// A "from" extra gives a car index as text and replaces the chosen car; parseInt throws on
		// anything that is not a number.
		if (from != null) {
			PlayerInfo.CAR_ID = Integer.parseInt(from);
		}
		LinearLayout cars = (LinearLayout) findViewById(R.id.cars);
		mCars = new ImageView[Init.ALL_CAR.size()];
		for (int i = 0; i < mCars.length; i++) {
			final int index = i;
			mCars[i] = new ImageView(this);
			mCars[i].setBackgroundResource(Init.ALL_CAR.get(i).getImg());
			mCars[i].setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					chooseCar(index);
				}
			});
			cars.addView(mCars[i]);
		}
		// Set only after mCars is filled, because updateAllCarLockImgState reads it straight away.
		mInstance = this;
		updateAllCarLockImgState();
	}

	@Override
	protected void onDestroy() {
		// Clears the field only if it still points here, so a newer screen's instance is kept.
		if (mInstance == this) {
			mInstance = null;
		}
		super.onDestroy();
	}

	private void chooseCar(int index) {
		if (PlayerInfo.car.contains(index)) {
			PlayerInfo.CAR_ID = index;
			updateAllCarLockImgState();
		} else {
			// Car 1 pays with code 5 and car 3 with code 7; the car is not marked as owned here.
			HuaweiSDKmanager.Getinstance().Pay(this, 4 + index);
		}
	}

	@Override
	public void back(View view) {
		startActivity(new Intent(getApplicationContext(), MainActivity.class));
		finish();
	}

	@Override
	public void next(View view) {
		startActivity(new Intent(getApplicationContext(), SelectMap.class));
		finish();
	}

	@Override
	public void store(View view) {
		startActivity(new Intent(getApplicationContext(), Store.class));
	}

	public void streng(View view) {
		Intent intent = new Intent(getApplicationContext(), CarStreng.class);
		intent.putExtra("index", PlayerInfo.CAR_ID);
		startActivity(intent);
		finish();
	}
}
