/*
 * Horizontal pager that lays its children side by side and lets the user drag between them,
 * settling on one child per page. onInterceptTouchEvent takes over a gesture once horizontal
 * movement passes the touch slop; onTouchEvent then scrolls with the finger and on release picks
 * the target page from fling speed or position. snapToScreen starts a Scroller animation that
 * computeScroll advances frame by frame, records the page in curScreen and tells the current chat
 * or mail activity's handler. onMeasure re-scrolls to curScreen so a size change keeps the same
 * page in view.
 */
package com.minelor.kings_empire.utils;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.minelor.kings_empire.activity.chat.ChatActivity;
import com.minelor.kings_empire.activity.mails.MailSendActivity;

public class ScrollLayout extends ViewGroup{
    private VelocityTracker velocityTracker;  
    /**
     * Pixels per second, compared with the tracker's velocity computed in 1000 ms units; a faster
     * release moves one page.
     */
    private static final int SNAP_VELOCITY = 600;  
    private Scroller scroller;  
    /**
     * Page shown or being animated to; page i starts at scroll x = i * width.
     */
    private int curScreen;  
    private float downX;  
    private float downY;  
      
    private static final int TOUCH_STATE_REST = 0;  
    private static final int TOUCH_STATE_SCROLLING = 1;  
      
    private int touchSlop;
    
    /**
     * Tells onInterceptTouchEvent whether this layout already owns the gesture.
     */
    private int dragging = TOUCH_STATE_REST;
    
    private int initScreen = 0;
	    
