/*
 * Renders one player city as a list row: a name with coordinates, four resource counts and a grid
 * of the troops stationed there. The constructor inflates, scales and styles the row once. setCity
 * fills it and can be called again when an adapter recycles the row. The troop grid gets its own
 * EmbassyListAdapter in INFO_VIEW mode, built over the city's soldier entries whose count is above
 * zero.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.city.CityInfo;
import com.minelor.kings_empire.model.train.SoldierInfo;
import com.minelor.kings_empire.utils.ScreenAdapter;

import java.util.ArrayList;
import java.util.List;

public final class EmbassyCheckCityView extends RelativeLayout {
   private Context context;
   private CityInfo city;
   private TextView cityNameView;
   private TextView cityValueView;
   private TextView woodView;
   private TextView stoneView;
   private TextView ironView;
   private TextView foodView;
   private GridView troopGrid;

   public EmbassyCheckCityView(Context context) {
      super(context);
      this.context = context;
      View root = LayoutInflater.from(this.context).inflate(
         R.layout.building_embassy_check_player_list_item, this
      );
      ScreenAdapter.scaleGroup((ViewGroup) root);
      // Only styled here; setCity writes the formatted name into cityValueView, not into this
      // label.
      this.cityNameView = (TextView) this.findViewById(R.id.check_city_tview);
      this.cityValueView = (TextView) this.findViewById(R.id.check_city_value_tview);
      this.woodView = (TextView) this.findViewById(R.id.check_wood_tview);
      this.stoneView = (TextView) this.findViewById(R.id.check_stone_tview);
      this.ironView = (TextView) this.findViewById(R.id.check_iron_tview);
      this.foodView = (TextView) this.findViewById(R.id.check_food_tview);
      this.troopGrid = (GridView) this.findViewById(R.id.check_grid_view);
      Typeface typeface = ScreenAdapter.loadFont("Georgia Bold.ttf");
      this.cityNameView.setTypeface(typeface);
      this.cityValueView.setTypeface(typeface);
      this.woodView.setTypeface(typeface);
      this.stoneView.setTypeface(typeface);
      this.ironView.setTypeface(typeface);
      this.foodView.setTypeface(typeface);
   }

   public final void setCity(CityInfo city) {
      this.city = city;
      // Name plus map position: a city "Oak" at posX 12 and posY 40 shows as "Oak(12,40)".
      String cityName = String.format(
         "%s(%d,%d)", this.city.cityName, this.city.posX, this.city.posY
      );
      this.cityValueView.setText(cityName);
      this.woodView.setText(
         String.valueOf(this.city.resources.woodStock.count)
      );
      this.stoneView.setText(
         String.valueOf(this.city.resources.stoneStock.count)
      );
      this.ironView.setText(
         String.valueOf(this.city.resources.ironStock.count)
      );
      this.foodView.setText(
         String.valueOf(this.city.resources.foodStock.count)
      );
      List validSoldiers = new ArrayList();

      // only troops that are actually present are shown
      for (int i = 0; i < this.city.soldiers.size(); i++) {
         SoldierInfo soldierInfo = (SoldierInfo) this.city.soldiers.get(i);
         // Counts are longs; soldiers with counts 5, 0 and 3 yield two grid cells.
         if (soldierInfo.getCount() > 0L) {
            validSoldiers.add(soldierInfo);
         }
      }

      // validSoldiers is declared as List, so overload resolution picks the soldierList
      // constructor rather than the ArrayList one that fills allianceList; each bind replaces the
      // grid's adapter with a new one.
      EmbassyListAdapter adapter = new EmbassyListAdapter(
         this.context, EmbassyViewType.INFO_VIEW, validSoldiers
      );
      this.troopGrid.setAdapter(adapter);
   }
}
