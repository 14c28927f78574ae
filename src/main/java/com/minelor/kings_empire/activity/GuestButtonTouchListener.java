/*
 * Drives the top bar's guest (city) button from raw touch events instead of a click listener. A
 * press marks the button pressed, enlarges its label and sets topBar.cityTouchActive. Each move
 * checks whether the finger is still inside the button and updates all three to match. On lift,
 * the listener schedules GuestButtonResetRunnable and opens TerritoryActivity on its "cities" tab
 * only if the touch ended inside the button.
 */
package com.minelor.kings_empire.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.minelor.kings_empire.activity.territory.TerritoryActivity;
import com.minelor.kings_empire.utils.ScreenAdapter;

final class GuestButtonTouchListener implements View.OnTouchListener {
	final MainGameTopBar topBar;
	
	GuestButtonTouchListener(MainGameTopBar topBar) {
		this.topBar = topBar;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:            
            	
            	topBar.cityTouchActive = true;
            	
            	topBar.guestButton.setPressed(true);
            	topBar.guestText.setTextSize(ScreenAdapter.toDp(20));
            	break;

            case MotionEvent.ACTION_MOVE:            
            	// the button stays pressed only while the touch is inside it
            	RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) topBar.guestButton .getLayoutParams();
            	int top1 = 0;
            	int left1 = 0;
            	// The hit box runs from (0,0) to the layout width and height, which matches the
            	// event coordinates because they are relative to the touched button. Rect.contains
            	// excludes the right and bottom edges, so with width 120 and height 60, x=119 is
            	// inside and x=120 is outside.
            	int width = params.width;
            	int height = params.height;
            	int bottom = top1 + height;
            	int right = left1 + width;
            	Rect  rect = new Rect(left1,top1,right,bottom);
            	
            	int touchX = (int) event.getX();
            	int touchY = (int)event.getY();

            	if(!rect.contains(touchX, touchY)){
            		topBar.guestButton.setPressed(false);
                	topBar.guestText.setTextSize(ScreenAdapter.toDp(17));
                	topBar.cityTouchActive = false;
            		
            	} else {
            		topBar.guestButton.setPressed(true);
                	topBar.guestText.setTextSize(ScreenAdapter.toDp(20));
                	topBar.cityTouchActive = true;
            	}

            	break;

              
            case MotionEvent.ACTION_UP:
            	// The reset is posted whether or not the activity starts, so the pressed look
            	// lasts about 200 ms after lift.
            	topBar.handler.postDelayed(new GuestButtonResetRunnable(this), 200);
            	
                if (topBar.cityTouchActive) {
                	Intent intent = new Intent(topBar.context, TerritoryActivity.class);
    	            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    	            intent.putExtra("tab", "cities");
                	topBar.context.startActivity(intent);
                }
                break;
            default:
                break;
        }
        // Returning true consumes the DOWN event, which keeps the following MOVE and UP events
        // coming to this listener.
        return true;
    }


}
