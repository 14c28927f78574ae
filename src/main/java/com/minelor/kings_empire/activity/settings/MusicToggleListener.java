/*
 * Saves the music switch under music_on and then acts on it at once, through the cocos2d call with
 * the R.raw.city resource.
 */
package com.minelor.kings_empire.activity.settings;

import android.widget.CompoundButton;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.MainGameActivity;
import com.minelor.kings_empire.utils.AppUtils;

final class MusicToggleListener implements
		CompoundButton.OnCheckedChangeListener {
	final SettingOptionActivity activity;

	MusicToggleListener(SettingOptionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
		AppUtils.saveBoolean("music_on", Boolean.valueOf(isChecked));
		
		// Turning music on passes MainGameActivity.instance together with the track; turning it
		// off passes only the track.
		if(isChecked){
			org.cocos2d.g.a.a().a(MainGameActivity.instance, R.raw.city);
		}else{
			org.cocos2d.g.a.a().a(R.raw.city);
		}
	}
}
