package com.minelor.kings_empire.activity;

import android.content.Intent;
import android.os.Bundle;

import com.minelor.kings_empire.utils.system.BaseActivity;

/**
 * Opened by a notification: brings back the running game, or starts the game when none runs.
 */
public class CheckActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent;
		if (MainGameActivity.getInstance() != null) {
			intent = new Intent(this, MainGameActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		} else {
			intent = new Intent(this, KingEmpireLogoAnimActivity.class);
		}
		startActivity(intent);
		finish();
	}
}
