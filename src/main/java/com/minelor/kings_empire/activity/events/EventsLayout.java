/*
 * Overlay with two slide-in lists of the current city's event tasks, one for work (type 14,
 * non-attack) and one for attacks (type 15), each opened by its own image button. It subscribes to
 * the city's events_list key and rebuilds both adapters when that key fires. Buttons and lists
 * with no matching events are hidden, and the whole layout is hidden when the city has none. The
 * click and animation listeners share ready, pendingSwitch and currentMode so that one slide runs
 * at a time, and a slide-out can chain into a slide-in when the user switches lists.
 */
package com.minelor.kings_empire.activity.events;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.b.constant.SkillCategory;
import com.minelor.kings_empire.model.event.Task;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.events.EventListener;

import java.util.ArrayList;

public final class EventsLayout extends RelativeLayout implements EventListener
{
	public EventsLayout(Context context)
	{
		super(context);
		
		this.context = context;
		LayoutInflater inflator = LayoutInflater.from(context);
		// Inflated directly into this layout, so the buttons are its children; the lists are added
		// only while they are shown.
		ViewGroup view = (ViewGroup) inflator.inflate(R.layout.event_view_layout, this);
		ScreenAdapter.scaleGroup(view);
		// cache view references
		workButton = (ImageButton) view.findViewById(R.id.event_work_ib);
		attackButton = (ImageButton) view.findViewById(R.id.event_attack_ib);
		// prepare other views
		workList = new ListView(context);
		attackList = new ListView(context);
		// layout params
		int listHeight = (int) (180.0f * ScreenAdapter.scale);
		int listWidth = (int) (360.0f * ScreenAdapter.scale);
		LayoutParams params = new LayoutParams(listWidth, listHeight);
		workList.setLayoutParams(params);
		workList.setBackgroundResource(R.drawable.event_bg);
		params = new LayoutParams(listWidth, listHeight);
		attackList.setLayoutParams(params);
		attackList.setBackgroundResource(R.drawable.event_bg);
		// set ids
		workList.setId(workListId);
		attackList.setId(attackListId);
		// setup listeners
		workButton.setOnClickListener(onWorkClick);
		attackButton.setOnClickListener(onAttackClick);
		// initialize animations
		slideOutAnim = AnimationUtils.loadAnimation(context, R.anim.event_lv_moveleft_anim);
		slideInAnim = AnimationUtils.loadAnimation(context, R.anim.event_lv_moveright_anim);
		// Only the end of a slide-in sets ready; the slide-out listener decides whether to set
		// ready or start the queued slide-in.
		slideInAnim.setAnimationListener(new ReadyAnimationListener(this));
		slideOutAnim.setAnimationListener(new SlideOutAnimationListener(this));
		// initialize
		refreshEvents();
	}

	/**
	 * Scans the cached events and stops at the first match; an empty list gives false, and any
	 * target other than 14 or 15 matches every task.
	 */
	private boolean hasEventsFor(int target)
	{
		boolean result = false;
		for (int i = 0; i < events.size(); i++)
		{
			final Task task = (Task) events.get(i);
			final boolean taskIsAttack = (task.eventType == SkillCategory.attack);
			// 14 selects non-attack events, 15 selects attack events
			if ((target != 14 || !taskIsAttack) && (target != 15 || taskIsAttack))
			{
				result = true;
				break;
			}
		}
		return result;
	}

	// Methods
	final void showWorkList()
	{
		LayoutParams params = (LayoutParams) workList.getLayoutParams();
		// 53 units down, the same margin raiseAttackButton gives the attack button; at scale 2
		// that is 106 pixels.
		params.topMargin = (int) (53.0f * ScreenAdapter.scale);
		// addView fails if the list already has a parent, so this is reached only after
		// isWorkListShown has returned false.
		addView(workList);
	}

	final void showAttackList()
	{
		LayoutParams params = (LayoutParams) attackList.getLayoutParams();
		params.topMargin = (int) (108.0f * ScreenAdapter.scale);
		addView(attackList);
	}

	final boolean isWorkListShown()
	{
		boolean result = false;
		for (int i = 0; i < getChildCount(); i++)
		{
			if (getChildAt(i).getId() == workListId)
			{
				result = true;
				break;
			}
		}
		return result;
	}

	final boolean isAttackListShown()
	{
		boolean result = false;
		for (int i = 0; i < getChildCount(); i++)
		{
			if (getChildAt(i).getId() == attackListId)
			{
				result = true;
				break;
			}
		}
		return result;
	}

