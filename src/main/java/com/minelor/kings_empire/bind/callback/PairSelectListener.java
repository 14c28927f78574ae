/*
 * onSelect hands one BuildingInfo together with one CityResources; a lambda can implement it.
 */
package com.minelor.kings_empire.bind.callback;

import com.minelor.kings_empire.city2.BuildingInfo;
import com.minelor.kings_empire.city2.CityResources;

public interface PairSelectListener {
    void onSelect(BuildingInfo buildingInfo, CityResources cityResources);
}
