/*
 * Builds and posts one notification when its Timer fires, using the owning service's manager and
 * title. It stops that service once its own time has reached the service's maxTime. Tapping the
 * notification opens CheckActivity when AppUtils.enabled is set and MainGameActivity otherwise.
 */
package com.minelor.kings_empire.activity.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.CheckActivity;
import com.minelor.kings_empire.activity.MainGameActivity;
import com.minelor.kings_empire.utils.AppUtils;

import java.util.TimerTask;

final class NotificationTask extends TimerTask {
	private final int notificationId;
	private final long time;
	private final String content;
	final NotificationService service;

	NotificationTask(NotificationService service, int id, String content, long time) {
		this.service = service;
		this.notificationId = id;
		this.content = content;
		this.time = time;
	}

	@Override
	public final void run() {
		// content serves as the ticker text and time as the notification's timestamp.
		Notification notification = new Notification(R.drawable.logo72, this.content, this.time);
		notification.defaults = Notification.DEFAULT_ALL;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		CharSequence title = service.title;
		Intent intent;
		if (!AppUtils.enabled) {
			intent = new Intent(service, MainGameActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | 0x14000000);
		} else {
			intent = new Intent(service, CheckActivity.class);
		}
		PendingIntent contentIntent = PendingIntent.getActivity(service, 0, intent, 134217728);

		notification.setLatestEventInfo(service, title, content, contentIntent);
		service.notificationManager.notify(this.notificationId, notification);
		// maxTime only grows, so with times 100 and 300 the task at 100 leaves the service running
		// and the one at 300 stops it; a later intent that raised maxTime keeps earlier tasks from
		// stopping it.
		if (this.time >= service.maxTime) {
			service.stopSelf();
		}
	}
}
