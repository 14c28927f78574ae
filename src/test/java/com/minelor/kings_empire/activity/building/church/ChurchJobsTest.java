/*
 * Drives the church screen under Robolectric against the trial game's server. The @Before step
 * merges a city with a blessing skill, archers with dead soldiers and a church building. Each test
 * opens the screen on the bless or heal tab, clicks through, and checks the request posted for
 * skill 61 or for the city.
 */
package com.minelor.kings_empire.activity.building.church;

import static com.minelor.kings_empire.GameHost.dialog;
import static com.minelor.kings_empire.GameHost.mergeCity;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.minelor.kings_empire.GameHost;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.b.constant.BuildingType;
import com.rentevo.kingsempire.google.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 29-30 in the church that the city map opens. */
@RunWith(RobolectricTestRunner.class)
public class ChurchJobsTest {
	/**
	 * The JUnit rule supplies the trial game and its server, which the tests read through
	 * game.server.
	 */
	@Rule
	public final GameHost.TrialGame game = new GameHost.TrialGame();

	@Before
	public void play() throws Exception {
		long church = SessionState.getInstance().currentCity.getBuilding(BuildingType.CHURCH).cityId;
		// The archers' dead_count of 4 is what the heal test expects to see posted as archer=4.
		mergeCity("{has_dead_soldier:true,skills:[{id:61,type:5,key:'blessing',name:'Blessing',level:0,max_level:10,consume:{gold:20}}],"
				+ "soldiers:[{id:41,type:1,key:'archer',name:'Archer',count:3,dead_count:4,consume:{}}],"
				+ "buildings:[{id:" + church + ",building_type:4,level:1,max_level:20,skills:[5],consume:{}}]}");
	}


	private static BuildingChurchActivity church(String tab) {
		// The blessorheal extra picks the tab the screen opens on, "bless" or "heal".
		return GameHost.open(BuildingChurchActivity.class, new Intent().putExtra("building_type", BuildingType.CHURCH).putExtra("blessorheal", tab));
	}

	/** Job 29: a blessing's Bless, confirmed in its dialog, starts it. */
	@Test
	public void blesses() {
		((SkillItemView) church("bless").adapter.getItem(1)).blessButton.performClick();
		// Bless only opens a confirm dialog; the request goes out when research_btn in that dialog
		// is clicked.
		dialog().findViewById(R.id.research_btn).performClick();
		// 61 is the skill id merged in play(), so the path is skills/61.
		assertEquals("_method=put", game.server.posted("skills/61"));
	}

	/** Job 30: the Heal tab (as the wounded hint opens it) heals the city's wounded soldiers. */
	@Test
	public void healsTheWounded() {
		// The reply is queued before the click so the request made by the click finds it.
		game.server.answer("cities/" + SessionState.getInstance().currentCity.cityId + ".json", "{city:{}}");
		ChurchHealView heal = church("heal").subPanel;
		heal.secondItem.findViewById(R.id.target_info_attack_btn).performClick();
		assertEquals("do=revive_soldier&_method=put&archer=4", game.server.posted("cities/" + SessionState.getInstance().currentCity.cityId + ".json"));
		// Gives the reply a second to arrive and refresh the heal panel before its children are
		// counted.
		GameHost.idle(1000);
		assertEquals(1, heal.secondItem.getChildCount()); // the reply's refresh keeps the one panel
	}
}
