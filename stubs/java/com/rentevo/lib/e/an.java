// Stand-in for the publisher library's sign-in overlay: a transparent full-screen layer.
package com.rentevo.lib.e;

import android.widget.FrameLayout;

import com.rentevo.lib.a_2;

public final class an extends FrameLayout {

    public an(am manager, a_2 activity) {
        super(activity);
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }
}
