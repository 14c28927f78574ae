/*
 * Builds the whole download screen in code and hands its live widgets to the activity. A vertical
 * container stacks three parts: a fixed-height header image, a body that takes the leftover
 * height, and a footer with two image buttons. The body holds the status text, network label,
 * progress bar and percent text. Every size goes through WifiDownloadActivity.toPixels, so the
 * activity's screen scale must be set before this view is built. The activity's statusText,
 * networkLabel, percentText and progressBar fields stay null until this constructor runs; the
 * download handler and updateNetworkLabel write to them afterwards.
 */
package com.rentevo.lib.download;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

final class DownloadView extends FrameLayout {

    final WifiDownloadActivity activity;

    /**
     * Takes the activity separately from the context so the created widgets can be stored into the
     * activity's package-visible fields.
     */
    public DownloadView(final WifiDownloadActivity activity, final Context context) {
        super(context);
        this.activity = activity;

        final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        lp.gravity = Gravity.LEFT | Gravity.TOP;

        setPadding(0, 0, 0, 0);
        setBackgroundColor(Color.TRANSPARENT);

        // Vertical stack of header, body and footer, in the order they are added below.
        this.container = new LinearLayout(context);
        {
            final LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
            params.gravity = Gravity.CENTER;
            container.setOrientation(LinearLayout.VERTICAL);
            container.setBackgroundColor(Color.TRANSPARENT);
        }

        // Header strip: a full-width background image 92 units tall, with a 186 by 66 image at its
        // top-left, 8 units down.
        FrameLayout auth = new FrameLayout(context);
        {
            auth.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

            ImageView authBG = new ImageView(context);
            {
                // On a 720 by 1280 portrait screen the activity's scale is 480, so 92 units become
                // 720 * 92 / 480 = 138 pixels.
                FrameLayout.LayoutParams bgParam = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, WifiDownloadActivity.toPixels(92));
                bgParam.gravity = Gravity.LEFT | Gravity.TOP;

                authBG.setLayoutParams(bgParam);
                // Drawables are looked up by name through the shared ResourceLoader instance.
                authBG.setBackgroundDrawable(com.rentevo.lib.resources.ResourceLoader.getInstance().getDrawable("auth_bg"));
            }
            auth.addView(authBG);

            ImageView ci = new ImageView(context);
            {
                FrameLayout.LayoutParams ciParam = new FrameLayout.LayoutParams(WifiDownloadActivity.toPixels(186), WifiDownloadActivity.toPixels(66));
                ciParam.topMargin = WifiDownloadActivity.toPixels(8);

                ci.setLayoutParams(ciParam);
                ci.setBackgroundDrawable(com.rentevo.lib.resources.ResourceLoader.getInstance().getDrawable("auth_ci"));
            }
            auth.addView(ci);
        }
        container.addView(auth);

        this.addView(container);

        // Weight 1 makes the body take whatever height is left after the fixed header and footer,
        // so the progress block stays between them on any screen.
        final FrameLayout body = new FrameLayout(context);
        {
        	LinearLayout.LayoutParams paramsBody = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        	paramsBody.weight = 1;
            body.setLayoutParams(paramsBody);
            body.setBackgroundColor(Color.TRANSPARENT);

            LinearLayout contentBody = new LinearLayout(context);
            {  
                // The content block is centred in the body, inset 20 units at top and bottom and
                // 50 units at each side.
                FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
                containerParams.gravity = Gravity.CENTER;
                containerParams.topMargin = WifiDownloadActivity.toPixels(20);
                containerParams.bottomMargin = WifiDownloadActivity.toPixels(20);
                containerParams.leftMargin = WifiDownloadActivity.toPixels(50);
                containerParams.rightMargin = WifiDownloadActivity.toPixels(50);
                
	            contentBody.setOrientation(LinearLayout.VERTICAL);
	            contentBody.setBackgroundColor(Color.TRANSPARENT);
	            
	            // Holds the status text; its 8-unit bottom padding separates it from the network
	            // label below it.
	            final FrameLayout statusLabels = new FrameLayout(context);
	            {
	                final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
	                statusLabels.setBackgroundColor(Color.TRANSPARENT);
	                statusLabels.setLayoutParams(params);
	                statusLabels.setPadding(0, 0, 0, WifiDownloadActivity.toPixels(8));
	    
	                {
	                    // Starts as a single space; updateNetworkLabel later puts the "file is
	                    // being downloaded" message here.
	                    activity.statusText = new TextView(context);
	    
	                    final FrameLayout.LayoutParams params_txt = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	                    params_txt.gravity = Gravity.CENTER;
	    
	                    activity.statusText.setLayoutParams(params_txt);
	                    activity.statusText.setText(" ");
	                    activity.statusText.setTextColor(Color.WHITE);
	                    activity.statusText.setTextSize(21.0f);
	                    activity.statusText.setGravity(Gravity.CENTER);
	    
	                    statusLabels.addView(activity.statusText);
	                }
	    
	                {
	                    // Shows WIFI until the activity's updateNetworkLabel replaces it with
	                    // LTE/3G, WIFI or a blank for the current connection.
	                    activity.networkLabel = new TextView(context);
	                    final FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
	                    params1.gravity = Gravity.CENTER;
	                    activity.networkLabel.setLayoutParams(params1);
	                    activity.networkLabel.setTextColor(0xFFC1C1C1);
	                    activity.networkLabel.setTextSize(15.0f);
	                    activity.networkLabel.setBackgroundColor(Color.TRANSPARENT);
	                    activity.networkLabel.setGravity(Gravity.LEFT);
	                    activity.networkLabel.setText("WIFI");
	                    // Adding both here fixes the top of the vertical order: status text first,
	                    // then the network label.
	                    contentBody.addView(statusLabels);   
	                    contentBody.addView(activity.networkLabel);                    
	                }
	            }
	            
	            // Created here but added after the progress bar, so the right-aligned percentage
	            // appears under the bar; the handler rewrites it as progress arrives.
	            activity.percentText = new TextView(context);
                {
	                final FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
	                params1.gravity = Gravity.CENTER;
	                activity.percentText.setLayoutParams(params1);
                    activity.percentText.setTextColor(0xFFB1B1B1); 
	                activity.percentText.setTextSize(13.0f);
	                activity.percentText.setBackgroundColor(Color.TRANSPARENT);
	                activity.percentText.setGravity(Gravity.RIGHT);
	                activity.percentText.setText("0%");
                }	          

                {
                	
                    FrameLayout.LayoutParams addProgress = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, WifiDownloadActivity.toPixels(8));
                    addProgress.gravity = Gravity.CENTER;
		            
                    // The horizontal style gives a determinate bar whose default maximum is 100,
                    // matching the percent values the handler passes to setProgress.
                    activity.progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
                    activity.progressBar.setLayoutParams(addProgress);
                    
                    contentBody.addView(activity.progressBar);
                    contentBody.addView(activity.percentText);
                }	
	            
	            body.addView(contentBody, containerParams);
            }
            