	final void lowerAttackButton()
	{
		// 240 units places the button below an open work list, which starts at 53 and is 180 tall,
		// ending at 233.
		int topMargin = (int) (240.0f * ScreenAdapter.scale);
		LayoutParams params = (LayoutParams) attackButton.getLayoutParams();
		params.topMargin = topMargin;
		attackButton.setLayoutParams(params);
	}

	final void raiseAttackButton()
	{
		int topMargin = (int) (53.0f * ScreenAdapter.scale);
		LayoutParams params = (LayoutParams) attackButton.getLayoutParams();
		params.topMargin = topMargin;
		attackButton.setLayoutParams(params);
	}

	private void refreshEvents()
	{
    // Removing the old subscription first keeps this layout registered only once on the city.
    if (events != null) {
      SessionState.getInstance().currentCity.removeKey(this, "events_list");
      events = null;
    }

    // With no current city, nothing is rebuilt and no listener is added.
    if (SessionState.getInstance().currentCity == null) {
      return;
    }
    events = SessionState.getInstance().currentCity.events;
    SessionState.getInstance().currentCity.addListener(this, "events_list");
		// check if we need this at all
		if (events != null && events.size() > 0)
		{
			setVisibility(View.VISIBLE);
			// check if there are events in cache
			if (events != null && events.size() > 0)
			{
				setVisibility(View.VISIBLE);
				// work list initialization
				workList.removeAllViewsInLayout();
				if (workAdapter != null)
				{
					workAdapter.release();
					workAdapter = null;
				}
				workList.setAdapter(null);
				// With no work events, an open work list is also closed and the attack button
				// moves back up.
				if (!hasEventsFor(14))
				{
					// hide work view
					workButton.setVisibility(View.GONE);
					if (isWorkListShown())
					{
						removeView(workList);
						raiseAttackButton();
					}
				}
				else
				{
					// we have work events
					workButton.setVisibility(View.VISIBLE);
					// The adapter is given the city's full event list and filters it itself.
					workAdapter = new EventAdapter(context, SessionState.getInstance().currentCity.events, 14);
					workList.setAdapter(workAdapter);
				}
				// attack list initialization
				attackList.removeAllViewsInLayout();
				if (attackAdapter != null)
				{
					attackAdapter.release();
					attackAdapter = null;
				}
				attackList.setAdapter(null);
				// With no attack events, the attack list is closed if open and its button hidden.
				if (!hasEventsFor(15))
				{
					if (isAttackListShown())
					{
						removeView(attackList);
					}
					// hide button
					attackButton.setVisibility(View.GONE);
				}
				else
				{
					// we have attack events
					attackButton.setVisibility(View.VISIBLE);
					attackAdapter = new EventAdapter(context, SessionState.getInstance().currentCity.events, 15);
					attackList.setAdapter(attackAdapter);
				}
			}
			else
			{
				setVisibility(View.GONE);
			}
		}
		else
		{
			// The attack button is reset as well, so it is in its upper place if events come back.
			removeView(workList);
			raiseAttackButton();
			removeView(attackList);
			setVisibility(View.GONE);
		}
	}

	public final void release()
	{
		// Unsubscribing first stops a late events_list key from rebuilding the adapters while they
		// are being torn down.
		SessionState.getInstance().currentCity.removeKey(this, "events_list");
		// release adapters first
		if (attackAdapter != null)
		{
			attackAdapter.release();
			attackAdapter = null;
		}
		if (workAdapter != null)
		{
			workAdapter.release();
			workAdapter = null;
		}
		// now views
		if (workList != null)
		{
			workList.removeAllViewsInLayout();
			workList.setAdapter(null);
			workList = null;
		}
		if (attackList != null)
		{
			attackList.removeAllViewsInLayout();
			attackList.setAdapter(null);
			attackList = null;
		}
	}

	// Data
	private Context context;
	private ArrayList events;
	private EventAdapter workAdapter;
	private EventAdapter attackAdapter;
	// UI
	private ImageButton workButton;
	private ImageButton attackButton;
	ListView workList;
	ListView attackList;
	// Animations
	Animation slideOutAnim;
	Animation slideInAnim;
	// Helpers
	boolean pendingSwitch = false;
	/**
	 * False while a slide runs; clicks are ignored until it is true again.
	 */
	boolean ready = true;
	/**
	 * Which list the current slide-out is hiding; read by SlideOutAnimationListener.
	 */
	ViewMode currentMode;
	// View ids of the two lists
	private int workListId = 8;
	private int attackListId = 16;
	// Listeners
	View.OnClickListener onWorkClick = new WorkClickListener(this);
	View.OnClickListener onAttackClick = new AttackClickListener(this);

	@Override
	public final void onEvent(String key)
	{
		// Only the events_list key triggers a rebuild.
		if (key.equals("events_list"))
		{
			refreshEvents();
		}
	}
}
