/*
 * List adapter for one filtered slice of a city's event tasks: type 14 keeps everything except
 * attack events, 15 keeps only attack events, and any other type keeps all. Each row is an
 * EventItemView bound to its task, and binding subscribes the row to that task's duration updates.
 * The adapter records the row last used at each position so that release can unsubscribe those
 * rows.
 */
package com.minelor.kings_empire.activity.events;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.minelor.kings_empire.b.constant.SkillCategory;
import com.minelor.kings_empire.model.event.Task;

import java.util.ArrayList;
import java.util.HashMap;

public final class EventAdapter extends BaseAdapter
{
	public EventAdapter(Context context, ArrayList events, int listId)
	{
		this.context = context;
		this.listType = listId;
		this.itemViews = new HashMap();
		// filter out actual events
		filterEvents(events);
	}

	private void filterEvents(ArrayList events)
	{
		this.events = new ArrayList();
		// perform filtering: 14 keeps non-attack events, 15 keeps attack events
		for (int i = 0; i < events.size(); i++)
		{
			Task ev = (Task) events.get(i);
			// Example: with listType 15, a building task fails the second test and is skipped,
			// while an attack task passes both tests.
			if ((listType != 14 || ev.eventType != SkillCategory.attack) &&
				(listType != 15 || ev.eventType == SkillCategory.attack))
			{
				this.events.add(ev);
			}
		}
	}

	/**
	 * After this call, events is null, so getCount would throw a NullPointerException if the
	 * adapter were still attached to a list.
	 */
	public final void release()
	{
		// release all associated event views
		if (itemViews != null)
		{
			for (int i = 0; i < itemViews.size(); i++)
			{
				EventItemView view = (EventItemView) itemViews.get(i);
				view.unsubscribe();				
			}
			itemViews.clear();
			itemViews = null;
		}
		if (this.events != null)
		{
			this.events.clear();
			this.events = null;
		}
	}

	@Override
	public final int getCount()
	{
		return this.events.size();
	}

	@Override
	public final Object getItem(int position)
	{
		// Returns the cached row view rather than the task; it is null until getView has built
		// that position.
		return this.itemViews.get(Integer.valueOf(position));
	}

	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		EventItemView itemView = null;
		// process
		if (convertView == null)
		{
			itemView = new EventItemView(this.context);
		}
		else
		{
			// A recycled row is rebound through setEvent, which first unsubscribes it from its old
			// task.
			itemView = (EventItemView) convertView;
		}
		itemView.setEvent((Task) this.events.get(position));
		this.itemViews.put(Integer.valueOf(position), itemView);
		// done
		return itemView;
	}

	// Data
	private Context context;
	private ArrayList events;
	private int listType;
	private HashMap itemViews;
}
