package com.minelor.kings_empire.activity.events;

import static com.minelor.kings_empire.GameHost.dialog;
import static com.minelor.kings_empire.GameHost.idleUntil;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.minelor.kings_empire.GameHost;
import com.minelor.kings_empire.activity.MainGameActivity;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.b.constant.BuildingType;
import com.rentevo.kingsempire.google.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 19-20 through the events bar of the main screen's city view. */
@RunWith(RobolectricTestRunner.class)
public class EventsBarJobsTest {
	@Rule
	public final GameHost.TrialGame game = new GameHost.TrialGame();

	/** Opens the bar's list (work or attack button) and returns its first row once the seconds tick has given its action button its action. */
	private static EventItemView row(int button) {
		EventsLayout bar = MainGameActivity.instance.eventsLayout;
		idleUntil(() -> bar.findViewById(button).getVisibility() == View.VISIBLE, 5000);
		bar.findViewById(button).performClick();
		ListView list = button == R.id.event_work_ib ? bar.workList : bar.attackList;
		idleUntil(() -> list.getChildCount() > 0 && ((EventItemView) list.getChildAt(0)).actionButton.hasOnClickListeners(), 5000);
		return (EventItemView) list.getChildAt(0);
	}

	/** Job 19: a running building's speed-up button, then the dialog's OK, sends the gems. */
	@Test
	public void speedsUpFromTheBar() throws Exception {
		long farm = SessionState.getInstance().currentCity.getBuilding(BuildingType.FARM).cityId;
		GameHost.mergeCity("{resources:{gems:5},buildings:[{id:" + farm + ",building_type:9,level:1,max_level:20,consume:{}}],"
				+ "events:{building:[{id:89,type:9,duration:1000,desc:'Farm to level 2',can_speed:true}],train:[],army_event:[]}}");
		row(R.id.event_work_ib).actionButton.performClick();
		dialog().findViewById(R.id.dialog_speed_ok).performClick();
		String sent = game.server.posted("buildings/" + farm);
		assertTrue(sent, sent.contains("do=speed_up") && sent.contains("gems=2") && sent.contains("_method=put"));
	}

	/** Job 20: an attack's return button, confirmed, calls the army back. */
	@Test
	public void recallsAnArmyFromTheBar() throws Exception {
		GameHost.mergeCity("{events:{building:[],train:[],army_event:[{id:56,type:0,mission:1,duration:300,desc:'Attack 12,34',can_cancel:true}]}}");
		row(R.id.event_attack_ib).actionButton.performClick();
		String sent = game.server.confirm("army_events/56");
		assertTrue(sent, sent.contains("_method=put") && sent.contains("city_id=" + SessionState.getInstance().currentCity.cityId));
	}
}
