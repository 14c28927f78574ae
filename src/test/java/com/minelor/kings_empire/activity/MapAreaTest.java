package com.minelor.kings_empire.activity;

import static org.junit.Assert.*;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.minelor.kings_empire.GameHost;
import com.minelor.kings_empire.activity.capital.CapitalCityActivity;
import com.minelor.kings_empire.citymap.CityMapLayer;
import com.minelor.kings_empire.map.world.WorldMapLayer;
import com.minelor.kings_empire.map2.TileMapLayer;
import com.rentevo.kingsempire.google.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.function.Supplier;

/** The main screen's map jobs (notes/jobs.md 15-17): the area switch and the region map's moves, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MapAreaTest {
	private MainGameActivity game;

	@Before
	public void setUp() throws Exception {
		GameHost.startServer();
		game = GameHost.startTrialGame();
		GameHost.idleUntil(() -> CityMapLayer.getInstance() != null && CityMapLayer.getInstance().S, 5000);
	}

	@After
	public void tearDown() {
		// the engine's scenes and map layers are static: the next game starts from none
		if (game != null) {
			game.finishGame();
		}
		GameHost.stopServer();
	}

	/** Taps the engine view at a point of the 480 x 800 design space (y down) and returns the tile menu's tile name. */
	static String tap(MainGameActivity game, int x, int y) {
		View view = game.findViewById(R.id.game_view);
		long t = SystemClock.uptimeMillis();
		game.regionMenu.tile = null;
		// the view's own pixels: the surface fills the screen, whatever its size
		float px = x * view.getWidth() / 480f, py = y * view.getHeight() / 800f;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, px, py, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, px, py, 0));
		GameHost.idle(500);
		return game.regionMenu.tile == null ? null : game.regionMenu.tile.name;
	}

	/** The region map, with its tiles loaded (the map centres on the player's city). */
	static void openRegion(MainGameActivity game) {
		game.findViewById(R.id.relative_layout_area_down).performClick();
		awaitScene(TileMapLayer::getInstanceOrNull);
		awaitMap(game);
	}

	/**
	 * Lets only the engine run until the layer is on screen: a device's engine enters a scene within a frame, before the
	 * main thread takes the layer's first reply (which the layer drops while it is not running).
	 */
	static void awaitScene(Supplier<org.cocos2d.e.j> layer) {
		for (int i = 0; i < 1000 && (layer.get() == null || !layer.get().S); i++) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(16));
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		assertTrue(layer.get().S);
	}

	/** Waits while the map loads (its progress shows until the tiles or capitals come). */
	static void awaitMap(MainGameActivity game) {
		GameHost.idle(500);
		View progress = game.findViewById(R.id.loadingView);
		GameHost.idleUntil(() -> progress.getVisibility() != View.VISIBLE, 5000);
	}

	@Test
	public void switchesCityRegionWorld() {
		openRegion(game);
		assertEquals(View.VISIBLE, game.findViewById(R.id.linear_layout_region).getVisibility());
		// the centre tile is the player's city, as world_maps sent it
		assertEquals("guest1", tap(game, 240, 313));

		game.findViewById(R.id.relative_layout_area_up).performClick();
		awaitScene(WorldMapLayer::getActive);
		awaitMap(game);
		assertEquals(2, game.bottomBar.areaMode);
		// the first capital of the countries list opens its capital screen
		tap(game, 60, 180);
		assertEquals(1, GameHost.started(game, CapitalCityActivity.class).getIntExtra("capital_id", -1));

		game.findViewById(R.id.relative_layout_area_down).performClick();
		GameHost.idle(500);
		assertEquals(View.VISIBLE, game.findViewById(R.id.linear_layout_city).getVisibility());
		assertEquals(View.VISIBLE, game.cityPanel.getVisibility());
	}

	@Test
	public void jumpsToMyCapitalAndMyCity() {
		openRegion(game);
		game.findViewById(R.id.scrollCapitalBTN).performClick();
		awaitMap(game);
		assertEquals("A SUNSPIRE", tap(game, 240, 313));
		game.findViewById(R.id.scrollMyCityBTN).performClick();
		awaitMap(game);
		assertEquals("guest1", tap(game, 240, 313));
		// nothing covers the map once its tiles are there
		assertEquals(View.GONE, game.loadingView.getVisibility());
		assertEquals(View.GONE, game.findViewById(R.id.loadingView).getVisibility());
	}

	@Test
	public void goesToCoordinates() {
		openRegion(game);
		game.findViewById(R.id.scrollSearchBTN).performClick();
		RegionSearchDialog dialog = (RegionSearchDialog) GameHost.dialog();
		dialog.xEdit.setText("84");
		dialog.yEdit.setText("225");
		dialog.locationButton.performClick();
		awaitMap(game);
		assertFalse(dialog.isShowing());
		assertEquals("B SILVERMERE", tap(game, 240, 313));
	}

	@Test
	public void goIsEnabledOnlyWithBothCoordinates() {
		game.findViewById(R.id.scrollSearchBTN).performClick();
		RegionSearchDialog dialog = (RegionSearchDialog) GameHost.dialog();
		EditText x = dialog.xEdit, y = dialog.yEdit;
		assertFalse(dialog.locationButton.isEnabled());
		x.setText("12");
		assertFalse(dialog.locationButton.isEnabled());
		y.setText("7");
		assertTrue(dialog.locationButton.isEnabled());
		y.setText("");
		assertFalse(dialog.locationButton.isEnabled());
		// a coordinate beyond the map is capped at 400
		x.setText("999");
		assertEquals("400", x.getText().toString());
	}
}
