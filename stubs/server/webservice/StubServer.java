/*
 * Replacement for the app's web service, which is not to be had here. It serves what the app asks
 * for, from data.tsv and the images in img/ beside it, and keeps the counts that the app changes
 * in memory. The app keeps its own addresses and reaches this server through the JVM's proxy
 * setting (http.proxyHost=127.0.0.1, http.proxyPort=this port), so requests come in absolute form
 * and are routed by the last part of their path.
 *
 * Start, from the project folder: java stubs/server/webservice/StubServer.java [port]
 */
package webservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer implements HttpHandler {

	static final String DIR = "stubs/server/webservice/";
	/** Indexes into an image's counts. */
	public static final int LIKE = 0, DISLIKE = 1, FAVORITES = 2, SHARES = 3;

	private final Map<String, String> categories = new LinkedHashMap<String, String>();
	private final List<String[]> images = new ArrayList<String[]>();
	private final Map<String, int[]> counts = new LinkedHashMap<String, int[]>();
	private String[] ad;
	private HttpServer server;
	/** Where uploaded images are kept. */
	public final Path uploads;

	public StubServer() throws IOException {
		for (String line : Files.readAllLines(Paths.get(DIR + "data.tsv"))) {
			String[] f = line.split("\t");
			if (f[0].equals("category")) {
				categories.put(f[1], f[2]);
			} else if (f[0].equals("image")) {
				images.add(f);
				counts.put(f[1], new int[] { Integer.parseInt(f[4]), Integer.parseInt(f[5]),
						Integer.parseInt(f[6]), Integer.parseInt(f[7]) });
			} else if (f[0].equals("ad")) {
				ad = f;
			}
		}
		uploads = Files.createTempDirectory("uploads");
	}

	public static StubServer start(int port) throws IOException {
		StubServer stub = new StubServer();
		stub.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		stub.server.createContext("/", stub);
		stub.server.setExecutor(Executors.newFixedThreadPool(4));
		stub.server.start();
		return stub;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public synchronized int count(int imageId, int which) {
		return counts.get("" + imageId)[which];
	}

	public static void main(String[] args) throws IOException {
		StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
		System.out.println("web service replacement on 127.0.0.1:" + stub.port()
				+ ", uploads kept in " + stub.uploads);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String query = exchange.getRequestURI().getQuery();
		String value = query == null ? "" : query.substring(query.indexOf('=') + 1);
		String base = "http://" + exchange.getRequestHeaders().getFirst("Host")
				+ path.substring(0, path.lastIndexOf('/') + 1);
		String name = path.substring(path.lastIndexOf('/') + 1);
		if (path.contains("/img/") && Files.isRegularFile(Paths.get(DIR + "img/" + name))) {
			send(exchange, 200, "image/jpeg", Files.readAllBytes(Paths.get(DIR + "img/" + name)));
		} else if (name.equals("main.php")) {
			sendJson(exchange, categoriesJson(base));
		} else if (name.equals("images.php")) {
			sendJson(exchange, imagesJson(base, value, null));
		} else if (name.equals("favorites.php")) {
			sendJson(exchange, imagesJson(base, null, Arrays.asList(value.split(","))));
		} else if (name.equals("ads.php")) {
			sendJson(exchange, "{\"images\":[[" + quote(base + "img/" + ad[1]) + ","
					+ quote(ad[2]) + "]]}");
		} else if (name.equals("upload.php") && exchange.getRequestMethod().equals("POST")) {
			Files.write(uploads.resolve(System.nanoTime() + ".jpg"),
					exchange.getRequestBody().readAllBytes());
			sendJson(exchange, "{\"success\":1}");
		} else if (name.matches("(like|dislike|favorite|share)\\.php") && counts.containsKey(value)) {
			synchronized (this) {
				counts.get(value)[Arrays.asList("like.php", "dislike.php", "favorite.php",
						"share.php").indexOf(name)]++;
			}
			sendJson(exchange, "{\"success\":1}");
		} else {
			send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
		}
	}

	private synchronized String categoriesJson(String base) {
		StringBuilder json = new StringBuilder("[");
		for (Map.Entry<String, String> category : categories.entrySet()) {
			StringBuilder thumbs = new StringBuilder();
			int total = 0;
			for (String[] image : images) {
				if (image[2].equals(category.getKey())) {
					thumbs.append(total++ == 0 ? "" : ",").append("{\"thumb\":")
							.append(quote(base + "img/" + image[3])).append("}");
				}
			}
			json.append(json.length() > 1 ? "," : "").append("{\"cat_id\":")
					.append(category.getKey()).append(",\"cat_name\":")
					.append(quote(category.getValue())).append(",\"total\":\"").append(total)
					.append("\",\"images\":[").append(thumbs).append("]}");
		}
		return json.append("]").toString();
	}

	/** The images of one category, or those whose ids are listed. */
	private synchronized String imagesJson(String base, String categoryId, List<String> ids) {
		StringBuilder json = new StringBuilder("{\"images\":[");
		boolean first = true;
		for (String[] image : images) {
			if (image[2].equals(categoryId) || (ids != null && ids.contains(image[1]))) {
				int[] c = counts.get(image[1]);
				String url = quote(base + "img/" + image[3]);
				json.append(first ? "" : ",").append("[").append(image[1]).append(",")
						.append(url).append(",").append(url).append(",").append(c[LIKE])
						.append(",").append(c[DISLIKE]).append(",").append(c[SHARES])
						.append(",").append(image[2]).append(",").append(c[FAVORITES])
						.append(",").append(quote(image[8])).append("]");
				first = false;
			}
		}
		return json.append("]}").toString();
	}

	private static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	private static void sendJson(HttpExchange exchange, String json) throws IOException {
		send(exchange, 200, "application/json; charset=utf-8",
				json.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body)
			throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

}
