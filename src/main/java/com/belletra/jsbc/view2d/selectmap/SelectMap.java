/*
 * Lists the tracks of Init.ALL_MAP as buttons, rebuilt by showMaps after an unlock. A tap on an
 * unlocked track stores its id in MAP_ID and its index in GALLERY_ID, then starts the race. A tap
 * on a locked one opens the unlock dialog, which takes the price from the player's gold, adds the
 * id to PlayerInfo.map and saves.
 */
package com.belletra.jsbc.view2d.selectmap;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.belletra.jpfc73.R;
import com.belletra.jsbc.main.BaseActivity;
import com.belletra.jsbc.main.RaceActivity;
import com.belletra.jsbc.view2d.init2d.Init;
import com.belletra.jsbc.view2d.init2d.MapInfo;
import com.belletra.jsbc.view2d.init2d.PlayerInfo;
import com.belletra.jsbc.view2d.selectcar.SelectCar;
import com.belletra.jsbc.view2d.util.Util;

/**
 * The tracks: an unlocked one starts the race, a locked one is offered for its gold price. A non-zero
 * "state" extra offers the current track (GALLERY_ID) at once.
 */
public class SelectMap extends BaseActivity {

	private LinearLayout mMaps;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_map);
		mMaps = (LinearLayout) findViewById(R.id.maps);
		showMaps();
		if (getIntent().getIntExtra("state", 0) != 0) {
			showUnlockDialog(Init.ALL_MAP.get(PlayerInfo.GALLERY_ID));
		}
	}

	private void showMaps() {
		mMaps.removeAllViews();
		for (int i = 0; i < Init.ALL_MAP.size(); i++) {
			final int index = i;
			MapInfo map = Init.ALL_MAP.get(i);
			Button button = new Button(this);
			// checkCanIntoThisRace returns 0 for an unlocked track, so any other value marks the
			// button as locked and adds the price, e.g. "Track 2 (3000 gold)".
			boolean locked = Util.checkCanIntoThisRace(map.getId()) != 0;
			button.setText(locked ? map.getName() + " (" + map.getPrice() + " gold)" : map.getName());
			button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					chooseMap(index);
				}
			});
			mMaps.addView(button);
		}
	}

	private void chooseMap(int index) {
		MapInfo map = Init.ALL_MAP.get(index);
		// The lock is read from PlayerInfo.map at tap time, not from the button text.
		if (Util.checkCanIntoThisRace(map.getId()) != 0) {
			showUnlockDialog(map);
			return;
		}
		PlayerInfo.MAP_ID = map.getId();
		PlayerInfo.GALLERY_ID = index;
		startActivity(new Intent(getApplicationContext(), RaceActivity.class));
		finish();
	}

	private void showUnlockDialog(final MapInfo map) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Unlock " + map.getName() + " for " + map.getPrice() + " gold?");
		builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// With 2999 gold against a price of 3000 the toast shows and nothing changes; with
				// exactly 3000 the unlock goes through and leaves 0.
				if (PlayerInfo.getMoney() < map.getPrice()) {
					Toast.makeText(SelectMap.this, "Not Enough Gold!", Toast.LENGTH_SHORT).show();
					return;
				}
				PlayerInfo.setMoney(PlayerInfo.getMoney() - map.getPrice());
				PlayerInfo.map.add(map.getId());
				// Saved at once so the spent gold and the unlock survive a restart; showMaps then
				// drops the price from the button.
				Init.save(getApplicationContext());
				showMaps();
			}
		});
		builder.setNegativeButton("NO", null);
		builder.create().show();
	}

	@Override
	public void back(View view) {
		startActivity(new Intent(getApplicationContext(), SelectCar.class));
		finish();
	}

	@Override
	public void next(View view) {
	}

	@Override
	public void store(View view) {
	}
}
