/*
 * Stand-in for the OpenRTB ad server, not the real ad service: a small HTTP server on this machine.
 * To a bid request whose banner size it holds ads for it answers a bid response built from the request,
 * else HTTP 204; it keeps the requests, its answers and the win notices that it received.
 */
package adserver;

import android.content.Context;
import android.content.pm.PackageManager;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdServer {

	/** Banner sizes it holds ads for: the standard ad sizes */
	private static final int[][] SIZES = { { 320, 50 }, { 300, 250 }, { 728, 90 }, { 320, 480 } };

	public final List<JSONObject> requests = new CopyOnWriteArrayList<>();
	public final List<Integer> answers = new CopyOnWriteArrayList<>();
	public final List<String> winNotices = new CopyOnWriteArrayList<>();

	public final String winAddress;
	private final HttpServer server;

	/**
	 * Starts it at the address that the app's manifest gives the SDK
	 */
	public static AdServer start(Context context) throws Exception {
		return new AdServer(context.getPackageManager().getApplicationInfo(context.getPackageName(),
				PackageManager.GET_META_DATA).metaData.getString("com.alberio.i.AD_SERVER"));
	}

	private AdServer(String address) throws IOException {
		URI uri = URI.create(address);
		winAddress = "http://" + uri.getHost() + ":" + uri.getPort() + "/win";
		server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
		server.createContext(uri.getPath(), this::bid);
		server.createContext("/win", exchange -> {
			winNotices.add(exchange.getRequestURI().toString());
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private void bid(HttpExchange exchange) throws IOException {
		int status = 400;
		byte[] body = new byte[0];
		try {
			JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			requests.add(request);
			JSONObject imp = request.getJSONArray("imp").getJSONObject(0);
			int w = imp.getJSONObject("banner").getInt("w"), h = imp.getJSONObject("banner").getInt("h");
			status = 204;
			for (int[] size : SIZES) {
				if (size[0] == w && size[1] == h) {
					String html = "<html><body style=\"margin:0\"><div style=\"width:" + w + "px;height:" + h + "px;background:#1565c0;color:#ffffff\">Ad "
							+ w + "x" + h + " for " + request.getJSONObject("device").optString("model") + "</div></body></html>";
					JSONObject bid = new JSONObject().put("id", "1").put("impid", imp.getString("id")).put("price", 1.0)
							.put("adm", URLEncoder.encode(html, "UTF-8"))
							.put("nurl", URLEncoder.encode(winAddress + "?id=" + request.getString("id"), "UTF-8"))
							.put("ext", new JSONObject().put("admformat", "html"));
					body = new JSONObject().put("id", request.getString("id"))
							.put("seatbid", new JSONArray().put(new JSONObject().put("bid", new JSONArray().put(bid))))
							.toString().getBytes(StandardCharsets.UTF_8);
					status = 200;
				}
			}
		} catch (JSONException e) {
		}
		answers.add(status);
		exchange.sendResponseHeaders(status, body.length > 0 ? body.length : -1);
		exchange.getResponseBody().write(body);
		exchange.close();
	}
}
