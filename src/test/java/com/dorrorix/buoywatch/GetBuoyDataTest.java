package com.dorrorix.buoywatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GetBuoyDataTest {

	/**
	 * The first line fills every reading. The second has an empty observation time and a single
	 * reading, which drives the N/A case.
	 */
	@Rule
	public final BuoyDataStandIn standIn = new BuoyDataStandIn(
			"41012|30.04|-80.53|St. Augustine, FL|December 12, 2026 2:20 am EST|Significant Wave Height: 3.9 ft"
					+ "|Dominant Wave Period: 8 sec|Wind Direction: NNW (330\u00b0)|Wind Speed: 13.6 knots"
					+ "|Wind Gust: 15.5 knots|Air Temperature: 61.3\u00b0F|Water Temperature: 73.0\u00b0F",
			"41036|34.21|-76.95|Onslow Bay Outer, NC||Significant Wave Height: 4.9 ft");

	/** Holds the fetch until a test runs it, so that each step can be looked at. */
	private final PausedExecutorService background = new PausedExecutorService();

	@Before
	public void holdFetches() {
		// From here on, AsyncTask work is queued on the paused executor and does nothing until
		// runAll.
		ShadowPausedAsyncTask.overrideExecutor(background);
	}

	@Test
	public void tapOpensResultsWithToastAndProgressDialog() {
		GetBuoyData data = tap("Onslow Bay Outer, NC ");
		assertEquals(R.id.data_results_layout, data.findViewById(R.id.data_results_layout).getId());
		assertEquals("Onslow Bay Outer, NC ", ShadowToast.getTextOfLatestToast());
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Still showing because the fetch has not been run yet.
		assertTrue(dialog.isShowing());
		assertEquals("Fetching latest Buoy data...", shadowOf((ProgressDialog) dialog).getMessage());
	}

	@Test
	public void fetchShowsReadingsAndTheMapTheTitleSelects() {
		GetBuoyData data = fetched(tap("St. Augustine"));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// The expected text differs from the stub line: it has no degree signs and no bearing
		// after the wind direction.
		assertEquals("Station 41012 - St. Augustine, FL\n\n"
				+ "Updated: December 12, 2026 2:20 am EST\n"
				+ "Significant Wave Height: 3.9 ft\n"
				+ "Dominant Wave Period: 8 sec\n"
				+ "Wind Direction: NNW\n"
				+ "Wind Speed: 13.6 knots\n"
				+ "Wind Gust: 15.5 knots\n"
				+ "Air Temperature: 61.3F\n"
				+ "Water Temperature: 73.0F", result(data));
		assertEquals(R.drawable.st_augustine, map(data));
	}

	@Test
	public void missingReadingsShowNotAvailableButWaterTemperatureStaysBlank() {
		GetBuoyData data = fetched(tap("Onslow Bay Outer, NC "));
		// Missing readings show N/A, but water temperature is left blank. That is why the expected
		// text ends in a bare newline.
		assertEquals("Station 41036 - Onslow Bay Outer, NC\n\n"
				+ "Updated: N/A\n"
				+ "Significant Wave Height: 4.9 ft\n"
				+ "Dominant Wave Period: N/A\n"
				+ "Wind Direction: N/A\n"
				+ "Wind Speed: N/A\n"
				+ "Wind Gust: N/A\n"
				+ "Air Temperature: N/A\n", result(data));
		assertEquals(R.drawable.onslow_bay, map(data));
	}

	@Test
	public void unmappedNameOrUnknownStationCannotConnect() {
		String[] buoys = {"Sable Island", "Fort Pierce"};
		for (String buoy : buoys) {
			// open rather than tap, since these names need not be list rows.
			GetBuoyData data = fetched(open(buoy));
			assertEquals("Cannot connect RSS!", result(data));
			assertEquals(R.drawable.icon, map(data));
		}
	}

	@Test
	public void cancelShowsCanceledScreenForGood() {
		GetBuoyData data = tap("St. Augustine");
		// Cancel, idle so the cancel is handled, then run the held fetch. Its late result must not
		// replace the canceled screen.
		ShadowDialog.getLatestDialog().cancel();
		shadowOf(Looper.getMainLooper()).idle();
		fetched(data);
		assertEquals("Fetch cancelled.", ((TextView) data.findViewById(R.id.textView1)).getText().toString());
		assertNull(data.findViewById(R.id.result));
	}

	/** Taps the list row with the given text and opens the screen that the tap starts. */
	private GetBuoyData tap(String row) {
		BuoyWatchActivity list = Robolectric.setupActivity(BuoyWatchActivity.class);
		ListView view = list.getListView();
		int position = 0;
		// The loop has no bound, so the requested row must exist.
		while (!row.equals(view.getItemAtPosition(position))) {
			position++;
		}
		view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
		ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
		assertEquals(0, started.requestCode);
		assertEquals(GetBuoyData.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(row, started.intent.getStringExtra("buoy"));
		return Robolectric.buildActivity(GetBuoyData.class, started.intent).setup().get();
	}

	private GetBuoyData open(String buoy) {
		Intent intent = new Intent().putExtra("buoy", buoy);
		return Robolectric.buildActivity(GetBuoyData.class, intent).setup().get();
	}

	/** Runs the held fetch and delivers its result to the screen. */
	private GetBuoyData fetched(GetBuoyData data) {
		// Order matters: runAll does the background work, which posts its completion to the main
		// looper, and only idling delivers that to the screen.
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		return data;
	}

	private static String result(GetBuoyData data) {
		return ((TextView) data.findViewById(R.id.result)).getText().toString();
	}

	private static int map(GetBuoyData data) {
		ImageView image = data.findViewById(R.id.map_image);
		// getCreatedFromResId tells which drawable resource the map background was made from.
		return shadowOf(image.getBackground()).getCreatedFromResId();
	}
}
