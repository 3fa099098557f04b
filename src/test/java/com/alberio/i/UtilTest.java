package com.alberio.i;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private int connectionType(NetworkInfo.DetailedState state, int type, int subType) {
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(state, type, subType, true, state == NetworkInfo.DetailedState.CONNECTED));
		return Util.getConnectionType(app);
	}

	@Test
	public void connectionTypeGivesOpenRtbCodes() {
		NetworkInfo.DetailedState connected = NetworkInfo.DetailedState.CONNECTED;
		assertEquals(2, connectionType(connected, ConnectivityManager.TYPE_WIFI, 0));
		assertEquals(4, connectionType(connected, ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE));
		assertEquals(5, connectionType(connected, ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_HSPAP));
		assertEquals(6, connectionType(connected, ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE));
		assertEquals(0, connectionType(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0));
	}
}
