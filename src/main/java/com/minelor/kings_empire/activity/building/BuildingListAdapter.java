/*
 * Supplies the rows of a building's detail list, chosen by building type. The constructor maps the
 * type through buildOrdinalMap to a case number and builds every row view up front into items,
 * keyed by position from 0. getCount and getView then serve those prebuilt views and ignore
 * convertView. Each filled layout starts with a BuildingHeaderListItem, and academy and soldier
 * rows are rebound to building.skills or building.soldiers on every getView call. Types whose case
 * has no branch produce an empty list, and release drops the views and the building.
 */
package com.minelor.kings_empire.activity.building;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.b.constant.BuildingType;
import com.minelor.kings_empire.c.building.Building;
import com.minelor.kings_empire.model.train.Skill;
import com.minelor.kings_empire.model.train.SoldierInfo;

import java.util.HashMap;
import java.util.Map;

public final class BuildingListAdapter extends BaseAdapter {
    private Activity activity;
    private Building building;
    /**
     * Row views keyed by Integer position 0 to n-1 with no gaps, so getCount can return its size.
     */
    private Map items;
    private BuildingType buildingType;

    public BuildingListAdapter(Activity activity, Building building) {
        this.activity = activity;
        this.building = building;
        buildingType = building.buildingType;
        buildItems();
    }

    private void buildItems() {
        items = new HashMap();
        // The case number comes from buildOrdinalMap. Any type mapped to 3, 4, 5 or above 13, or
        // left at 0, lands in default and leaves items empty, so the list shows no rows.
        switch (buildOrdinalMap()[buildingType.ordinal()]) {
            case 1: // '\001'
                // Castle: a header, a banner, then three CastleBuildingItemView rows built with
                // positions 2 to 4.
                for(int i = 0; i < 5; i++)
                {
                    RelativeLayout tempView = null;
                    if(i == 0)
                    {
                        tempView = new BuildingHeaderListItem(activity, building);
                    } else
                    if(i == 1)
                    {
                        tempView = new BuildingBannerView(activity);
                    } else
                    {
                        tempView = new CastleBuildingItemView(activity, i, building);
                    }
                    items.put(Integer.valueOf(i), tempView);
                }

                break;
            case 2: // '\002'
                // Dwelling: a header, then DwellingListItem rows 1 to 5; types 1 to 4 show the
                // workers of one resource and 5 shows the free workers.
                for(int i = 0; i < 6; i++)
                {
                    RelativeLayout tempView = null;
                    if(i == 0)
                        tempView = new BuildingHeaderListItem(activity, building);
                    else
                        tempView = new DwellingListItem(activity, i);
                    items.put(Integer.valueOf(i), tempView);
                }

                break;
            case 3: // '\003'
            case 4: // '\004'
            case 5: // '\005'
            default:
                break;
            case 6: // '\006'
                // Warehouse: a header, then one WarehouseItemView per stock of the current city,
                // in wood, iron, stone, food order.
                RelativeLayout tempView = null;
                for(int i = 0 ; i < 5; i++)
                {
                    if(i == 0)
                        tempView = new BuildingHeaderListItem(activity, building);
                    else
                    if(i == 1)
                        tempView = new WarehouseItemView(activity, SessionState.getInstance().currentCity.resources.woodStock);
                    else
                    if(i == 2)
                        tempView = new WarehouseItemView(activity, SessionState.getInstance().currentCity.resources.ironStock);
                    else
                    if(i == 3)
                        tempView = new WarehouseItemView(activity, SessionState.getInstance().currentCity.resources.stoneStock);
                    else
                    if(i == 4)
                        tempView = new WarehouseItemView(activity, SessionState.getInstance().currentCity.resources.foodStock);
                    items.put(Integer.valueOf(i), tempView);
                }

                break;
            case 7: // '\007'
            case 8: // '\b'
            case 9: // '\t'
            case 10: // '\n'
                // Resource producers (cases 7 to 10): a header plus one BuildingHeaderView for
                // building.resource.
                for(int i = 0; i < 2; i++)
                {
                    RelativeLayout temp = null;
                    if(i == 0)
                        temp = new BuildingHeaderListItem(activity, building);
                    else
                        temp = new BuildingHeaderView(activity, building.resource);
                    items.put(Integer.valueOf(i), temp);
                }

                break;
            case 11: // '\013'
                // Academy: a header plus one empty AcademyItemView per skill; getView binds the
                // matching skill on each call.
                BuildingHeaderListItem headerView = new BuildingHeaderListItem(activity, building);
                items.put(Integer.valueOf(0), headerView);
                for(int i = 0; i < building.skills.size(); i++)
                {
                    AcademyItemView academyItem = new AcademyItemView(activity);
                    items.put(Integer.valueOf(i + 1), academyItem);
                }

                break;
            case 12: // '\f'
            case 13: // '\r'
                // Barracks and knight college: a header plus one SoldierItemView per soldier,
                // bound in getView the same way as the academy rows.
                headerView = new BuildingHeaderListItem(activity, building);
                items.put(Integer.valueOf(0), headerView);
                for(int i = 0; i < building.soldiers.size(); i++)
                {
                    SoldierItemView soldierItem = new SoldierItemView(activity, building.buildingType);
                    items.put(Integer.valueOf(i + 1), soldierItem);
                }

                break;
        }
    }

