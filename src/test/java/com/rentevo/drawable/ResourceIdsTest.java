/*
 * Checks by reflection that every public field of DrawableIds and StringResources holds a resource
 * id whose entry name equals the field's name. Drawable ids must also be of drawable type, and
 * string ids must load a string.
 */
package com.rentevo.drawable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The code finds drawables and strings by the numbers in these tables, so each must name its resource. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {
	private final Resources res = RuntimeEnvironment.getApplication().getResources();

	@Test
	public void drawableIdsNameTheirDrawables() throws Exception {
		for (Field field : DrawableIds.class.getFields()) {
			// getInt(null) reads the field without an instance, so each field must be a static
			// int.
			int id = field.getInt(null);
			assertEquals(field.getName(), res.getResourceEntryName(id));
			assertEquals("drawable", res.getResourceTypeName(id));
		}
		// One drawable is also loaded, so the id is shown to reach real content.
		assertNotNull(res.getDrawable(DrawableIds.minelor_splash));
	}

	@Test
	public void stringResourcesNameTheirStrings() throws Exception {
		for (Field field : StringResources.class.getFields()) {
			int id = field.getInt(null);
			assertEquals(field.getName(), res.getResourceEntryName(id));
			assertNotNull(res.getString(id));
		}
	}
}
