/*
 * Click listener that hides the guide of MainNoviceTaskActivity whenever the view it is attached
 * to is clicked.
 */
package com.minelor.kings_empire.activity.novicetask;

import android.view.View;

final class NoviceTaskClickListener implements View.OnClickListener
{
    final MainNoviceTaskActivity activity;
    
    NoviceTaskClickListener(final MainNoviceTaskActivity activity) {
        this.activity = activity;
    }
    
    public final void onClick(final View view) {
        this.activity.hideGuide();
    }
}
