package com.alberio.i;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import com.adsdk.C;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import adserver.AdServer;
import playservices.PlayServicesApp;

@RunWith(RobolectricTestRunner.class)
public class InnaSDKTest {

	static final String IMEI = "356938035643809";

	private Application app;
	private AdServer adServer;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		adServer = startOnPhone(app);
		SetPreferences.bannerSize = null;
	}

	/**
	 * Gives the device the manifest's permissions and an IMEI, runs AsyncTasks as they are started, and starts the ad server
	 */
	static AdServer startOnPhone(Application app) throws Exception {
		shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
				Manifest.permission.READ_PHONE_STATE, Manifest.permission.SYSTEM_ALERT_WINDOW);
		shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId(IMEI);
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		return AdServer.start(app);
	}

	@After
	public void tearDown() {
		adServer.stop();
	}

	@Test
	public void asksForTheDisplaySizeThenOnceMoreAtAnotherSize() throws Exception {
		new InnaSDK(app, true);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(2, adServer.requests.size());
		JSONObject first = adServer.requests.get(0), second = adServer.requests.get(1);
		JSONObject device = first.getJSONObject("device");
		assertEquals(Util.convertToMD5(IMEI), device.getString("didmd5"));
		assertEquals(Build.MODEL, device.getString("model"));
		assertEquals("android", device.getString("os"));
		assertEquals(Util.getConnectionType(app), device.getInt("connectiontype"));
		assertEquals(1, first.getInt("test"));
		JSONObject banner = first.getJSONArray("imp").getJSONObject(0).getJSONObject("banner");
		assertEquals(Util.getDisplayWidth(app), banner.getInt("w"));
		assertEquals(Util.getDisplayHeight(app), banner.getInt("h"));
		assertNotEquals(banner.toString(), second.getJSONArray("imp").getJSONObject(0).getJSONObject("banner").toString());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	@Config(shadows = { PlayServicesApp.Availability.class, PlayServicesApp.AdvertisingId.class }, instrumentedPackages = { PlayServicesApp.AVAILABILITY, PlayServicesApp.ADVERTISING_ID })
	public void requestCarriesTheAdvertisingIdWherePlayServicesAre() throws Exception {
		new InnaSDK(app, false);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, adServer.requests.size());
		assertFalse(adServer.requests.get(0).getJSONObject("device").has("ifa"));

		PackageInfo playServices = new PackageInfo();
		playServices.packageName = PlayServicesApp.PACKAGE;
		shadowOf(app.getPackageManager()).installPackage(playServices);
		Settings.Secure.putString(app.getContentResolver(), "advertising_id", "38400000-8cf0-11bd-b23e-10b96e40000d");
		Settings.Secure.putInt(app.getContentResolver(), "limit_ad_tracking", 1);
		new InnaSDK(app, false);
		shadowOf(Looper.getMainLooper()).idle();
		JSONObject device = adServer.requests.get(2).getJSONObject("device");
		assertEquals("38400000-8cf0-11bd-b23e-10b96e40000d", device.getString("ifa"));
		assertEquals(1, device.getInt("lmt"));
	}

	@Test
	public void noRequestWithoutPermissionsOrImei() {
		shadowOf(app).denyPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
		new InnaSDK(app, false);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, adServer.requests.size());

		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
		shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId(null);
		new InnaSDK(app, false);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, adServer.requests.size());
	}

	@Test
	public void nothingWithoutPlayServicesMetaData() {
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData.remove("com.google.android.gms.version");
		new InnaSDK(app, false);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, adServer.requests.size());
	}

	@Test
	public void overlayAdShowsAdmSendsWinNoticeAndFreesItself() throws Exception {
		OverlayAdDialog.adm = "<p>ad</p>";
		OverlayAdDialog.nurl = adServer.winAddress + "?id=1";
		OverlayAdDialog ad = new OverlayAdDialog(app, C.getSmartR());
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(ad.isShowing());
		assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, ad.getWindow().getAttributes().type);
		WebView web = (WebView) ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("<p>ad</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
		for (int i = 0; i < 100 && adServer.winNotices.isEmpty(); i++) {
			Thread.sleep(50);
		}
		assertEquals("/win?id=1", adServer.winNotices.get(0));

		ad.freeMemory();
		assertFalse(ad.isShowing());
	}
}
