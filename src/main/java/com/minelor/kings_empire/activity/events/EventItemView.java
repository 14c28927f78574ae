/*
 * One row in the event lists: it shows a task's description and remaining time and listens on the
 * task for its duration key, so the time can be refreshed on the UI thread. The click listeners in
 * this package share the row's fields: they open the speed-up or army-return dialogs, disable
 * actionButton and queue a request with the row as callback. onLoaded or onFailed then enables the
 * button again. setEvent has to run before anything that builds the key, because eventKey reads
 * the bound task.
 */
package com.minelor.kings_empire.activity.events;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.building.BuildingDialog;
import com.minelor.kings_empire.model.event.Task;
import com.minelor.kings_empire.bind.callback.RefreshListener;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.CustomDialog;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.events.EventListener;
import com.minelor.kings_empire.utils.widget.TextViewAutoFit;

public final class EventItemView extends RelativeLayout
	implements RefreshListener, EventListener
{
	public EventItemView(Context context)
	{
		super(context);
		this.context = context;
		// load layout
		LayoutInflater inflator = LayoutInflater.from(this.context);
		// The layout is inflated without a parent and then attached with addView, so its root
		// becomes this view's only child.
		ViewGroup view = (ViewGroup) inflator.inflate(R.layout.event_view_list_item, null);
		ScreenAdapter.scaleGroup(view);
		// set up views
		nameView = (TextViewAutoFit) view.findViewById(R.id.events_name_tview);
		durationView = (TextView) view.findViewById(R.id.events_duration_tview);
		actionButton = (Button) view.findViewById(R.id.operationBtn);
		// attach
		addView(view);
		// prepare listeners
		setOnClickListener(new BackgroundResetListener(this));
	}

	/**
	 * Key is unique per target type and type flag, e.g. type 42 with flag 3 gives
	 * "event_duration_42_3".
	 * Subscribe and unsubscribe must build the same string.
	 */
	private String eventKey(String name)
	{
		return String.format("%s_%d_%d", new Object[] {
						name,
						Integer.valueOf(this.event.cityType),
						Integer.valueOf(this.event.eventType.getFlag())});
	}

	public final void unsubscribe()
	{
		// This builds the same key setEvent used, so the listener removed is the one registered
		// there.
		this.event.removeKey(this, eventKey("event_duration"));
	}

	@Override
	public final void onEvent(String key)
	{
		// Keys with another name, or for a task of a different type, are ignored.
		if (key.equals(eventKey("event_duration")))
		{
			Runnable r = new EventUpdateRunnable(this);
			// The refresh is posted to the current activity's UI thread, the thread on which views
			// may be changed.
			AppUtils.currentActivity.runOnUiThread(r);
		}
	}

	// Operations
	@Override
	public final void onLoaded()
	{
		actionButton.setEnabled(true);
	}

	@Override
	public final void onFailed()
	{
		actionButton.setEnabled(true);
	}

	// Properties
	public final void setEvent(Task ev)
	{
		// Unsubscribing from the previous task first stops a recycled row from getting updates for
		// a task it no longer shows.
		if (event != null)
		{
			unsubscribe();
			event = null;
		}
		event = ev;
		// The row subscribes under the key built from the new task; the description and duration
		// below are set once, at binding time.
		event.addListener(this, eventKey("event_duration"));
		// setup description
		nameView.setAutoFitText(event.desc, ScreenAdapter.toDp(20));
		// setup duration
		durationView.setText(AppUtils.formatClock((int) event.duration, true));
	}

	// Data
	Context context;
	Task event;
	TextView durationView;
	TextViewAutoFit nameView;
	Button actionButton;
	BuildingDialog speedUpDialog;
	CustomDialog confirmDialog;
	// listeners
	View.OnClickListener onSpeedUpClick = new SpeedUpClickListener(this);
	/**
	 * Each listener is built once per row and holds the row, so it reads whichever task is bound
	 * when it fires.
	 */
	View.OnClickListener onSpeedUpRequest = new SpeedUpRequestListener(this);
	View.OnClickListener onConfirmReturn = new AttackReturnListener(this);
}
