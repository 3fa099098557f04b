package com.alberio.i;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.UUID;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import adserver.AdServer;
import playservices.PlayServicesApp;

/**
 * The host app's part, on a Robolectric phone with the ad server and Play services stand-ins of stubs/:
 * mvn -q test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { PlayServicesApp.Availability.class, PlayServicesApp.AdvertisingId.class }, instrumentedPackages = { PlayServicesApp.AVAILABILITY, PlayServicesApp.ADVERTISING_ID })
public class HostExample {

	@Test
	public void run() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		AdServer adServer = InnaSDKTest.startOnPhone(app);
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		PackageInfo playServices = new PackageInfo();
		playServices.packageName = PlayServicesApp.PACKAGE;
		shadowOf(app.getPackageManager()).installPackage(playServices);
		ContentResolver settings = app.getContentResolver();
		Settings.Secure.putString(settings, "advertising_id", UUID.randomUUID().toString());
		Settings.Secure.putInt(settings, "limit_ad_tracking", 0);

		IInna inna = new Inna();
		inna.onStart(app);
		Intent started = shadowOf(app).getNextStartedService();
		System.out.println("started: " + started.getComponent().getClassName());
		InnaService service = Robolectric.buildService(InnaService.class, started).create().startCommand(0, 1).get();
		shadowOf(Looper.getMainLooper()).idle();

		for (int i = 0; i < adServer.requests.size(); i++) {
			JSONObject request = adServer.requests.get(i);
			System.out.println("request " + (i + 1) + ": banner " + request.getJSONArray("imp").getJSONObject(0).getJSONObject("banner")
					+ ", test " + request.has("test") + ", device " + request.getJSONObject("device")
					+ "\n  ad server answered HTTP " + adServer.answers.get(i));
		}
		System.out.println("overlay ad shown: " + (ShadowDialog.getLatestDialog() != null));

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
		Field innaSDK = InnaService.class.getDeclaredField("innaSDK");
		innaSDK.setAccessible(true);
		System.out.println("two minutes on: service stopped itself " + shadowOf(service).isStoppedBySelf()
				+ ", its InnaSDK freed " + (innaSDK.get(service) == null));
		adServer.stop();
	}
}
