/*
 * Stand-in for the device's Google Play services app, which a Robolectric device has not: Robolectric shadows of
 * the real client library's calls into it (GooglePlayServicesUtil asks GooglePlayServicesUtilLight). Play services
 * are there when the package com.google.android.gms is installed on the device; the advertising ID and the
 * limit-ad-tracking flag are the device's settings ("advertising_id", "limit_ad_tracking" in Settings.Secure).
 * Use with @Config(shadows = { PlayServicesApp.Availability.class, PlayServicesApp.AdvertisingId.class },
 * instrumentedPackages = { PlayServicesApp.AVAILABILITY, PlayServicesApp.ADVERTISING_ID }): only these classes,
 * as instrumenting GooglePlayServicesUtil needs androidx.
 */
package playservices;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtilLight;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public class PlayServicesApp {

	public static final String PACKAGE = "com.google.android.gms";
	public static final String AVAILABILITY = "com.google.android.gms.common.GooglePlayServicesUtilLight";
	public static final String ADVERTISING_ID = "com.google.android.gms.ads.identifier.AdvertisingIdClient";

	@Implements(GooglePlayServicesUtilLight.class)
	public static class Availability {

		@Implementation
		protected static int isGooglePlayServicesAvailable(Context context) {
			try {
				context.getPackageManager().getPackageInfo(PACKAGE, 0);
				return ConnectionResult.SUCCESS;
			} catch (PackageManager.NameNotFoundException e) {
				return ConnectionResult.SERVICE_MISSING;
			}
		}
	}

	@Implements(AdvertisingIdClient.class)
	public static class AdvertisingId {

		@Implementation
		protected static AdvertisingIdClient.Info getAdvertisingIdInfo(Context context) {
			ContentResolver resolver = context.getContentResolver();
			return new AdvertisingIdClient.Info(Settings.Secure.getString(resolver, "advertising_id"),
					Settings.Secure.getInt(resolver, "limit_ad_tracking", 0) != 0);
		}
	}
}