            container.addView(body, paramsBody);
        }

        FrameLayout footer = new FrameLayout(context);
        {
            // Fixed 118-unit footer holding two buttons that are both centred and then pushed
            // apart by opposite margins.
            FrameLayout.LayoutParams footerParam = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, WifiDownloadActivity.toPixels(118));
            footerParam.gravity = Gravity.CENTER;
            footer.setLayoutParams(footerParam);

			Drawable normal = com.rentevo.lib.resources.ResourceLoader.getInstance().getDrawable("popup_b_update");
			Drawable pressed = com.rentevo.lib.resources.ResourceLoader.getInstance().getDrawable("popup_b_update_over");
			// The pressed state goes in before the empty state set because a StateListDrawable
			// uses the first entry that matches, and the empty set matches every state.
			StateListDrawable states = new StateListDrawable();
			states.addState(new int[] { android.R.attr.state_pressed }, pressed);
			states.addState(new int[] { }, normal);

            Button updateButton = new Button(context);
            {
                FrameLayout.LayoutParams btParam = new FrameLayout.LayoutParams(WifiDownloadActivity.toPixels(246), WifiDownloadActivity.toPixels(65));
                btParam.gravity = Gravity.CENTER;
                // A centred FrameLayout child moves by leftMargin minus rightMargin, so this
                // 246-wide button spans from -123 + 77 = -46 to +200 units around the centre.
                btParam.leftMargin = WifiDownloadActivity.toPixels(77);

                updateButton.setLayoutParams(btParam);
                updateButton.setBackgroundDrawable(states);
                updateButton.setOnClickListener(new UpdateClickListener(this));
            }

			Drawable normal1 = com.rentevo.lib.resources.ResourceLoader.getInstance().getDrawable("popup_b_cancle");
			Drawable pressed1 = com.rentevo.lib.resources.ResourceLoader.getInstance().getDrawable("popup_b_cancle_over");
			StateListDrawable states1 = new StateListDrawable();
			states1.addState(new int[] { android.R.attr.state_pressed }, pressed1);
			states1.addState(new int[] { }, normal1);

			Button cancelButton = new Button(context);
            {
                FrameLayout.LayoutParams btParam = new FrameLayout.LayoutParams(WifiDownloadActivity.toPixels(135), WifiDownloadActivity.toPixels(65));
                btParam.gravity = Gravity.CENTER;
                // Moved 123 units left, this 135-wide button spans -190.5 to -55.5 units around
                // the centre, leaving about 9.5 units before the update button.
                btParam.rightMargin = WifiDownloadActivity.toPixels(123);

                cancelButton.setLayoutParams(btParam);
                cancelButton.setBackgroundDrawable(states1);
                cancelButton.setOnClickListener(new CancelClickListener(this));
            }
            footer.addView(updateButton);
            footer.addView(cancelButton);
        }
        container.addView(footer);
    }

    /**
     * Outer vertical layout; the constructor assigns it before adding any child to it.
     */
    private LinearLayout container;

}
