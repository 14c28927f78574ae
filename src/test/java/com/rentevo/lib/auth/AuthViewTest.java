/*
 * Drives AuthView inside a plain Robolectric activity. An unticked terms box blocks agreeing,
 * while ticking it and then agreeing stores terms_agreed in the "drm" preferences. The licence
 * check that follows must end in a visible refusal message. Views are found by their position
 * inside the DRM view, so the test depends on that child layout.
 */
package com.rentevo.lib.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AuthViewTest {

	@Test
	public void termsMustBeTickedBeforeTheLicenceSync() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AuthView view = new AuthView(activity);
		activity.setContentView(view);
		ViewGroup drm = (ViewGroup) view.findViewById(AuthView.DRM_VIEW_ID);
		// Child 2 of the DRM view holds the tick box, and child 3 holds the agree button with a
		// cover laid over it.
		View check = ((ViewGroup) drm.getChildAt(2)).getChildAt(0);
		View agree = ((ViewGroup) drm.getChildAt(3)).getChildAt(0);
		View cover = ((ViewGroup) drm.getChildAt(3)).getChildAt(1);

		// Unticked: the agree slot only asks for the agreement.
		cover.performClick();
		// While the box is unticked, the cover takes the click, shows an alert and stores nothing.
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(activity.getSharedPreferences("drm", Context.MODE_PRIVATE).getBoolean("terms_agreed", false));

		check.performClick();
		// Ticking hides the cover, so the agree button gets the next click.
		assertEquals(View.INVISIBLE, cover.getVisibility());
		agree.performClick();
		assertTrue(activity.getSharedPreferences("drm", Context.MODE_PRIVATE).getBoolean("terms_agreed", false));

		// The licence server refuses, and the refusal shows in the message panel.
		View message = view.findViewById(AuthView.MESSAGE_VIEW_ID);
		// The refusal arrives asynchronously. Up to 500 rounds of a 10 ms real sleep plus a
		// main-looper idle, about 5 s in all, give it time to reach the panel.
		for (int i = 0; i < 500 && message.getVisibility() != View.VISIBLE; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(View.VISIBLE, message.getVisibility());
		// The panel must carry some text, not just become visible.
		assertTrue(((TextView) view.findViewById(AuthView.MESSAGE_TEXT_ID)).getText().length() > 0);
	}
}
