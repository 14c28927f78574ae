// Stand-in for the publisher library's sign-in button. There is no sign-in service, so it
// stays hidden.
package com.rentevo.lib.e;

import android.view.View;
import android.widget.FrameLayout;

import com.rentevo.lib.a_2;

public final class i extends View {

    public i(a_2 activity) {
        super(activity);
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        setVisibility(View.GONE);
    }
}
