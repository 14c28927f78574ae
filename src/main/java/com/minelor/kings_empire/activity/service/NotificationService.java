/*
 * Posts timed local notifications and stops itself after the latest one. Each start intent carries
 * parallel arrays of texts and epoch-millisecond times. One NotificationTask per pair goes onto a
 * single shared daemon Timer, and maxTime keeps the latest time so the tasks can tell when to call
 * stopSelf.
 */
package com.minelor.kings_empire.activity.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.rentevo.kingsempire.google.R;

import java.util.Date;
import java.util.Timer;

public class NotificationService extends Service {

	NotificationManager notificationManager;
	CharSequence title;
	private Timer timer;
	long maxTime = 0;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		this.notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		this.title = getText(R.string.ke_service_title);
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		if (this.timer != null) {
			this.timer.cancel();
			this.timer.purge();
			this.timer = null;
		}
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String[] timerNotes = intent.getStringArrayExtra("notification_content");
		// timers must hold at least as many entries as timerNotes, because each index of
		// timerNotes is read from both arrays.
		long[] timers = intent.getLongArrayExtra("notification_time");

		if (timer == null) {
			timer = new Timer("Service Timer", true);
		}
		for (int i = 0; i < timerNotes.length; i++) {
			long time = timers[i];
			if (maxTime < time) {
				maxTime = time;
			}
			// Ids start at 200, so entry 2 posts as 202, and a later intent reuses the same ids
			// and replaces notifications still shown in those slots; a Date already in the past
			// makes the Timer run the task at once.
			timer.schedule(new NotificationTask(this, i + 200, timerNotes[i], time), new Date(time));
		}
		return START_REDELIVER_INTENT;
	}

}
