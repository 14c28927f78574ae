/*
 * A visible FrameLayout that fills its parent, has a fully transparent background, and keeps a
 * reference to the NewsController that created it. It adds no children and no behaviour of its
 * own.
 */
package com.rentevo.lib.auth;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class ContainerLayout extends FrameLayout {
    final NewsController owner;

    public ContainerLayout(final NewsController owner, final Context context) {
        super(context);

        this.owner = owner;

        setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));

        setVisibility(View.VISIBLE);
        setBackgroundColor(0x00000000);
    }
}
