/*
 * Applies UI updates to MailSendActivity chosen by msg.what. Code 0 highlights the page indicator
 * at index arg1 and resets the rest. Code 400 ticks the push checkbox and sets defaultFlag false
 * only when arg1 is 2. Code 401 unticks the checkbox, and code 402 sets the push image background
 * to the Drawable carried in obj.
 */
package com.minelor.kings_empire.activity.mails;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import com.rentevo.kingsempire.google.R;

final class MailSendHandler extends Handler {
	final MailSendActivity activity;

	MailSendHandler(final MailSendActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// pageIndicators is static on MailSendActivity, so it is read through the class rather
			// than the held activity.
			for(int i=0;i<MailSendActivity.pageIndicators.length;++i){
				if(i==msg.arg1){
					MailSendActivity.pageIndicators[i].setImageResource(R.drawable.page_indicator_focused);
				}else{
					MailSendActivity.pageIndicators[i].setImageResource(R.drawable.page_indicator);
				}			
			}
			break;
		case 400:
			activity.pushCheckBox.setChecked(true);
			if(msg.arg1==2){
				activity.defaultFlag = false;
			}else{
				activity.defaultFlag = true;
			}
			break;
		case 401:
			activity.pushCheckBox.setChecked(false);
			break;
		case 402:
			activity.pushImage.setBackgroundDrawable((Drawable)msg.obj);
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
