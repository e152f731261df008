package com.dorrorix.buoywatch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start. Robolectric, its host, launches the activity that the manifest names as
 * launcher, and this prints what the screens show: the list, the list after an optional filter,
 * and, for the tapped buoy, the toast, the started screen, then the readings and the map image.
 * The buoy data server's stand-in serves stubs/buoys.txt. Surefire's patterns skip this class;
 * start it with: mvn test -Dtest=BuoyWatchStart -Dbuoy="St. Augustine" [-Dfilter=St]
 */
@RunWith(RobolectricTestRunner.class)
public class BuoyWatchStart {

	@Test
	public void start() throws Exception {
		// The path is relative to the working directory. The rule's before and after are called by
		// hand here because it is not registered as a @Rule.
		BuoyDataStandIn standIn = new BuoyDataStandIn(Files.readAllLines(Path.of("stubs", "buoys.txt")));
		standIn.before();
		try {
			// Either property is null when not given with -D. A null filter skips filtering, and a
			// null buoy stops after the list is printed.
			run(System.getProperty("filter"), System.getProperty("buoy"));
		} finally {
			standIn.after();
		}
	}

	private void run(String filter, String buoy) throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The launcher class comes from the manifest rather than from a name written here. The
		// cast on the next line throws ClassCastException if that launcher is not
		// BuoyWatchActivity.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		BuoyWatchActivity list = (BuoyWatchActivity) Robolectric.buildActivity(launcher, launch).setup().get();
		ListView rows = list.getListView();
		print("Buoy Watch list", rows);
		if (filter != null) {
			rows.setFilterText(filter);
			idle();
			print("After typing \"" + filter + "\"", rows);
		}
		if (buoy == null) {
			return;
		}
		// Matching is exact, so a row with a trailing space must be named with it. Every matching
		// row is clicked, but only one started screen is read below.
		for (int position = 0; position < rows.getCount(); position++) {
			if (buoy.equals(rows.getItemAtPosition(position))) {
				rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, position);
			}
		}
		ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
		// Null when no row equalled the requested name, so nothing was started.
		if (started == null) {
			System.out.println("No row reads \"" + buoy + "\"");
			return;
		}
		System.out.println("Tapped \"" + started.intent.getStringExtra("buoy") + "\": started "
				+ started.intent.getComponent().getShortClassName() + " (request code " + started.requestCode + ")");
		// Robolectric records started activities without launching them, so the results screen is
		// built here from the recorded intent.
		Activity screen = Robolectric.buildActivity(GetBuoyData.class, started.intent).setup().get();
		System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
		Dialog dialog = ShadowDialog.getLatestDialog();
		System.out.println("Dialog: " + shadowOf((ProgressDialog) dialog).getMessage());
		for (int waited = 0; dialog.isShowing() && waited < 300; waited++) {
			Thread.sleep(100);
			idle();
		}
		TextView result = screen.findViewById(R.id.result);
		// The canceled screen has no result view, the same case GetBuoyDataTest's cancel test
		// checks.
		if (result == null) {
			System.out.println("Screen: canceled");
			return;
		}
		System.out.println("Readings:\n" + result.getText());
		Drawable map = screen.findViewById(R.id.map_image).getBackground();
		// getCreatedFromResId gives the drawable's resource id, printed as its entry name.
		System.out.println("Map image: " + screen.getResources().getResourceEntryName(shadowOf(map).getCreatedFromResId()));
	}

	private static void print(String heading, ListView rows) {
		System.out.println(heading + " (" + rows.getCount() + " rows):");
		for (int position = 0; position < rows.getCount(); position++) {
			System.out.println("  " + rows.getItemAtPosition(position));
		}
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
