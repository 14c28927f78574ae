// Stand-in for the publisher library's licence sync. Its server is a licence server, so this
// stand-in always refuses: it shows the refusal in the AuthView message panel of its activity.
package com.rentevo.lib.drm;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.rentevo.lib.auth.AuthView;

public final class DrmTask extends AsyncTask<String, Void, Boolean> {

    static final String REFUSED = "License check failed.";

    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return Boolean.FALSE;
    }

    @Override
    protected void onPostExecute(Boolean granted) {
        if (granted.booleanValue() || !(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        View messageView = activity.findViewById(AuthView.MESSAGE_VIEW_ID);
        TextView messageText = (TextView) activity.findViewById(AuthView.MESSAGE_TEXT_ID);
        if (messageView != null && messageText != null) {
            messageText.setText(REFUSED);
            messageView.setVisibility(View.VISIBLE);
        }
    }
}
