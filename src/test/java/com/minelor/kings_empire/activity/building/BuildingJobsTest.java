package com.minelor.kings_empire.activity.building;

import static com.minelor.kings_empire.GameHost.idleUntil;
import static com.minelor.kings_empire.GameHost.mergeCity;
import static com.minelor.kings_empire.GameHost.open;
import static com.minelor.kings_empire.GameHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.minelor.kings_empire.GameHost;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.b.constant.BuildingType;
import com.minelor.kings_empire.store.StoreActivity;
import com.rentevo.kingsempire.google.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 21-28 and 37: the screens a building of the city map opens. */
@RunWith(RobolectricTestRunner.class)
public class BuildingJobsTest {
	@Rule
	public final GameHost.TrialGame game = new GameHost.TrialGame();


	private static Intent building(BuildingType type) {
		return new Intent().putExtra("building_type", type);
	}

	private static long id(BuildingType type) {
		return SessionState.getInstance().currentCity.getBuilding(type).cityId;
	}

	/** A building of the type at the level, with the remaining time in seconds, and gems in stock. */
	private static void set(BuildingType type, int level, int duration, int gems) throws Exception {
		mergeCity("{resources:{gems:" + gems + "},buildings:[{id:" + id(type) + ",building_type:" + type.getValue()
				+ ",level:" + level + ",max_level:20,duration:" + duration + ",consume:{duration:60}}]}");
	}

	/** Job 21: a building at level 0 opens the build screen; Build, then the dialog's Build, sends the build. */
	@Test
	public void buildsANewBuilding() throws Exception {
		BuildingbuildActivity screen = open(BuildingbuildActivity.class, building(BuildingType.FARM));
		game.server.answer("buildings/" + id(BuildingType.FARM) + ".json", "{\"city\":{\"buildings\":[{\"building_type\":9,\"level\":1,\"max_level\":20}]}}");
		screen.upgradeButton.performClick();
		Dialog confirm = GameHost.dialog();
		assertTrue(texts(confirm.getWindow().getDecorView()).contains(screen.getString(R.string.build)));
		confirm.findViewById(R.id.dialog_building_ok).performClick();
		assertEquals("_method=put", game.server.posted("buildings/" + id(BuildingType.FARM)));
		idleUntil(screen::isFinishing, 5000);
	}

	/** Job 22: Upgrade on a built building's header, confirmed, sends the upgrade; while it runs, Speed up sends the gems. */
	@Test
	public void upgradesAndSpeedsUp() throws Exception {
		set(BuildingType.FARM, 2, 0, 5);
		BuildingCommonActivity screen = open(BuildingCommonActivity.class, building(BuildingType.FARM));
		screen.headerItem.upgradeButton.performClick();
		GameHost.dialog().findViewById(R.id.dialog_building_ok).performClick();
		assertEquals("_method=put", game.server.posted("buildings/" + id(BuildingType.FARM)));
		game.server.requests.clear();
		set(BuildingType.FARM, 2, 1000, 5);
		GameHost.idle(200);
		assertEquals(screen.getString(R.string.ov_speed_up), screen.headerItem.upgradeButton.getText().toString());
		screen.headerItem.upgradeButton.performClick();
		Dialog speedUp = GameHost.dialog();
		assertEquals("2", ((EditText) speedUp.findViewById(R.id.dialog_speed_gem_edit)).getText().toString());
		speedUp.findViewById(R.id.dialog_speed_ok).performClick();
		assertTrue(game.server.posted("buildings/" + id(BuildingType.FARM)), game.server.posted("buildings/").contains("gems=2"));
	}

	/** Job 23: a farm's worker row, Dispatch, a count, confirm: the city gets the farm's workers. */
	@Test
	public void assignsWorkers() throws Exception {
		set(BuildingType.FARM, 1, 0, 0);
		mergeCity("{resources:{workers:{free_count:5,total_count:7},food:{count:500,capacity:9000,worker_count:2,worker_capacity:10}}}");
		BuildingCommonActivity screen = open(BuildingCommonActivity.class, building(BuildingType.FARM));
		screen.workerListItem.dispatchButton.performClick();
		Dialog dialog = GameHost.dialog();
		EditText count = dialog.findViewById(R.id.worker_count_edit);
		assertEquals("2", count.getText().toString());
		count.setText("4");
		dialog.findViewById(R.id.confirm_btn).performClick();
		String sent = game.server.posted("cities/" + SessionState.getInstance().currentCity.cityId);
		assertTrue(sent, sent.contains("do=configure_workers") && sent.contains("type=food") && sent.contains("number=4"));
	}

