/*
 * Checks that every id in R which the packed resources know resolves to the same type and name.
 * Ids not found are skipped, and the count of the rest must be 73.
 */
package com.bradera.jumping;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** The committed R.java is the only R: each id that aapt packed must name that very resource. */
@RunWith(RobolectricTestRunner.class)
public class RTest {
	@Test
	public void shippedResourcesKeepTheirRIds() throws Exception {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		int shipped = 0;
		for (Class<?> type : R.class.getDeclaredClasses()) {
			for (Field f : type.getFields()) {
				String name;
				try {
					name = res.getResourceName(f.getInt(null));
				} catch (Resources.NotFoundException absent) {
					// Fields without a packed resource are skipped, not counted.
					continue;
				}
				assertEquals("com.bradera.jumping:" + type.getSimpleName() + "/" + f.getName(), name);
				shipped++;
			}
		}
		assertEquals(73, shipped);
	}
}
