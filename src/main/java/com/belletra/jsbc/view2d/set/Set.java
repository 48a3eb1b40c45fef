/*
 * A settings screen with one sound checkbox that starts from PlayerInfo.isVoiceEnable. Each change
 * switches music and sound effects together and saves the player data.
 */
package com.belletra.jsbc.view2d.set;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.belletra.f3d.audio.AudioPlayer;
import com.belletra.f3d.audio.SoundPlayer;
import com.belletra.jpfc73.R;
import com.belletra.jsbc.view2d.init2d.Init;
import com.belletra.jsbc.view2d.init2d.PlayerInfo;

/**
 * The sound switch.
 */
public class Set extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set);
		CheckBox sound = (CheckBox) findViewById(R.id.sound);
		sound.setChecked(PlayerInfo.isVoiceEnable);
		sound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				setVoice(checked);
			}
		});
	}

	private void setVoice(boolean enable) {
		PlayerInfo.isVoiceEnable = enable;
		if (enable) {
			AudioPlayer.getSingleton().enable();
			SoundPlayer.getSingleton().enableSound();
			// Turning sound on also restarts the menu music, looping.
			AudioPlayer.getSingleton().play(R.raw.game_2d, true);
		} else {
			AudioPlayer.getSingleton().disable();
			SoundPlayer.getSingleton().disableSound();
		}
		// Saved on every toggle so the choice is kept across launches.
		Init.save(getApplicationContext());
	}

	public void back(View view) {
		finish();
	}
}
