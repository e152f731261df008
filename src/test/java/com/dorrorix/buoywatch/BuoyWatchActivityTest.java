/*
 * Checks the launched list screen with no server behind it: the row count and order, and that
 * after filtering, a tap sends the tapped row's own text as the "buoy" extra. Each test gets a
 * fresh activity from the field initialisers.
 */
package com.dorrorix.buoywatch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class BuoyWatchActivityTest {

	private final BuoyWatchActivity activity = Robolectric.setupActivity(BuoyWatchActivity.class);
	private final ListView list = activity.getListView();

	@Test
	public void launchShowsEveryBuoyInOrder() {
		ListAdapter adapter = list.getAdapter();
		assertEquals(24, adapter.getCount());
		assertEquals("Eastern Maine Shelf", adapter.getItem(0));
		// The trailing space is part of the expected row text, so any exact lookup of this row
		// must include it.
		assertEquals("Onslow Bay Outer, NC ", adapter.getItem(13));
		assertEquals("NE Bahamas", adapter.getItem(23));
	}

	@Test
	public void filteredListSendsTheTappedRowsOwnName() {
		list.setFilterText("Cape Canaveral");
		// Filter results reach the adapter through the main looper, so the count stays stale until
		// the looper is idled.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, list.getAdapter().getCount());
		// Position 1 counts within the three filtered rows, so the expected name is the second
		// match and not the unfiltered list's second row.
		assertEquals("Cape Canaveral East (23 mi.)", tap(1).getStringExtra("buoy"));
	}

	private Intent tap(int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		// The tap is expected to start a screen for a result with request code 0. A test fails
		// here if no screen was started.
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(0, started.requestCode);
		return started.intent;
	}
}
