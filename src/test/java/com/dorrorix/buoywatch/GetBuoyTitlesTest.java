package com.dorrorix.buoywatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GetBuoyTitlesTest {

	@Rule
	public final BuoyDataStandIn standIn = new BuoyDataStandIn(
			"41012|30.04|-80.53|St. Augustine, FL||",
			"41114|27.55|-80.22|Fort Pierce, FL||",
			"41008|31.40|-80.87|GRAYS REEF||");

	private final GetBuoyTitles titles = Robolectric.setupActivity(GetBuoyTitles.class);

	@Test
	public void titlesListsTheStationsWithin100NauticalMiles() {
		assertEquals("Number Of Title: 3\nBuoy Watch\n\n"
				+ "Title: Stations within 100 nmi of 30N 81W\n"
				+ "Title: Station 41012 - St. Augustine, FL\n"
				+ "Title: Station 41008 - GRAYS REEF\n"
				+ "--- End Document ---", titles.getBuoyTitleData());
		assertNotNull(titles.findViewById(android.R.id.list));
		assertEquals("", ((TextView) titles.findViewById(R.id.result)).getText().toString());
	}

	@Test
	public void unreachableServerReturnsNothingAndSaysSo() {
		standIn.after();
		assertEquals("", titles.getBuoyTitleData());
		assertEquals("Cannot connect RSS!", ((TextView) titles.findViewById(R.id.result)).getText().toString());
	}
}
