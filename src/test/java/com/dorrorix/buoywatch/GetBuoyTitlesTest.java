package com.dorrorix.buoywatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import android.os.Looper;
import android.widget.TextView;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GetBuoyTitlesTest {

	/**
	 * Measured from 30N 81W, St. Augustine lies about 24 nmi away and Grays Reef about 84 nmi.
	 * Fort Pierce is about 147 nmi south, so it falls outside the 100 nmi radius and is left out.
	 */
	@Rule
	public final BuoyDataStandIn standIn = new BuoyDataStandIn(
			"41012|30.04|-80.53|St. Augustine, FL||",
			"41114|27.55|-80.22|Fort Pierce, FL||",
			"41008|31.40|-80.87|GRAYS REEF||");

	private final GetBuoyTitles titles = Robolectric.setupActivity(GetBuoyTitles.class);

	@Test
	public void titlesListsTheStationsWithin100NauticalMiles() {
		// The count of 3 covers the channel title plus the two station items.
		assertEquals("Number Of Title: 3\nBuoy Watch\n\n"
				+ "Title: Stations within 100 nmi of 30N 81W\n"
				+ "Title: Station 41012 - St. Augustine, FL\n"
				+ "Title: Station 41008 - GRAYS REEF\n"
				+ "--- End Document ---", titles.getBuoyTitleData());
		assertNotNull(titles.findViewById(android.R.id.list));
		assertEquals("", ((TextView) titles.findViewById(R.id.result)).getText().toString());
	}

	@Test
	public void fetchRunsOffTheMainThread() {
		final ProxySelector proxies = ProxySelector.getDefault();
		final Thread[] connecting = new Thread[1];
		// The wrapper records the thread on which the connection asks for a proxy, then defers to
		// the saved selector. The finally block restores that selector for later tests.
		ProxySelector.setDefault(new ProxySelector() {
			@Override
			public List<Proxy> select(URI uri) {
				connecting[0] = Thread.currentThread();
				return proxies.select(uri);
			}

			@Override
			public void connectFailed(URI uri, SocketAddress address, IOException e) {
				proxies.connectFailed(uri, address, e);
			}
		});
		try {
			titles.getBuoyTitleData();
		} finally {
			ProxySelector.setDefault(proxies);
		}
		assertNotNull(connecting[0]);
		// The connection must have been made on a thread other than the main looper's.
		assertNotSame(Looper.getMainLooper().getThread(), connecting[0]);
	}

	@Test
	public void unreachableServerReturnsNothingAndSaysSo() {
		standIn.after();
		assertEquals("", titles.getBuoyTitleData());
		assertEquals("Cannot connect RSS!", ((TextView) titles.findViewById(R.id.result)).getText().toString());
	}
}
