/*
 * Stand-in for the buoy data center's feed server, which no machine here can reach. It serves
 * each station's latest-observations feed (GET /data/latest_obs/<id>.rss) and the station search
 * (GET /rss/ndbc_obs_search.php?lat=30N&lon=81W&radius=100, radius in nautical miles) as RSS 2.0,
 * built from a plain data file. The app reaches it through http.proxyHost and http.proxyPort.
 *
 * Run: java stubs/BuoyDataServer.java <port> <data file>
 *
 * Data file: one station a line, fields split by '|': id|latitude|longitude|name|observation
 * time|Label: value|Label: value|... Latitude and longitude are signed decimal degrees; the
 * observation time may be empty and any reading may be left out. Lines starting with # are skipped.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;

public class BuoyDataServer {

	static final String FEED_PATH = "/data/latest_obs/";
	static final double EARTH_RADIUS_NM = 3440.065;

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), Path.of(args[1]));
		System.out.println("Buoy data stand-in on 127.0.0.1:" + server.getAddress().getPort());
	}

	/** Starts the server on the loopback address; port 0 takes a free one. */
	public static HttpServer start(int port, Path data) throws IOException {
		Map<String, String[]> stations = new LinkedHashMap<>();
		for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
			if (!line.isBlank() && !line.startsWith("#")) {
				String[] fields = line.split("\\|", -1);
				stations.put(fields[0], fields);
			}
		}
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext(FEED_PATH, exchange -> {
			String file = exchange.getRequestURI().getPath().substring(FEED_PATH.length());
			String[] station = file.endsWith(".rss") ? stations.get(file.substring(0, file.length() - 4)) : null;
			reply(exchange, station == null ? 404 : 200, station == null ? "No such station" : feed(station));
		});
		server.createContext("/rss/ndbc_obs_search.php", exchange -> {
			try {
				reply(exchange, 200, search(stations, exchange.getRequestURI().getQuery()));
			} catch (RuntimeException e) {
				reply(exchange, 400, "Give lat, lon and radius, as in lat=30N&lon=81W&radius=100");
			}
		});
		server.start();
		return server;
	}

	/** One station's feed: a channel with one item whose description holds the readings. */
	static String feed(String[] station) {
		String now = DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC));
		StringBuilder rss = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\">\n<channel>\n")
				.append("<title>Latest observations of station ").append(escape(station[0])).append("</title>\n")
				.append("<description>Latest observations from one buoy</description>\n")
				.append("<link>http://www.ndbc.noaa.gov").append(FEED_PATH).append(escape(station[0])).append(".rss</link>\n")
				.append("<pubDate>").append(now).append("</pubDate>\n<item>\n<pubDate>").append(now).append("</pubDate>\n")
				.append("<title>").append(title(station)).append("</title>\n<description>\n");
		// Each line in a CDATA section of its own, so that a parser hands the app one line at a time.
		if (!station[4].isEmpty()) {
			rss.append("<![CDATA[<strong>").append(station[4]).append("</strong><br />]]>\n");
		}
		for (int i = 5; i < station.length; i++) {
			String[] reading = station[i].split(":\\s*", 2);
			rss.append("<![CDATA[<strong>").append(reading[0]).append(":</strong> ")
					.append(reading[1].replace("\u00b0", "&#176;")).append("<br />]]>\n");
		}
		return rss.append("</description>\n</item>\n</channel>\n</rss>\n").toString();
	}

	/** The stations within the radius (nautical miles) of the point, great-circle distance. */
	static String search(Map<String, String[]> stations, String query) {
		Map<String, String> params = new LinkedHashMap<>();
		for (String pair : query.split("&")) {
			String[] parts = pair.split("=", 2);
			params.put(parts[0], parts[1]);
		}
		double lat = degrees(params.get("lat"), 'S');
		double lon = degrees(params.get("lon"), 'W');
		double radius = Double.parseDouble(params.get("radius"));
		StringBuilder rss = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\">\n<channel>\n")
				.append("<title>Stations within ").append(escape(params.get("radius"))).append(" nmi of ")
				.append(escape(params.get("lat"))).append(' ').append(escape(params.get("lon"))).append("</title>\n");
		for (String[] station : stations.values()) {
			if (distance(lat, lon, Double.parseDouble(station[1]), Double.parseDouble(station[2])) <= radius) {
				rss.append("<item>\n<title>").append(title(station)).append("</title>\n</item>\n");
			}
		}
		return rss.append("</channel>\n</rss>\n").toString();
	}

	/** "30N" is 30, "81W" is -81. */
	static double degrees(String value, char negative) {
		char hemisphere = Character.toUpperCase(value.charAt(value.length() - 1));
		double number = Double.parseDouble(Character.isLetter(hemisphere) ? value.substring(0, value.length() - 1) : value);
		return hemisphere == negative ? -number : number;
	}

	static double distance(double lat1, double lon1, double lat2, double lon2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLon = Math.toRadians(lon2 - lon1);
		double a = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
		return 2 * EARTH_RADIUS_NM * Math.asin(Math.sqrt(a));
	}

	static String title(String[] station) {
		return escape("Station " + station[0] + " - " + station[3]);
	}

	static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	static void reply(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", status == 200 ? "application/rss+xml; charset=UTF-8" : "text/plain; charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
