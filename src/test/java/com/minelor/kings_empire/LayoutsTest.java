package com.minelor.kings_empire;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import com.minelor.kings_empire.utils.AppUtils;
import com.rentevo.kingsempire.google.R;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Every screen, dialog and row inflates its layout: each must build with the app's own view classes. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
	@Test
	public void everyLayoutInflates() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// the screens' views load their fonts through the activity in front
		AppUtils.currentActivity = activity;
		for (Field field : R.layout.class.getFields()) {
			FrameLayout parent = new FrameLayout(activity);
			LayoutInflater.from(activity).inflate(field.getInt(null), parent, true);
			assertTrue(field.getName(), parent.getChildCount() > 0);
		}
	}
}