	/** Job 24: the castle's Rename row, a new name, Rename: the server gets it and the row shows the new name. */
	@Test
	public void renamesTheCity() throws Exception {
		long city = SessionState.getInstance().currentCity.cityId;
		game.server.answer("cities/" + city, "{\"city\":{\"name\":\"Newport\"}}");
		BuildingCommonActivity screen = open(BuildingCommonActivity.class, building(BuildingType.CASTLE));
		CastleBuildingItemView row = (CastleBuildingItemView) screen.adapter.getItem(4);
		row.operatorButton.performClick();
		Dialog dialog = GameHost.dialog();
		((EditText) dialog.findViewById(R.id.rename_edit)).setText("Newport");
		dialog.findViewById(R.id.rename_city_btn).performClick();
		assertTrue(game.server.posted("cities/" + city).contains("city_name=Newport"));
		idleUntil(() -> texts(row).contains("Newport"), 5000);
	}

	/** Job 25: the castle's Create row asks the cost of a new city, then sends the typed place and name and closes. */
	@Test
	public void foundsANewCity() throws Exception {
		game.server.answer("users/" + com.minelor.kings_empire.account.PlayerAccount.getCurrent().getToken() + ".json",
				"{\"consume\":{\"wood\":700,\"stone\":800},\"capital_have\":{}}");
		BuildingCommonActivity screen = open(BuildingCommonActivity.class, building(BuildingType.CASTLE));
		((CastleBuildingItemView) screen.adapter.getItem(3)).operatorButton.performClick();
		Dialog dialog = GameHost.dialog();
		idleUntil(() -> texts(dialog.getWindow().getDecorView()).contains("800"), 5000);
		assertTrue(game.server.last("users/")[1].contains("do=next_city_cost"));
		((EditText) dialog.findViewById(R.id.coord_x_edit)).setText("120");
		((EditText) dialog.findViewById(R.id.coord_y_edit)).setText("130");
		((EditText) dialog.findViewById(R.id.city_name_edit)).setText("Eastwatch");
		game.server.answer("cities.json", "{\"tile\":{\"x\":120,\"y\":130}}");
		dialog.findViewById(R.id.create_city_btn).performClick();
		assertEquals("x=120&y=130&city_name=Eastwatch", game.server.posted("cities.json"));
		// from the castle the region map is not showing: the dialog still closes
		idleUntil(() -> !dialog.isShowing(), 5000);
	}

	/** A barracks at level 1 with the archer (type 1), and the train events given. */
	private static void barracks(String trainEvents) throws Exception {
		mergeCity("{resources:{gems:6,food:{count:1000}},soldiers:[{id:41,type:1,key:'archer',name:'Archer',count:3,attack:12,"
				+ "consume:{food:10,duration:30,minimum:0.5,maximum:2}}],buildings:[{id:" + id(BuildingType.BARRACKS)
				+ ",building_type:11,level:1,max_level:20,soldiers:[1],consume:{}}],events:{train:" + trainEvents + "}}");
	}

	/** Job 26: the archer's Recruit, a count, Recruit: the server gets the recruit order. */
	@Test
	public void recruitsSoldiers() throws Exception {
		barracks("[]");
		BuildingCommonActivity screen = open(BuildingCommonActivity.class, building(BuildingType.BARRACKS));
		SoldierItemView archer = (SoldierItemView) screen.adapter.getItem(1);
		archer.recruitButton.button.performClick();
		Dialog dialog = GameHost.dialog();
		((EditText) dialog.findViewById(R.id.recruit_edit_view)).setText("7");
		dialog.findViewById(R.id.rectuit_btn).performClick();
		String sent = game.server.posted("recruit_events.json");
		assertTrue(sent, sent.startsWith("key=archer&") && sent.contains("count=7&city_id=" + SessionState.getInstance().currentCity.cityId));
	}

