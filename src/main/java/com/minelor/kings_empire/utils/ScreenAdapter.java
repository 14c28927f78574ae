/*
 * Adapts layouts built for a 480x800 portrait reference to the real display. needsScaling computes
 * a uniform factor, scale, lazily from whichever axis fits first. getScaleX and getScaleY read
 * per-axis ratios fresh from the display on every call. scaleGroup and scaleGroupAll walk a view
 * tree recursively, rewriting layout params, padding, margins and text sizes in place, so each
 * tree should be scaled once. For the mainLayout root, scaleGroup also shows an OverlayView that
 * ViewRemover removes 450 ms later. All display and resource lookups go through
 * AppUtils.currentActivity, which must be set first.
 */
package com.minelor.kings_empire.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.MainGameBottomBar;
import com.minelor.kings_empire.activity.MainGameTopBar;
import com.minelor.kings_empire.utils.system.AppInfo;
import com.minelor.kings_empire.utils.widget.OverlayView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.cocos2d.opengl.CCGLSurfaceView;

public final class ScreenAdapter
{

    /**
     * Shared by scaleGroup, which adds it at most once, and removeLoadingView, which removes it
     * and resets it to null so a later scaling can add a new one.
     */
    private static OverlayView overlayView;
    /**
     * Uniform factor; 0 means not yet computed, and scalePixels then returns its input unchanged.
     */
    public static float scale = 0;
    public static Context context;
    /**
     * Reference width and height that all ratios are measured against.
     */
    private static float designWidth = 480;
    private static float designHeight = 800;
    public static List views = new ArrayList();

    /**
     * Twice the horizontal ratio, truncated; a 720-pixel-wide display gives 1.5 * 2 = 3.
     */
    public static int getDoubleWidth() {
    	return (int)(getScaleX() * 2);
    }
    
    /**
     * 200 reference pixels stretched vertically and truncated; a 1280-pixel-tall display gives 1.6
     * * 200 = 320.
     */
    public static int getHeightBase() {
    	return (int)(getScaleY() * 200);
    }
    
    /**
     * Multiplies by the uniform scale and truncates toward zero, so 15 at scale 1.5 becomes 22.
     */
    public static int scalePixels(int pixels)
    {
        if(scale != 0)
        {
            return (int) (pixels * scale);
        }
        return pixels;
    }
    
    public static int getTextLength(EditText edit) {
    	String string = edit.getText().toString();
    	return (string != null) ? string.length() : 0;
    }
    
    /**
     * Loads the font at fonts/<fileName> in the current activity's assets.
     */
    public static Typeface loadFont(String fileName) {
          String p = "fonts/" + fileName;
          return Typeface.createFromAsset(AppUtils.currentActivity.getAssets(), p);
    }
    
    /**
     * Counts below 10000, negatives included, print as they are. Counts up to 999949 print in
     * thousands with one decimal, so 12345 gives 12.3K. From 999950 on, where thousands would
     * round to 1000.0K, millions are used, so 999950 gives 1.0M. The decimal separator follows the
     * default locale.
     */
    public static String formatCount(long num) {
    	String output = null;
    	DecimalFormat df = new DecimalFormat("0.0");
    	if (num >= 10000 && num < 999950) {
			output = String.valueOf(df.format(num / (float)1000));
			output += "K";
		} else if (num < 10000) {
			output = String.valueOf(num);
		} else {
			output = String.valueOf(df.format(num / (float)1000000));
			output += "M";
		}
    	return output;
    }
    
    /**
     * overridePendingTransition has to follow finish directly to replace the default animation;
     * here there is no enter animation and push_up_out is the exit.
     */
    public static void finishWithPushUp(Activity activity) {
    	activity.finish();
    	activity.overridePendingTransition(0, R.anim.push_up_out);
		activity.setVisible(false);
    }
    
    /**
     * Same sequence, with push_left_in for the next screen and push_left_out for this one.
     */
    public static void finishWithSlide(Activity activity) {
    	activity.finish();
    	activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		activity.setVisible(false);
    }
    
