package com.minelor.kings_empire.activity;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The chat click fires on ACTION_UP only if active is set. active is set on each press and then
 * changes on moves, so a tap with no move opens chat.
 */
final class ButtonTouchListener implements View.OnTouchListener {
	final MainGameBottomBar bar;

	ButtonTouchListener(MainGameBottomBar mainGameBottomBar) {
		bar = mainGameBottomBar;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		default:
			break;
		case 0:
			bar.chatBtnIcon.setPressed(true);
			this.bar.active = true;
			break;
		case 1:
			if (this.bar.active)
				this.bar.openChat();
			bar.chatBtnIcon.setPressed(false);
			break;
		case 2:
			// Keep the pressed state only while the finger stays inside the button
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.bar.chatBtnLayout
					.getLayoutParams();
			int width = layoutParams.width;
			int height = layoutParams.height;
			// The rectangle is the layout size placed at 0,0; Rect.contains excludes its right and
			// bottom edges.
			if (new Rect(0, 0, width + 0, height + 0).contains((int) event.getX(),
					(int) event.getY())) {
				bar.chatBtnIcon.setPressed(true);
				this.bar.active = true;
			} else {
				bar.chatBtnIcon.setPressed(false);
				this.bar.active = false;
			}
		}
		// Always consumes the event, so later moves and the release arrive here.
		return true;
	}
}