	/** A typed count shows the duration that the cost bar gives the same count, time percent included. */
	@Test
	public void typedCountTakesTheCostBarsTime() throws Exception {
		barracks("[]");
		BuildingCommonActivity screen = open(BuildingCommonActivity.class, building(BuildingType.BARRACKS));
		((SoldierItemView) screen.adapter.getItem(1)).recruitButton.button.performClick();
		Dialog dialog = GameHost.dialog();
		SeekBar cost = dialog.findViewById(R.id.recruit_seek_bar_2);
		TextView duration = dialog.findViewById(R.id.recruit_duration_tview);
		cost.setProgress(cost.getMax());
		((EditText) dialog.findViewById(R.id.recruit_edit_view)).setText("7");
		String typed = duration.getText().toString();
		cost.setProgress(0);
		cost.setProgress(cost.getMax());
		assertEquals(duration.getText().toString(), typed);
	}

	/** A soldier whose cost cannot go below 100% still opens its recruit dialog, at 100%. */
	@Test
	public void recruitDialogOpensAtAFixedMinimumCost() throws Exception {
		mergeCity("{soldiers:[{id:41,type:1,key:'archer',name:'Archer',count:3,consume:{food:10,duration:30,minimum:1,maximum:2}}],"
				+ "buildings:[{id:" + id(BuildingType.BARRACKS) + ",building_type:11,level:1,max_level:20,soldiers:[1],consume:{}}],events:{train:[]}}");
		BuildingCommonActivity screen = open(BuildingCommonActivity.class, building(BuildingType.BARRACKS));
		((SoldierItemView) screen.adapter.getItem(1)).recruitButton.button.performClick();
		assertTrue(texts(GameHost.dialog().findViewById(R.id.reqaired_tview)).contains("x 100%"));
	}

	/** Job 27: while archers train, Speed up sends the gems for the train event and Cancel, confirmed, cancels it. */
	@Test
	public void speedsUpAndCancelsTraining() throws Exception {
		barracks("[{id:77,type:1,duration:1000,desc:'7 archers',can_speed:true,can_cancel:true}]");
		BuildingCommonActivity screen = open(BuildingCommonActivity.class, building(BuildingType.BARRACKS));
		SoldierItemView archer = (SoldierItemView) screen.adapter.getItem(1);
		assertTrue(texts(archer).contains("7 archers"));
		archer.recruitButton.button.performClick();
		GameHost.dialog().findViewById(R.id.dialog_speed_ok).performClick();
		assertTrue(game.server.posted("recruit_events/77.json").contains("gems=2"));
		game.server.requests.clear();
		archer.findViewById(R.id.soldier_rectuit_cancel_btn).performClick();
		assertTrue(game.server.confirm("recruit_events/77.json").contains("do=cancel"));
	}

	/** Job 28: a skill's Research in the academy, confirmed in its dialog, starts the research. */
	@Test
	public void researchesASkill() throws Exception {
		mergeCity("{skills:[{id:31,type:2,key:'archery',name:'Archery',level:0,max_level:10,consume:{wood:50,duration:60}}],"
				+ "buildings:[{id:" + id(BuildingType.ACADEMY) + ",building_type:10,level:1,max_level:20,skills:[2],consume:{}}]}");
		BuildingCommonActivity screen = open(BuildingCommonActivity.class, building(BuildingType.ACADEMY));
		((AcademyItemView) screen.adapter.getItem(1)).researchButton.performClick();
		GameHost.dialog().findViewById(R.id.research_btn).performClick();
		assertEquals("_method=put", game.server.posted("skills/31"));
	}

