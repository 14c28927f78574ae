/*
 * Drives the top bar's store button from raw touch events, in the same way
 * GuestButtonTouchListener drives the guest button. A press marks the button pressed, sets the
 * label to 17 and sets topBar.storeTouchActive. Each move re-tests whether the touch is inside the
 * button. On lift, the listener schedules StoreButtonResetRunnable and opens StoreActivity only if
 * the touch ended inside the button. The sizes 14 and 17 are passed as they are, without toDp.
 */
package com.minelor.kings_empire.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.minelor.kings_empire.store.StoreActivity;

final class StoreButtonTouchListener implements View.OnTouchListener {
	final MainGameTopBar topBar;
	
	StoreButtonTouchListener(MainGameTopBar topBar) {
		this.topBar = topBar;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:            
            	topBar.storeTouchActive = true;
            	
            	topBar.storeButton.setPressed(true);
            	topBar.storeText.setTextSize(17);
            	break;

            case MotionEvent.ACTION_MOVE:            
            	// the button stays pressed only while the touch is inside it
            	RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) topBar.storeButton.getLayoutParams();
            	int top1 = 0;
            	int left1 = 0;
            	// The hit box runs from (0,0) to the layout width and height in the button's own
            	// coordinates. With width 100 and height 50, a touch at (40, 50) is outside,
            	// because Rect.contains excludes the bottom edge.
            	int width =  params.width;
            	int height =  params.height;
            	int bottom = top1 + height;
            	int right = left1 + width;
            	Rect  rect = new Rect(left1,top1,right,bottom);
            	
            	int touchX = (int) event.getX();
            	int touchY = (int)event.getY();

            	if(!rect.contains(touchX, touchY)){
            		topBar.storeButton.setPressed(false);
                	topBar.storeText.setTextSize(14);
                	topBar.storeTouchActive = false;
            	} else {
            		topBar.storeButton.setPressed(true);
                	topBar.storeText.setTextSize(17);
                	topBar.storeTouchActive = true;
            	}

            	break;

              
            case MotionEvent.ACTION_UP:
            	// The reset is posted on every lift, so the pressed look clears after 200 ms
            	// whether or not the store opens.
            	topBar.handler.postDelayed(new StoreButtonResetRunnable(this), 200);

            	if (topBar.storeTouchActive) {
                    Intent intentOfStore = new Intent(topBar.context, StoreActivity.class);
		            intentOfStore .setFlags(Intent. FLAG_ACTIVITY_SINGLE_TOP);
		            topBar.context.startActivity(intentOfStore);
            	}
                break;
            default:
                break;
        }
        // Consuming every event keeps the following MOVE and UP events coming to this listener.
        return true;
    }

}
