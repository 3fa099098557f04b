package com.alberio.i;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Asks the OpenRTB ad server that the manifest names for an ad; hands on the response, or null where none came
 */
final class NetworkThread extends AsyncTask<Void, Void, String> {

	private static final String AD_SERVER = "com.alberio.i.AD_SERVER";

	private final Context context;
	private final AsyncTaskCompleteListener<String> callback;
	private final long delayMillis;

	public NetworkThread(Context ctx, AsyncTaskCompleteListener<String> cb, long delay) {
		this.context = ctx;
		this.callback = cb;
		this.delayMillis = delay;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (callback != null) {
			callback.onTaskComplete(result);
		}
	}

	@Override
	protected String doInBackground(Void... params) {

		String ret = null;

		try {
			Thread.sleep(delayMillis);
			String server = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString(AD_SERVER);
			HttpURLConnection conn = (HttpURLConnection) new URL(server).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json");
			conn.setRequestProperty("x-openrtb-version", "2.5");
			OutputStream out = conn.getOutputStream();
			out.write(bidRequest().toString().getBytes("UTF-8"));
			out.close();
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream in = conn.getInputStream();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) != -1;) {
					body.write(buffer, 0, n);
				}
				in.close();
				ret = body.toString("UTF-8");
			}
			conn.disconnect();
		} catch (Throwable th) {
			Util.printError("NetworkThread", th);
		}
		return ret;
	}

	/**
	 * OpenRTB 2 bid request for one interstitial, with what Util knows of the device
	 */
	private JSONObject bidRequest() throws Exception {

		Util.getScreenSize(context); // sets the orientation
		JSONObject device = new JSONObject()
				.put("ua", Util.getUserAgent())
				.put("didmd5", Util.getImei())
				.put("make", Util.getManufacturer())
				.put("model", Util.getPhoneModel())
				.put("os", "android")
				.put("osv", Util.getAndroidVersion())
				.put("w", Util.getDisplayWidth(context))
				.put("h", Util.getDisplayHeight(context))
				.put("pxratio", Double.parseDouble(Util.getScreenDensity(context)))
				.put("ppi", Integer.parseInt(Util.getDPI(context)))
				.put("language", Util.getLanguage())
				.put("connectiontype", Util.getConnectionType(context))
				.put("devicetype", Util.isTablet(context) ? 5 : 4)
				.put("ext", new JSONObject()
						.put("orientation", Util.getOrientation())
						.put("date", Util.getDate())
						.put("networksubtype", Util.getNetworkSubType(context))
						.put("nonmarket", Util.canInstallNonMarket(context)));
		if (Util.getAdvID() != null) {
			device.put("ifa", Util.getAdvID()).put("lmt", Util.getAdOpt());
		}
		JSONObject banner = new JSONObject()
				.put("w", SetPreferences.getBannerWidth(context))
				.put("h", SetPreferences.getBannerHeight(context));
		JSONObject request = new JSONObject()
				.put("id", UUID.randomUUID().toString())
				.put("imp", new JSONArray().put(new JSONObject().put("id", "1").put("instl", 1).put("banner", banner)))
				.put("app", new JSONObject().put("name", Util.getAppName(context)))
				.put("device", device);
		if (OverlayAdDialog.test_mode) {
			request.put("test", 1);
		}
		return request;
	}
}
