package com.minelor.kings_empire.overview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.city.Tower;
import com.minelor.kings_empire.model.event.Task;
import com.minelor.kings_empire.model.item.Item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds one EventOverviewView per city event up front, keyed by position. getView returns these
 * cells, building one for a position added later, and ignores the recycled view.
 */
public final class EventsAdapter extends BaseAdapter {
    private Context context;
    private Map<Integer, View> views;

    public EventsAdapter(Context context) {
        this.views = new HashMap<>();
        this.context = context;
        List<Task> eventList = SessionState.getInstance().currentCity.events;
        int index = 0;
        while (index < eventList.size()) {
            EventOverviewView cell = new EventOverviewView(this.context);
            // Each cell gets an empty Tower and Item before its task is set.
            Tower tower = new Tower(null);
            cell.setEquiment(tower);
            cell.setItem(new Item());
            cell.setEvents((Task) eventList.get(index));
            views.put(index, cell);
            index++;
        }
    }

    /**
     * Removes the overview cells from every current task's listeners, clears icons and references
     * in each cell, then drops the map. After this, getView can no longer serve views.
     */
    public final void release() {
        List<Task> taskList = SessionState.getInstance().currentCity.events;
        // Walks the city's current event list, which may differ in length from the map. Positions
        // with no cell are skipped.
        for (int i = 0; i < taskList.size(); i++) {
            ((Task) taskList.get(i)).removeOverviewListeners();
            EventOverviewView eventView = (EventOverviewView) views.get(i);
            if (eventView != null) {
                if (eventView.train != null) {
                    eventView.train.setIcon((Drawable) null);
                    eventView.train = null;
                }
                if (eventView.skill != null) {
                    eventView.skill.icon = null;
                    eventView.skill = null;
                }
                if (eventView.tower != null) {
                    eventView.tower.icon = null;
                    eventView.tower = null;
                }
                if (eventView.item != null) {
                    eventView.item.icon = null;
                    eventView.item = null;
                }
            }
        }
        this.views.clear();
        this.views = null;
    }

    @Override
    public final int getCount() {
        // The count follows the live list, not the cells built in the constructor.
        return SessionState.getInstance().currentCity.events.size();
    }

    @Override
    public final Object getItem(int position) {
        return Integer.valueOf(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        // Builds a cell for a position that has no prebuilt cell.
        View cached = this.views.get(Integer.valueOf(position));
        if (cached == null) {
            EventOverviewView cell = new EventOverviewView(this.context);
            cell.setEquiment(new Tower(null));
            cell.setItem(new Item());
            cell.setEvents((Task) SessionState.getInstance().currentCity.events.get(position));
            views.put(position, cell);
            cached = cell;
        }
        return cached;
    }
}
