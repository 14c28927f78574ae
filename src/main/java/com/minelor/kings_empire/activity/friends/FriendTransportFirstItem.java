/*
 * Compound view that inflates its own layout into itself, scales it and holds the grid that lists
 * what will be moved. bindItems builds a TransportListAdapter from the mode string and both lists
 * on every call. In "soldier" mode with no soldiers it shows a tip instead of setting the adapter,
 * and in any other mode it always sets the adapter.
 */
package com.minelor.kings_empire.activity.friends;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.map.TargetInfoGridView;
import com.minelor.kings_empire.utils.ScreenAdapter;

import java.util.List;

public class FriendTransportFirstItem extends RelativeLayout
{
    private Context context;
    private TargetInfoGridView gridView;
    private TextView noSoldierTip;

    public FriendTransportFirstItem(final Context context, final AttributeSet set)
    {
        super(context, set);
        this.context = context;
        // Passing this as the root attaches the inflated children directly to this layout before
        // they are scaled.
        ScreenAdapter.scaleGroup((ViewGroup) LayoutInflater.from(this.context).inflate(R.layout.friend_transport_first_item, this));
        this.gridView = (TargetInfoGridView) this.findViewById(R.id.grid_view_transport);
    }

    public final void bindItems(final String s, final List list, final List list2)
    {
        // The adapter is built even when it ends up unused because the tip is shown.
        final TransportListAdapter adapter = new TransportListAdapter(this.context, s, list, list2);
        if (s.equals("soldier"))
        {
            // A null or empty soldier list shows the tip and leaves whatever adapter the grid
            // already had.
            if (list == null || list.size() <= 0)
            {
                (this.noSoldierTip = (TextView) this.findViewById(R.id._no_soldier_tip_tview)).setVisibility(View.VISIBLE);
            }
            else
            {
                this.gridView.setAdapter(adapter);
            }
        }
        else
        {
            this.gridView.setAdapter(adapter);
        }
    }
}
