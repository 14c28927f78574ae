/*
 * Drives the wishing well screen against the test server. The city is seeded with one free wish
 * and three gems, and the wish list is answered with sixteen slots. The free wish is spent first,
 * and the test waits until the shown count reaches zero and the button is usable again. Only then
 * does it take the paid path through the run-out dialog, so each request body can be checked on
 * its own.
 */
package com.minelor.kings_empire.activity.building.wishing;

import static com.minelor.kings_empire.GameHost.dialog;
import static com.minelor.kings_empire.GameHost.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.minelor.kings_empire.GameHost;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.b.constant.BuildingType;
import com.rentevo.kingsempire.google.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 36: the wishing well that the city map opens. */
@RunWith(RobolectricTestRunner.class)
public class WishingJobsTest {
	@Rule
	public final GameHost.TrialGame game = new GameHost.TrialGame();


	/** A free wish is sent for the city; with none left, the dialog's OK sends a wish paid with a gem. */
	@Test
	public void wishes() throws Exception {
		// The city id that both wish request bodies must end with.
		long city = SessionState.getInstance().currentCity.cityId;
		GameHost.mergeCity("{left_wishing_count:1,resources:{gems:3}}");
		// Builds sixteen slots joined by commas, with none before the first; slot i has sub_type i
		// * 10, so i = 1 gives {"count":1,"sub_type":10,"type":1} and i = 16 gives sub_type 160.
		StringBuilder slots = new StringBuilder();
		for (int i = 1; i <= 16; i++) {
			slots.append(i == 1 ? "" : ",").append("{\"count\":1,\"sub_type\":").append(i * 10).append(",\"type\":1}");
		}
		game.server.answer("login_rewards.json", "{\"wishing_list\":[" + slots + "]}");
		WishingActivity well = GameHost.open(WishingActivity.class, new Intent().putExtra("building_type", BuildingType.WISHING_WELL));
		// The answer is swapped to a wishing reward only after the list request has been seen, so
		// the list load gets the slots and the wish gets the reward.
		idleUntil(() -> game.server.last("login_rewards.json") != null, 5000);
		game.server.answer("login_rewards.json", "{\"wishing_reward\":{\"count\":1,\"sub_type\":100,\"type\":1}}");
		// Two taps in a row: the POST count of one below shows the second tap sends nothing while
		// the first wish is running.
		well.findViewById(R.id.button_wishing).performClick();
		well.findViewById(R.id.button_wishing).performClick();
		assertEquals("city_id=" + city, game.server.posted("login_rewards.json"));
		TextView count = well.findViewById(R.id.text_view_wishing_count);
		// The counter ends in 0 once the single free wish is spent.
		idleUntil(() -> count.getText().toString().endsWith("0"), 5000);
		// Waits up to ten seconds, twice the other waits, for the button to become enabled again
		// after the wish.
		idleUntil(() -> well.findViewById(R.id.button_wishing).isEnabled(), 10000);
		assertEquals(1, game.server.requests.stream().filter(request -> request[0].equals("POST")).count());
		// Clears the recorded requests so the paid wish is the only POST the final check can read.
		game.server.requests.clear();
		well.findViewById(R.id.button_wishing).performClick();
		// With no free wish left, the tap opens a dialog with the run-out text instead of sending
		// a request.
		assertTrue(GameHost.texts(dialog().getWindow().getDecorView()).contains(well.getString(R.string.wishes_run_out)));
		dialog().findViewById(R.id.dialog_double_ok).performClick();
		// The paid wish puts gems=1 ahead of the city id in its body.
		assertEquals("gems=1&city_id=" + city, game.server.posted("login_rewards.json"));
	}
}