    // Maps each building type to the switch case used for its list layout.
    private static int[] buildOrdinalMap()
    {
        // The table is computed on the first call and cached in ordinalToCase; later calls return
        // the cached table directly.
        int[] caseMap = ordinalToCase;
        if(caseMap == null)
        {
            // Slots for types not assigned below stay 0, which sends them to the default case.
            caseMap = new int[BuildingType.values().length];
            try
            {
                // Each assignment is wrapped so that an enum constant absent at run time only
                // leaves its own slot at 0 instead of failing the whole table.
                caseMap[BuildingType.ACADEMY.ordinal()] = 11;
            }
            catch(NoSuchFieldError ignored) { }
            try
            {
                caseMap[BuildingType.BARRACKS.ordinal()] = 12;
            }
            catch(NoSuchFieldError ignored) { }
            try
            {
                caseMap[BuildingType.CASTLE.ordinal()] = 1;
            }
            catch(NoSuchFieldError ignored) { }
            try
            {
                caseMap[BuildingType.CHURCH.ordinal()] = 5;
            }
            catch(NoSuchFieldError ignored) { }
            try
            {
                caseMap[BuildingType.CITY_WALLS.ordinal()] = 14;
            }
            catch(NoSuchFieldError ignored) { }
            try
            {
                caseMap[BuildingType.CityWallsRepair.ordinal()] = 17;
            }
            catch(NoSuchFieldError ignored) { }
            try
            {
                caseMap[BuildingType.DWELLING.ordinal()] = 2;
            }
            catch(NoSuchFieldError ignored) { }
            try
            {
                caseMap[BuildingType.EMBASSY.ordinal()] = 4;
            }
            catch(NoSuchFieldError ignored) { }
            try
            {
                caseMap[BuildingType.FARM.ordinal()] = 10;
            }
            catch(NoSuchFieldError ignored) { }
            try
            {
                caseMap[BuildingType.IRONMINE.ordinal()] = 9;
            }
            catch(NoSuchFieldError ignored) { }
            try
            {
                caseMap[BuildingType.KNIGHT_COLLEGE.ordinal()] = 13;
            }
            catch(NoSuchFieldError ignored) { }
            try
            {
                caseMap[BuildingType.LUMBERMILL.ordinal()] = 7;
            }
            catch(NoSuchFieldError ignored) { }
            try
            {
                caseMap[BuildingType.MARKET.ordinal()] = 3;
            }
            catch(NoSuchFieldError ignored) { }
            try
            {
                caseMap[BuildingType.Overview.ordinal()] = 19;
            }
            catch(NoSuchFieldError ignored) { }
            try
            {
                caseMap[BuildingType.QUARRY.ordinal()] = 8;
            }
            catch(NoSuchFieldError ignored) { }
            try
            {
                caseMap[BuildingType.RALLY_POINT.ordinal()] = 15;
            }
            catch(NoSuchFieldError ignored) { }
            try
            {
                caseMap[BuildingType.Territory.ordinal()] = 18;
            }
            catch(NoSuchFieldError ignored) { }
            try
            {
                caseMap[BuildingType.WAREHOUSE.ordinal()] = 6;
            }
            catch(NoSuchFieldError ignored) { }
            try
            {
                caseMap[BuildingType.WISHING_WELL.ordinal()] = 16;
            }
            catch(NoSuchFieldError ignored) { }
            ordinalToCase = caseMap;
        }
        return caseMap;
    }