	public ScrollLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public ScrollLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        scroller = new Scroller(context);  
        curScreen = initScreen;  
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();  
	}

    /**
     * Clamps the target to a valid child index, so -1 becomes 0. When not already there, the
     * animation lasts twice the pixel distance in ms: from scroll 100 to page 1 at width 480 the
     * delta is 380 and the duration 760 ms.
     */
    private void snapToScreen(int screen) {
    	  
        int screenNum = Math.max(0, Math.min(screen, getChildCount() - 1));  
          
        if (getScrollX() != (screenNum * getWidth())) {  
              
            final int delta = screenNum * getWidth() - getScrollX();  
              
            scroller.startScroll(getScrollX(), 0, delta, 0,  Math.abs(delta) * 2);  
            // Set at the start of the animation, so getCurScreen reports the target before the
            // scroll ends.
            curScreen = screenNum;
            // Message what 0 carries the new page in arg1; only ChatActivity or MailSendActivity
            // receive it.
            Message msg = new Message();
            msg.what = 0;
            msg.arg1 = curScreen;
            if(AppUtils.currentActivity instanceof ChatActivity){
            	((ChatActivity)AppUtils.currentActivity).uiHandler.sendMessage(msg);
            }else if(AppUtils.currentActivity instanceof MailSendActivity){
            	((MailSendActivity)AppUtils.currentActivity).messageHandler.sendMessage(msg);
            }
            invalidate();       // Redraw the layout  
        }  
    } 

    @Override  
    public void computeScroll() {  
        // True while the animation runs; each frame scrolls to the interpolated x and requests
        // another draw until it finishes.
        if (scroller.computeScrollOffset()) {  
            scrollTo(scroller.getCurrX(), scroller.getCurrY());  
            postInvalidate();  
        }  
    }  
    
    public int getCurScreen() {
		return curScreen;
	}
    
    @Override  
    public boolean onInterceptTouchEvent(MotionEvent ev) {  
      
        final int action = ev.getAction();  
        // Once a drag is under way every move is claimed without rechecking, so children stop
        // getting events.
        if ((action == MotionEvent.ACTION_MOVE) && (dragging != TOUCH_STATE_REST)) {  
            return true;  
        }  
          
        final float x = ev.getX();
        final float y =ev.getY();  
        switch (action) {  
            case MotionEvent.ACTION_DOWN:  
                  
                downX = x;  
                downY = y;  
                // Touching down while a snap is still animating counts as dragging, so the layout
                // grabs the gesture at once.
                dragging = scroller.isFinished() ? TOUCH_STATE_REST : TOUCH_STATE_SCROLLING;  
                break;  
    		case MotionEvent.ACTION_MOVE:  
    			final int xDiff = (int) Math.abs(downX - x);  
    			// Only horizontal distance is compared with the slop; vertical movement never
    			// starts a drag here.
    			if (xDiff > touchSlop){
    				dragging = TOUCH_STATE_SCROLLING;
    			}
    			break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:  
            	dragging = TOUCH_STATE_REST;  
                break;  
        }  
        return dragging != TOUCH_STATE_REST;  
    }
    
    @Override  
    protected void onLayout(boolean changed, int l, int t, int r, int b) {  
    	
    	// Children are placed only when the bounds changed. Gone children take no space; the rest
    	// sit left to right at their measured widths from the top edge.
    	if (changed) {  
    		int childLeft = 0;  
    		final int childCount = getChildCount();  
    		for (int i = 0; i < childCount; i++) {  
    			final View childView = getChildAt(i);  
    			if (childView.getVisibility() != View.GONE) {  
    				final int childWidth = childView.getMeasuredWidth();  
    				childView.layout(childLeft, 0, childLeft + childWidth,  
    						childView.getMeasuredHeight());  
    				childLeft += childWidth;  
    			}  
    		}  
    	}  
    }  
      
    @Override  
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);  
      
        final int width = MeasureSpec.getSize(widthMeasureSpec);  
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);  
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);  
        final int count = getChildCount();  
        for (int i = 0; i < count; i++) {  
            // Each child gets the layout's own specs, so with an exact width each page is as wide
            // as the layout.
            getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);  
        }  
        // Page 2 at width 480 scrolls to 960, keeping the page in view after a resize.
        scrollTo(curScreen * width, 0);  
    }  
  
    @Override  
    public boolean onTouchEvent(final MotionEvent event) {
        // Created on the first event of a gesture and recycled on up or cancel.
        if (velocityTracker == null) {  
        	velocityTracker = VelocityTracker.obtain();  
        }  
        velocityTracker.addMovement(event);
          
        final int action = event.getAction();
        final float x = event.getX();
        final float eventY =event.getY();  
        
        switch (action) {  
            case MotionEvent.ACTION_DOWN:
      
            	// Stops a running snap so computeScroll no longer moves the view and the drag
            	// continues from the current offset.
            	if (!scroller.isFinished()){   
            		scroller.abortAnimation();   
            	}   
            	downX = x;  
            	break;
            case MotionEvent.ACTION_MOVE:  
           	 	// Moving the finger 10 px left gives deltaX 10 and reveals content further right.
           	 	// The offset is not clamped here; release snaps it back to a page.
           	 	int deltaX = (int) (downX - x);
           	 	downX = x;
           	 	scrollBy(deltaX, 0);
                break; 
            case MotionEvent.ACTION_UP:  
            	final VelocityTracker velocityTrack = velocityTracker;  
                velocityTrack.computeCurrentVelocity(1000);          
                
                int velocityX = (int) velocityTrack.getXVelocity();
                // Positive velocity means the finger moved right, toward the previous page; at the
                // first or last page the fling falls through to the nearest-page case.
                if (velocityX > SNAP_VELOCITY && curScreen > 0) {
                	snapToScreen(curScreen - 1); 
                } else if (velocityX < -SNAP_VELOCITY && curScreen < getChildCount() - 1) {
                	snapToScreen(curScreen + 1);
                }else{
                    final int screenWidth = getWidth();
                    // Rounds to the nearest page: with width 480, scroll 700 gives (700 + 240) /
                    // 480 = 1 and scroll 200 gives 0.
                    int whichScreen = (getScrollX() + (screenWidth / 2)) / screenWidth;
                    snapToScreen(whichScreen); 
                }
                if (velocityTracker != null) {  
                	velocityTracker.recycle();  
                	velocityTracker = null;  
                }  
                dragging = TOUCH_STATE_REST; 
                break;  
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture ignores velocity and snaps to the nearest page.
                snapToScreen((getScrollX() + (getWidth() / 2)) / getWidth());
                if (velocityTracker != null) {  
                	velocityTracker.recycle();  
                	velocityTracker = null;  
                }  
                dragging = TOUCH_STATE_REST;
                break;  
        }  
        return true;  
    } 
    
	/**
	 * Jumps to the clamped page without animation and without notifying an activity handler.
	 */
	public void setToScreen(int whichScreen) {  
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));  
		curScreen = whichScreen;  
		scrollTo(whichScreen * getWidth(), 0);  
	}  

}
