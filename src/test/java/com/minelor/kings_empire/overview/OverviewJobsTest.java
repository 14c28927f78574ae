/*
 * Drives the overview screen that the main game's top bar opens, inside a trial game. City data is
 * merged in as JSON through GameHost, then the test reads back texts, list rows and the requests
 * the game server received. Each test opens one tab through overview(tab), then either checks what
 * the tab lists or presses a row's button, confirms the dialog and checks the posted body. Later
 * merges update a screen that is already open, so rows are read again after idling.
 */
package com.minelor.kings_empire.overview;

import static com.minelor.kings_empire.GameHost.dialog;
import static com.minelor.kings_empire.GameHost.mergeCity;
import static com.minelor.kings_empire.GameHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

/** Jobs 18-20 through the overview that the main screen's top bar opens. */
@RunWith(RobolectricTestRunner.class)
public class OverviewJobsTest {
	/**
	 * The rule sets up the trial game and its server around each test; game.server records what
	 * the screens post.
	 */
	@Rule
	public final GameHost.TrialGame game = new GameHost.TrialGame();


	/** The overview as the top bar's city icon opens it, on the given tab. */
	private static OverviewActivity overview(int tab) {
		// Under Robolectric the click only records the started intent, so the intent is checked
		// and the screen is built from it by hand.
		MainGameActivity.instance.findViewById(R.id.child_of_icon_layout_frame).performClick();
		Intent intent = shadowOf(MainGameActivity.instance).getNextStartedActivity();
		assertEquals(OverviewActivity.class.getName(), intent.getComponent().getClassName());
		OverviewActivity screen = GameHost.open(OverviewActivity.class, intent);
		screen.findViewById(tab).performClick();
		// Gives the tab time to build its content before callers read it.
		GameHost.idle(200);
		return screen;
	}

	/** The first row of the overview's list. */
	private static EventOverviewView row(OverviewActivity screen) {
		// The list is taken as the container's last child, and the row as the list's first child.
		return (EventOverviewView) ((ListView) screen.container.getChildAt(screen.container.getChildCount() - 1)).getChildAt(0);
	}

	/** Job 18: the resources tab lists the city's stock of each resource. */
	@Test
	public void showsTheResources() throws Exception {
		mergeCity("{resources:{wood:{count:1234},iron:{count:2345},stone:{count:3456},food:{count:4567},gold:{count:5678}}}");
		ListView list = (ListView) overview(R.id.ov_resources_btn).container.getChildAt(0);
		String[] counts = {"1234", "2345", "3456", "4567", "5678"};
		for (int i = 0; i < counts.length; i++) {
			// Matching between '|' separators keeps 1234 from matching inside a longer number.
			assertTrue(texts(list.getAdapter().getView(i, null, list)).contains("|" + counts[i] + "|"));
		}
	}

	/** Soldiers trained while the military tab shows that there are none appear on it. */
	@Test
	public void showsSoldiersTrainedWhileTheMilitaryTabIsEmpty() throws Exception {
		mergeCity("{soldiers:[{id:41,type:1,key:'archer',name:'Archer',count:0,consume:{}}]}");
		OverviewActivity screen = overview(R.id.ov_military_btn);
		assertTrue(texts(screen.container).contains(screen.getString(R.string.no_soldier)));
		// The count goes from 0 to 7 while the tab is open, and the same screen must show the
		// archer without being reopened.
		mergeCity("{soldiers:[{id:41,type:1,key:'archer',name:'Archer',count:7,consume:{}}]}");
		GameHost.idle(200);
		assertTrue(texts(screen.container).contains("Archer|"));
	}

	/** Job 19: a running building's Speed up sends the gems, a training's Cancel (confirmed) cancels it. */
	@Test
	public void speedsUpAndCancelsTasks() throws Exception {
		// The farm's id from the current city is reused, so the event belongs to that farm and the
		// speed-up posts to buildings/ followed by that id.
		long farm = SessionState.getInstance().currentCity.getBuilding(BuildingType.FARM).cityId;
		mergeCity("{resources:{gems:5},buildings:[{id:" + farm + ",building_type:9,level:1,max_level:20,consume:{}}],"
				+ "events:{building:[{id:88,type:9,duration:1000,desc:'Farm to level 2',can_speed:true}],train:[],army_event:[]}}");
		OverviewActivity screen = overview(R.id.ov_events_btn);
		EventOverviewView row = row(screen);
		assertTrue(texts(row).contains("Farm to level 2"));
		row.findViewById(R.id.ov_events_speedup_btn).performClick();
		dialog().findViewById(R.id.dialog_speed_ok).performClick();
		String sent = game.server.posted("buildings/" + farm);
		// The sent body is the assertion message, so a failure shows what was posted.
		assertTrue(sent, sent.contains("do=speed_up") && sent.contains("gems=2"));
		// The second merge empties the building events and adds one training, so the first row is
		// now that training with its Cancel button.
		mergeCity("{soldiers:[{id:41,type:1,key:'archer',name:'Archer',count:0,consume:{}}],"
				+ "events:{building:[],train:[{id:77,type:1,duration:600,desc:'7 archers',can_speed:true,can_cancel:true}]}}");
		GameHost.idle(200);
		row(screen).findViewById(R.id.ov_events_cancel_btn).performClick();
		dialog().findViewById(R.id.dialog_double_ok).performClick();
		assertTrue(game.server.posted("recruit_events/77.json").contains("do=cancel"));
	}

	/** Job 20: an attack on its way shows Return; confirmed, the army is called back. */
	@Test
	public void recallsAnArmy() throws Exception {
		mergeCity("{events:{building:[],train:[],army_event:[{id:55,type:0,mission:1,duration:300,desc:'Attack 12,34',can_cancel:true}]}}");
		EventOverviewView row = row(overview(R.id.ov_events_btn));
		// For an outgoing attack, the speed-up slot carries the Return label, so pressing that
		// button recalls the army.
		assertTrue(texts(row).contains(row.context.getString(R.string.attack_return)));
		row.findViewById(R.id.ov_events_speedup_btn).performClick();
		// The recall goes out as a PUT through the _method field.
		assertTrue(game.server.confirm("army_events/55.json").startsWith("_method=put"));
	}
}
