/*
 * Goes through the content resolver to the score table. Rows are inserted at the table URI, and
 * each returned URI addresses that single row for query, update and delete. getType gives a
 * directory MIME type for the table and an item type for a row. Paths other than the table or one
 * of its rows are refused with IllegalArgumentException.
 */
package com.bradera.jumping;

import static com.bradera.jumping.GameCase.rows;
import static com.bradera.jumping.GameCase.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import com.bradera.jumping.SQL.Notes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Other apps reach the score table through the manifest's authority. */
@RunWith(RobolectricTestRunner.class)
public class MyProviderTest {
	ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

	@Test
	public void scoreTableThroughTheResolver() {
		Uri ann = store("Ann", 300);
		Uri bob = store("Bob", 900);
		assertEquals(List.of("Bob 900", "Ann 300"), rows(Notes.CONTENT_URI));
		// The URI that insert returns selects only its own row.
		assertEquals(List.of("Ann 300"), rows(ann));

		ContentValues v = new ContentValues();
		v.put(Notes.TOTAL, 1000);
		// Update and delete at a row's URI each report one row changed.
		assertEquals(1, resolver.update(ann, v, null, null));
		assertEquals(1, resolver.delete(bob, null, null));
		assertEquals(List.of("Ann 1000"), rows(Notes.CONTENT_URI));

		assertEquals("vnd.android.cursor.dir/vnd.studio.android.notes", resolver.getType(Notes.CONTENT_URI));
		assertEquals("vnd.android.cursor.item/vnd.studio.android.notes", resolver.getType(ann));
	}

	@Test
	public void unknownUrisAreRefused() {
		// Same authority, but a path that isn't the table's.
		Uri other = Uri.parse("content://" + Notes.AUTHORITY + "/others");
		Uri row = Uri.withAppendedPath(Notes.CONTENT_URI, "5");
		ContentValues v = new ContentValues();
		assertThrows(IllegalArgumentException.class, () -> resolver.query(other, null, null, null, null));
		assertThrows(IllegalArgumentException.class, () -> resolver.update(other, v, null, null));
		assertThrows(IllegalArgumentException.class, () -> resolver.delete(other, null, null));
		// rows are added to the table, not at a row's URI
		assertThrows(IllegalArgumentException.class, () -> resolver.insert(row, v));
	}
}
