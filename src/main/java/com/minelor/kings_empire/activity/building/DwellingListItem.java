/*
 * One row of the dwelling building list, showing either the workers assigned to one resource or
 * the city's free workers. The constructor inflates the row layout into itself, applies the bold
 * font, and reads the current city's resources from SessionState once. The resourceType argument
 * then picks what the row shows. showFreeWorkers reuses the captured resources object later.
 */
package com.minelor.kings_empire.activity.building;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.city2.CityResources;
import com.minelor.kings_empire.city2.ResourceStock;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.ScreenAdapter;

public final class DwellingListItem extends RelativeLayout {
    private Context context;
    private ImageView icon;
    private TextView nameText;
    private TextView countText;
    private CityResources workerState;

    public DwellingListItem(Context context, int resourceType) {
        super(context);
        this.context = context;

        // Inflating with this as the root attaches the layout directly to the row, so the row
        // itself is the list item view.
        ViewGroup viewCache = (ViewGroup)LayoutInflater.from(this.context).inflate(R.layout.building_dwelling_list_item, this);
        ScreenAdapter.scaleGroup(viewCache);

        icon = (ImageView)viewCache.findViewById(R.id.dwelling_icon_imgview);
        nameText = (TextView)viewCache.findViewById(R.id.dwelling_name_textview);
        countText = (TextView)viewCache.findViewById(R.id.dwelling_count_textview);

        // set text to the right custom font
        Typeface font = ScreenAdapter.loadFont("Georgia Bold.ttf");
        nameText.setTypeface(font);
        countText.setTypeface(font);

        this.setOnClickListener(new DwellingItemClickListener(this));

        // Kept so that showFreeWorkers reads this same resources object even when called later.
        workerState = SessionState.getInstance().currentCity.resources;

        // Types below 5 pick a resource: 1 wood, 2 iron, 3 stone, 4 food, and any other value
        // below 5 matches no case and leaves resource null. Types 5 and above show free workers,
        // and 5 is what the dwelling adapter passes for its last row.
        if(resourceType < 5)
        {
            // display the worker information for this resource
            int workerCount = -1;
            ResourceStock resource = null;

            switch(resourceType)
            {
                case 1:
                    resource = SessionState.getInstance().currentCity.resources.woodStock;
                    workerCount = workerState.workers.woodCount;
                    break;
                case 2:
                    resource = SessionState.getInstance().currentCity.resources.ironStock;
                    workerCount = workerState.workers.ironCount;
                    break;
                case 3:
                    resource = SessionState.getInstance().currentCity.resources.stoneStock;
                    workerCount = workerState.workers.stoneCount;
                    break;
                case 4:
                    resource = SessionState.getInstance().currentCity.resources.foodStock;
                    workerCount = workerState.workers.foodCount;
                    break;
            }

            icon.setImageDrawable(resource.getIcon());
            // The label is looked up by building a string resource name from the resource key plus
            // _worker.
            nameText.setText(AppUtils.getStringByName(String.format("%s_worker", resource.resourceKey)));
            // Shows assigned workers over the resource's worker capacity, such as 3 / 10.
            countText.setText(String.format("%d / %d", workerCount, resource.workerCapacity));
        }
        else
        {
            // display the free worker information
            showFreeWorkers();
        }
    }

    /**
     * Switches the row to the worker icon, the free worker label and the free worker count of the
     * captured resources.
     */
    public void showFreeWorkers()
    {
        icon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_worker));
        nameText.setText(context.getString(R.string.free_worker));
        countText.setText(String.valueOf(workerState.workers.freeCount));
    }
}
