/*
 * Keeps the data of the running session in one shared instance: villages, cities, game config, the
 * current city, the building templates and a reference count. getInstance creates the instance
 * lazily on first use and returns the same one after that. attachTemplate links a building to the
 * template whose typeId matches its type, loading templates from GameDatabase when none are held.
 * The reference count changes inside a lock on the class object.
 */
package com.minelor.kings_empire.activity.state;

import com.minelor.kings_empire.db.GameDatabase;
import com.minelor.kings_empire.c.alliance.AllianceDetail;
import com.minelor.kings_empire.c.building.Building;
import com.minelor.kings_empire.c.building.BuildingInfo;
import com.minelor.kings_empire.city.CityInfo;
import com.minelor.kings_empire.city.Village;
import com.minelor.kings_empire.c.territory.Territory;
import com.minelor.kings_empire.settings.GameConfig;

import java.util.ArrayList;
import java.util.List;

public class SessionState
{
    /**
     * Null until the first getInstance call, which creates it without any locking.
     */
    private static SessionState         instance      = null;
    public List<Village>                villages;
    public List<CityInfo>               cities;
    public GameConfig                   gameConfig;
    public Territory                    playerData;
    public CityInfo                     currentCity   = null;
    private ArrayList<BuildingInfo>     templates     = null;
    public int refCount      = 0;
    private SessionState()
    {
    }
    public static SessionState getInstance()
    {
        if ( instance == null )
        {
            instance = new SessionState();
        }
        return instance;
    }
    public final void attachTemplate(final Building info)
    {
        // When templates are null or empty, loading is started first. The loop then reads
        // this.templates, so they must be set by the time it runs.
        if ( templates == null || templates.size() <= 0 )
        {
            GameDatabase.getInstance().loadBuildingInfo();
        }
        for ( final BuildingInfo buildingInfo : this.templates )
        {
            // The first template whose typeId equals the building type's value wins. If none
            // matches, info.template is left unchanged.
            if ( buildingInfo.typeId == info.buildingType.getValue() )
            {
                info.template = buildingInfo;
                break;
            }
        }
    }
    public final void setCurrentCity(final CityInfo currentCity)
    {
        this.currentCity = currentCity;
    }
    public final void setGameConfig(final GameConfig gameConfig)
    {
        this.gameConfig = gameConfig;
    }
    public final void setTemplates(final ArrayList<BuildingInfo> templates)
    {
        this.templates = templates;
    }
    public final CityInfo getCurrentCity()
    {
        return this.currentCity;
    }
    public final GameConfig getGameConfig()
    {
        return this.gameConfig;
    }
    public AllianceDetail globalState = null;

    public final void incrementRefCount()
    {
        // Increments and decrements take the same class lock, so two threads each incrementing
        // from 0 end at 2.
        synchronized (SessionState.class)
        {
            ++SessionState.this.refCount;
        }
    }
    public final void decrementRefCount()
    {
        synchronized (SessionState.class)
        {
            --SessionState.this.refCount;
        }
    }}
