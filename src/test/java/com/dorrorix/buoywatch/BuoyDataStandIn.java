package com.dorrorix.buoywatch;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.rules.ExternalResource;

import stubs.BuoyDataServer;

/**
 * Starts the buoy data server's stand-in on a free loopback port with the given station lines and
 * points the app's unchanged URLs at it through the JVM's proxy settings.
 */
public class BuoyDataStandIn extends ExternalResource {

	private final List<String> stations;
	private HttpServer server;

	public BuoyDataStandIn(String... stations) {
		this(Arrays.asList(stations));
	}

	public BuoyDataStandIn(List<String> stations) {
		this.stations = stations;
	}

	@Override
	public void before() throws IOException {
		// BuoyDataServer.start reads its stations from a file, so the lines are written out first;
		// deleteOnExit removes the file only when the JVM ends.
		Path data = Files.createTempFile("buoys", ".txt");
		Files.write(data, stations);
		data.toFile().deleteOnExit();
		// Port 0 takes any free port; the port actually bound is read back from the server below.
		server = BuoyDataServer.start(0, data);
		// These are JVM-wide properties, so every plain-HTTP connection in the test JVM goes to
		// this server from here on.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	/** Stops the server; the proxy settings stay, so the app finds nothing listening. */
	@Override
	public void after() {
		server.stop(0);
	}
}