    /**
     * Scales a tree in place. Named root containers get the full display size through
     * setGroupDesignSize. Other groups and leaf views get their params scaled by scaleViewParams,
     * and leaves also get their text scaled. A CCGLSurfaceView child only has its positive width
     * and height multiplied by the per-axis ratios, with no padding, margins or recursion.
     */
    public static void scaleGroup(ViewGroup group) {
        // When no uniform scale other than 1 can be found, the tree is still processed unless the
        // display is smaller than the reference on either axis.
        if (!needsScaling()) {
        	if (getScaleY() < 1 || getScaleX() < 1) {
        		return;
        	}
        }
        
        if (group == null) {
            return;
        }
        ViewGroup.LayoutParams params = group.getLayoutParams();
        if (group.getId() == R.id.mainLayout
        		|| group.getId() == R.id.common_list_divider_line
        		|| group.getId() == R.id.enter_loading_frame
        		|| group.getId() == R.id.common_mainLayout) {
        	// The root becomes 480 by 800 times the per-axis ratios, i.e. the display size; its
        	// own padding and margins stay unscaled.
        	setGroupDesignSize(group);
        	
        	if (group.getId() == R.id.mainLayout) {
    		  // Added only while no overlay is showing, so scaling mainLayout again does not stack
    		  // overlays.
    		  if (overlayView == null) {
    		        overlayView = new OverlayView(AppUtils.currentActivity);
    		        group.addView((View)overlayView);
    		    }
    		  
    		  // Handler binds to the calling thread's Looper, so this must run on a thread that
    		  // has one, normally the UI thread.
    		  Handler h= new Handler();
    		  h.postDelayed(new ViewRemover(group), 450);
        	}
        }
        else {
        	scaleViewParams(group, params);
        }

        // The child count is read after the overlay was added, so the overlay is scaled like any
        // other child.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            ViewGroup.LayoutParams childParams = child.getLayoutParams();
            if (child instanceof CCGLSurfaceView) {
                ViewGroup.LayoutParams surfaceParams = child.getLayoutParams();
                if (surfaceParams != null) {
                    // Only fixed sizes are scaled; MATCH_PARENT and WRAP_CONTENT are negative and
                    // stay as they are.
                    if (surfaceParams.width > 0) {
                        surfaceParams.width = (int) (surfaceParams.width * getScaleX());
                    }
                    if (surfaceParams.height > 0) {
                        surfaceParams.height = (int) (surfaceParams.height * getScaleY());
                    }
                    child.setLayoutParams(surfaceParams);
                }
            } else {
                // Nested groups recurse, so a named root found deeper in the tree also gets the
                // display size.
                if (child instanceof ViewGroup) {
                    scaleGroup((ViewGroup) child);
                }
                else {
                	scaleViewParams(child, childParams);
                	scaleTextSize(child);
                }
            }
        }
    }

    /**
     * Run by ViewRemover; clearing overlayView lets a later mainLayout scaling add a fresh
     * overlay.
     */
    public static void removeLoadingView(ViewGroup group) {
    	final ViewGroup GVS = group;
    	GVS.removeView((View)overlayView);
        overlayView = null;
    }
    
    /**
     * Variant that applies only the uniform scale. Only mainLayout gets the display size, and
     * there is no overlay and no surface-view case. Margins, widths and heights all go through
     * scalePixels via scaleViewParamsAll.
     */
    public static void scaleGroupAll(ViewGroup group) {
    	if (!needsScaling()) {
        	if (getScaleY() < 1 || getScaleX() < 1) {
        		return;
        	}
        }
        
        if (group == null) {
            return;
        }
        ViewGroup.LayoutParams params = group.getLayoutParams();
        if (group.getId() == R.id.mainLayout) {
        	setGroupDesignSize(group);
        }
        else {
        	scaleViewParamsAll(group, params);
        }

        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            ViewGroup.LayoutParams childParams = child.getLayoutParams();
            if (child instanceof ViewGroup) {
                scaleGroupAll((ViewGroup) child);
            }
            else {
            	scaleViewParamsAll(child, childParams);
            	scaleTextSize(child);
            }
        }
    }
    
    /**
     * getTextSize returns pixels, and dividing by density gives dp truncated to an int. That value
     * is scaled and passed to setTextSize(float), which reads it as sp. For example, 24 px at
     * density 1.5 is 16, and at scale 1.5 it becomes 24 sp.
     */
    private static void scaleTextSize(View child) {
    	final float scaledDensity = AppUtils.currentActivity.getResources().getDisplayMetrics().density;
    	if (child instanceof TextView) {
            TextView textView = (TextView) child;
            float textSize = textView.getTextSize();
            int dipFromSize = (int) (textSize / scaledDensity);
            textView.setTextSize(ScreenAdapter.scalePixels(dipFromSize));
        } else if (child instanceof EditText) {
            EditText editView = (EditText) child;
            float textSize = editView.getTextSize();
            int dipFromSize = (int) (textSize / scaledDensity);
            editView.setTextSize(ScreenAdapter.scalePixels(dipFromSize));
        }
    }
    
    /**
     * Padding, positive width and height, and all four margins use the uniform scale; params that
     * are neither RelativeLayout nor LinearLayout ones fall back to scaleView, which skips
     * margins.
     */
    private static void scaleViewParamsAll(View child, ViewGroup.LayoutParams p) {
    	child.setPadding(scalePixels(child.getPaddingLeft()), scalePixels(child
                .getPaddingTop()), scalePixels(child.getPaddingRight()),
                scalePixels(child.getPaddingBottom()));

        ViewGroup.LayoutParams params = p;
        if (params instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams relativeLayout = (RelativeLayout.LayoutParams) params;
            if (relativeLayout.height > 0) {
                relativeLayout.height = scalePixels(relativeLayout.height);
            }
            if (relativeLayout.width > 0) {
            	relativeLayout.width = scalePixels(relativeLayout.width);
            }
            relativeLayout.bottomMargin = scalePixels(relativeLayout.bottomMargin);
            relativeLayout.leftMargin = scalePixels(relativeLayout.leftMargin);
            relativeLayout.topMargin = scalePixels(relativeLayout.topMargin);
            relativeLayout.rightMargin = scalePixels(relativeLayout.rightMargin);
            child.setLayoutParams(relativeLayout); 
        }
        else if (params instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) params;
            if (layoutParams.height > 0) {
                layoutParams.height = scalePixels(layoutParams.height);
            }
            if (layoutParams.width > 0) {
                layoutParams.width = scalePixels(layoutParams.width);
            }


            layoutParams.bottomMargin = scalePixels(layoutParams.bottomMargin);
            layoutParams.leftMargin = scalePixels(layoutParams.leftMargin);
            layoutParams.topMargin = scalePixels(layoutParams.topMargin);
            layoutParams.rightMargin = scalePixels(layoutParams.rightMargin);
            child.setLayoutParams(layoutParams);
        } 
        else {
        	scaleView(child);
        }
    }
    
    /**
     * Padding and height use the uniform scale, but margins use the per-axis ratios: vertical ones
     * getScaleY, horizontal ones getScaleX. So spacing follows the display's shape rather than the
     * fitted scale.
     */
    private static void scaleViewParams(View child, ViewGroup.LayoutParams p) {
    	child.setPadding(scalePixels(child.getPaddingLeft()), scalePixels(child
                .getPaddingTop()), scalePixels(child.getPaddingRight()),
                scalePixels(child.getPaddingBottom()));

        ViewGroup.LayoutParams params = p;
        if (params instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams relativeLayout = (RelativeLayout.LayoutParams) params;
            if (relativeLayout.height > 0) {
                relativeLayout.height = scalePixels(relativeLayout.height);
            }
            if (relativeLayout.width > 0) {
            // Listed views have their width stretched by the horizontal ratio. On a 960x1280
            // display a 480 width becomes 960 here, but 768 through scalePixels, where scale is
            // 1.6.
            if (child instanceof MainGameTopBar
            		|| child instanceof MainGameBottomBar
            		|| child.getId() == R.id.topBarFrame
            		|| child.getId() == R.id.icon_layout_frame
            		|| child.getId() == R.id.child_of_icon_layout_frame
            		|| child.getId() == R.id.topbar_btn_frame
            		|| child.getId() == R.id.bottomBarFrame
            		|| child.getId() == R.id.bgBottombar
            		|| child.getId() == R.id.regionTopBarFrame
            		|| child.getId() == R.id.dispatch_soldier_dialog_view
            		|| child.getId() == R.id.dispath_soldier
            		|| child.getId() == R.id.transport_dialog
            		|| child.getId() == R.id.dispath_soldier_heal
            		|| child.getId() == R.id.layout_topbar
            		|| child.getId() == R.id.contentBannerImg
            		|| child.getId() == R.id.scrollQuests
            		|| child.getId() == R.id.scrollMail
            		|| child.getId() == R.id.scrollStore
            		|| child.getId() == R.id.scrollItems
            		|| child.getId() == R.id.scrollFriends
            		|| child.getId() == R.id.scrollRank
            		|| child.getId() == R.id.scrollSettings
            		|| child.getId() == R.id.scrollHSV
            		|| child.getId() == R.id.linear_layout_city
            		) {
            	relativeLayout.width = (int) (relativeLayout.width * getScaleX());
            }
            else {
            	relativeLayout.width = scalePixels(relativeLayout.width);
            }
            }
            relativeLayout.bottomMargin = (int) (relativeLayout.bottomMargin * getScaleY());
            relativeLayout.leftMargin = (int) (relativeLayout.leftMargin * getScaleX());
            relativeLayout.topMargin = (int) (relativeLayout.topMargin * getScaleY());
            relativeLayout.rightMargin = (int) (relativeLayout.rightMargin * getScaleX());
            child.setLayoutParams(relativeLayout); 
        }
        else if (params instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) params;
            if (layoutParams.height > 0) {
                layoutParams.height = scalePixels(layoutParams.height);
            }
            if (layoutParams.width > 0) {
            	// In linear layouts only the top and bottom bars and regionTopBarFrame stretch
            	// horizontally; other widths use the uniform scale.
            	if (child instanceof MainGameTopBar
                		|| child instanceof MainGameBottomBar
                		|| child.getId() == R.id.regionTopBarFrame
                		) {
                    layoutParams.width = (int) (layoutParams.width * getScaleX());
                }
                else {
                	layoutParams.width = scalePixels(layoutParams.width);
                }
            }


            layoutParams.bottomMargin = (int) (layoutParams.bottomMargin * getScaleY());
            layoutParams.leftMargin = (int) (layoutParams.leftMargin * getScaleX());
            layoutParams.topMargin = (int) (layoutParams.topMargin * getScaleY());
            layoutParams.rightMargin = (int) (layoutParams.rightMargin * getScaleX());
            child.setLayoutParams(layoutParams);
        } 
        else {
        	scaleView(child);
        }
    }
      
    /**
     * Fallback for other LayoutParams types: positive height uses the uniform scale, width follows
     * the same bar rule as linear layouts, and margins are untouched; views without params are
     * left alone.
     */
    private static void scaleView(View child) {
    	 ViewGroup.LayoutParams subChildParams = child.getLayoutParams();
         if (subChildParams != null) {
            if (subChildParams.height > 0) {
                subChildParams.height = scalePixels(subChildParams.height);
            }
            if (subChildParams.width > 0) {
            	if (child instanceof MainGameTopBar
                		|| child instanceof MainGameBottomBar
                		|| child.getId() == R.id.regionTopBarFrame
                		) {
                    subChildParams.width = (int) (subChildParams.width * getScaleX());
                }
                else {
                	subChildParams.width = scalePixels(subChildParams.width);
                }
            }
            child.setLayoutParams(subChildParams);
         }
    }

    /**
     * Sizes a root to 480 by 800 times the per-axis ratios, which truncates to the display size; a
     * 720x1280 display gives 720 by 1280.
     */
    private static void setGroupDesignSize(ViewGroup group) {
        ViewGroup.LayoutParams params = group.getLayoutParams();
        if (params != null) {
            params.width = (int) ((ScreenAdapter.designWidth) * getScaleX());
            params.height = (int) ((designHeight) * getScaleY());
            group.setLayoutParams(params);
        }
    }

    /**
     * Scales px uniformly, then divides by density, truncating at each step: 100 at scale 1.5 and
     * density 2 gives 150, then 75.
     */
    public static int toDp(int px) {
    	float density = AppUtils.currentActivity.getResources().getDisplayMetrics().density;
    	return (int) (scalePixels(px) / density); 
    }
    
    // Computes the scale from the screen size when it is unset or 1; true if a usable scale exists.
    private static boolean needsScaling() {
        if (Math.abs(scale - 1.0f) < 0.000001 || scale <= 0.000001) {
            if (AppUtils.currentActivity != null) {
                Display disp = AppUtils.currentActivity.getWindowManager()
                        .getDefaultDisplay();
                int phoneWidth = disp.getWidth();
                int phoneHeight = disp.getHeight();
                // The display width and height are stored in AppInfo.flags and AppInfo.state, and
                // the ratio test below reads them back.
                AppInfo.flags = phoneWidth;
                AppInfo.state = phoneHeight;
                // Takes the smaller ratio: if the width carried to the reference aspect exceeds
                // the display height, height limits the fit. For 720x1280, 720*800/480 = 1200 is
                // under 1280, so scale is 720/480 = 1.5. For 960x1280, 1600 exceeds 1280, so scale
                // is 1280/800 = 1.6.
                if (AppInfo.flags * designHeight / designWidth
                        > AppInfo.state) {
                    scale = AppInfo.state / designHeight;
                } else {
                    scale = AppInfo.flags / designWidth;
                }
                if (scale != 0) {
                }
            }
            // A display that matches the reference, or a missing activity, leaves scale at 1 or 0
            // and returns false; the next call then computes it again.
            if (Math.abs(scale - 1.0f) < 0.000001 || scale <= 0.000001) {
                return false;
            }
        }
        return true;
    }

    /**
     * Display width over 480, read on every call rather than cached; needs
     * AppUtils.currentActivity to be non-null.
     */
    public static double getScaleX() {
    	float scaleX = designWidth;
    	Display disp = AppUtils.currentActivity.getWindowManager()
                .getDefaultDisplay();
    	return  (disp.getWidth() / scaleX);
    }
    
    /**
     * Display height over 800, computed the same way as getScaleX.
     */
    public static double getScaleY() {
    	float scaleY = designHeight;
    	Display disp = AppUtils.currentActivity.getWindowManager()
                .getDefaultDisplay();
    	return (disp.getHeight() / scaleY);
    }
}