	/** Job 37: the header's building picture and a soldier's picture open their information. */
	@Test
	public void showsBuildingAndSoldierInfo() throws Exception {
		barracks("[]");
		BuildingCommonActivity screen = open(BuildingCommonActivity.class, building(BuildingType.BARRACKS));
		screen.headerItem.findViewById(R.id.building_icon_imgview).performClick();
		assertTrue(texts(GameHost.dialog().getWindow().getDecorView()).contains(screen.headerItem.building.getLocalizedName()));
		((SoldierItemView) screen.adapter.getItem(1)).soldierIconView.performClick();
		String shown = texts(GameHost.dialog().getWindow().getDecorView());
		assertTrue(shown, shown.contains("Archer") && shown.contains("12"));
	}

	/** Speed-up rules: with no gems the buy-gems prompt comes instead (its OK opens the store), at the header and in the
	 * barracks; the dialog offers a gem per started 15 minutes up to the stock; an empty gem field sends 0 gems. */
	@Test
	public void speedUpGemRules() throws Exception {
		barracks("[{id:78,type:1,duration:1000,desc:'7 archers',can_speed:true}]");
		set(BuildingType.BARRACKS, 1, 0, 0);
		BuildingCommonActivity screen = open(BuildingCommonActivity.class, building(BuildingType.BARRACKS));
		set(BuildingType.BARRACKS, 1, 4000, 0);
		GameHost.idle(200);
		for (View speedUp : new View[] {screen.headerItem.upgradeButton, ((SoldierItemView) screen.adapter.getItem(1)).recruitButton.button}) {
			speedUp.performClick();
			assertTrue(texts(GameHost.dialog().getWindow().getDecorView()).contains(screen.getString(R.string.you_do_not)));
			GameHost.dialog().findViewById(R.id.dialog_double_ok).performClick();
			assertEquals(StoreActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		}
		mergeCity("{resources:{gems:3}}");
		screen.headerItem.upgradeButton.performClick();
		EditText gems = GameHost.dialog().findViewById(R.id.dialog_speed_gem_edit);
		assertEquals("3", gems.getText().toString());
		gems.setText("");
		GameHost.dialog().findViewById(R.id.dialog_speed_ok).performClick();
		assertTrue(game.server.posted("buildings/" + id(BuildingType.BARRACKS)).contains("gems=0"));
	}

	/** Form rules: Create is enabled only with x, y and a name that is not blank; Recruit only with a count, and a count
	 * above what the stock pays for is cut to it. */
	@Test
	public void enablesFormsOnlyWhenFilled() throws Exception {
		game.server.answer("users/" + com.minelor.kings_empire.account.PlayerAccount.getCurrent().getToken() + ".json", "{\"consume\":{},\"capital_have\":{}}");
		barracks("[]");
		BuildingCommonActivity castle = open(BuildingCommonActivity.class, building(BuildingType.CASTLE));
		((CastleBuildingItemView) castle.adapter.getItem(3)).operatorButton.performClick();
		Dialog create = GameHost.dialog();
		View button = create.findViewById(R.id.create_city_btn);
		assertFalse(button.isEnabled());
		((EditText) create.findViewById(R.id.coord_x_edit)).setText("12");
		((EditText) create.findViewById(R.id.coord_y_edit)).setText("34");
		((EditText) create.findViewById(R.id.city_name_edit)).setText("  ");
		assertFalse(button.isEnabled());
		((EditText) create.findViewById(R.id.city_name_edit)).setText("Keep");
		assertTrue(button.isEnabled());
		((EditText) create.findViewById(R.id.coord_y_edit)).setText("");
		assertFalse(button.isEnabled());
		((EditText) create.findViewById(R.id.coord_y_edit)).setText("99999999999");
		assertFalse(button.isEnabled());
		BuildingCommonActivity barracks = open(BuildingCommonActivity.class, building(BuildingType.BARRACKS));
		((SoldierItemView) barracks.adapter.getItem(1)).recruitButton.button.performClick();
		EditText count = GameHost.dialog().findViewById(R.id.recruit_edit_view);
		View recruit = GameHost.dialog().findViewById(R.id.rectuit_btn);
		assertFalse(recruit.isEnabled());
		count.setText("7");
		assertTrue(recruit.isEnabled());
		count.setText("");
		assertFalse(recruit.isEnabled());
		count.setText("500");
		assertEquals("100", count.getText().toString());
	}
}
