package com.minelor.kings_empire.activity.building.wall;

import static com.minelor.kings_empire.GameHost.dialog;
import static com.minelor.kings_empire.GameHost.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.minelor.kings_empire.GameHost;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.b.constant.BuildingType;
import com.rentevo.kingsempire.google.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 34-35 on the city wall that the city map opens. */
@RunWith(RobolectricTestRunner.class)
public class WallJobsTest {
	@Rule
	public final GameHost.TrialGame game = new GameHost.TrialGame();
	private BuildingWallActivity wall;

	/** The wall screen, its towers as towers.json gives them: 201 an empty place, 202 built, 203 being built. */
	@Before
	public void play() throws Exception {
		GameHost.mergeCity("{resources:{gems:4}}");
		game.server.answer("towers.json", "{\"city\":{\"city_wall\":{\"durability\":60,\"max_durability\":100,\"repair_cost\":{\"stone\":5,\"duration\":60},\"towers\":["
				+ "{\"id\":201,\"level\":0,\"tower_position\":1,\"detail_skills\":[]},{\"id\":202,\"level\":2,\"tower_type\":3,\"tower_position\":2,\"detail_skills\":[]},"
				+ "{\"id\":203,\"level\":1,\"tower_type\":3,\"duration\":500,\"tower_position\":3,\"detail_skills\":[]}],"
				+ "\"init_towers\":[{\"tower_type\":3,\"desc\":\"Arrow tower\",\"consume\":{\"wood\":10},\"detail_skills\":[]}]}}}");
		wall = GameHost.open(BuildingWallActivity.class, new Intent().putExtra("building_type", BuildingType.CITY_WALLS));
		idleUntil(() -> wall.thirdItem.adapter != null && wall.thirdItem.adapter.getCount() >= 3, 5000);
	}


	/** Taps the tower of the wall's grid at the position. */
	private void tapTower(int position) {
		wall.thirdItem.adapter.getView(position, null, wall.thirdItem.gridView).performClick();
	}

	/** Job 34: build a tower on an empty place, remove a built one (confirmed), speed up one being built. */
	@Test
	public void buildsRemovesAndSpeedsUpTowers() {
		assertTrue(game.server.last("towers.json")[1].contains("city_id=" + SessionState.getInstance().currentCity.cityId));
		tapTower(0);
		dialog().findViewById(R.id.build_btn).performClick();
		assertEquals("_method=put&do=first_build&build_tower_type=3", game.server.posted("towers/201"));
		tapTower(1);
		dialog().findViewById(R.id.remove_btn).performClick();
		assertTrue(game.server.confirm("towers/202").contains("do=demolition"));
		tapTower(2);
		dialog().findViewById(R.id.dialog_speed_ok).performClick();
		assertTrue(game.server.posted("towers/203").contains("gems=1"));
	}

	/** Job 34: a tower being built shows once its time is up, without reopening the wall. */
	@Test
	public void aTowerShowsOnceBuilt() throws Exception {
		game.server.answer("towers.json", "{\"city\":{\"city_wall\":{\"towers\":[{\"id\":203,\"level\":2,\"duration\":0}]}}}");
		GameHost.mergeCity("{events:{tower:[{id:203,type:3,duration:1}]}}");
		idleUntil(() -> game.server.requests.stream().filter(r -> r[1].startsWith("towers.json")).count() == 2, 5000);
		idleUntil(() -> wall.thirdItem.gridView.getChildCount() == 3 && ((TextView) wall.thirdItem.gridView.getChildAt(2)
				.findViewById(R.id.tower_level_in_grid_textview)).getText().toString().equals("Level 2"), 5000);
	}

	/** Job 35: Repair asks the server to repair the wall. */
	@Test
	public void repairsTheWall() {
		View repair = wall.secondItem.findViewById(R.id.wall_repair_btn);
		repair.performClick();
		assertTrue(game.server.posted("repair_city_wall/" + SessionState.getInstance().currentCity.cityId).contains("status=1"));
	}
}