    /**
     * Lazily filled cache for buildOrdinalMap, indexed by BuildingType ordinal.
     */
    private static int ordinalToCase[] = null;

    /**
     * Clears and drops the row views and the building reference. getCount and getView must not be
     * called afterwards, since items is then null.
     */
    public void release()
    {
        if(items != null)
        {
            items.clear();
            items = null;
        }
        building = null;
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return items.get(Integer.valueOf(position));
    }

    @Override
    public long getItemId(int i)
    {
        return i;
    }

    /**
     * Returns the prebuilt view for the position and ignores convertView, because each row is a
     * distinct view created in buildItems.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        Object obj = null;
        // Switches on the same case number as buildItems, so each cast matches the row type stored
        // at that position.
        switch (buildOrdinalMap()[buildingType.ordinal()]) {
            case 1: // '\001'
                if(position == 0)
                    obj = (BuildingHeaderListItem)items.get(Integer.valueOf(position));
                else
                    obj = (View)items.get(position);
                break;
            case 2: // '\002'
                if(position == 0) {
                    obj = (BuildingHeaderListItem)items.get(position);
                } else if(position < 6) {
                    obj = (DwellingListItem)items.get(position);
                }

                break;
            case 3: // '\003'
            case 4: // '\004'
            case 5: // '\005'
            default:
                break;
            case 6: // '\006'
                if(position == 0)
                    obj = (BuildingHeaderListItem)items.get(Integer.valueOf(position));
                else
                    obj = (WarehouseItemView)items.get(position);
                break;
            case 7: // '\007'
            case 8: // '\b'
            case 9: // '\t'
            case 10: // '\n'
                if(position == 0)
                    obj = (BuildingHeaderListItem)items.get(Integer.valueOf(position));
                else
                    obj = (BuildingHeaderView)items.get(position);
                break;
            case 11: // '\013'
                if(position == 0)
                {
                    obj = (BuildingHeaderListItem)items.get(Integer.valueOf(position));
                } else
                {
                    AcademyItemView academyItem = (AcademyItemView)items.get(position);
                    // Rebinds the row to the skill at position - 1 because position 0 is the
                    // header; position 3 shows building.skills.get(2).
                    academyItem.setSkill((Skill)building.skills.get(position - 1));
                    obj = academyItem;
                }
                break;
            case 12: // '\f'
            case 13: // '\r'
                if(position == 0)
                {
                    obj = (BuildingHeaderListItem)items.get(Integer.valueOf(position));
                } else
                {
                    SoldierItemView soldierItem = (SoldierItemView)items.get(position);
                    // Rebinds the row to the soldier at position - 1, as with the academy skills.
                    soldierItem.setSoldier((SoldierInfo)building.soldiers.get(position - 1));
                    obj = soldierItem;
                }
                break;
        }
        return ((View) (obj));
    }
}
