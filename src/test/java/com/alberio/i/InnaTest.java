package com.alberio.i;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adserver.AdServer;

@RunWith(RobolectricTestRunner.class)
public class InnaTest {

	@Test
	public void onStartReachesTheAdServerAndTheServiceStopsItself() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		AdServer adServer = InnaSDKTest.startOnPhone(app);

		IInna inna = new Inna();
		inna.onStart(app);
		Intent started = shadowOf(app).getNextStartedService();
		InnaService service = Robolectric.buildService(InnaService.class, started).create().startCommand(0, 1).get();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(adServer.requests.isEmpty());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
		assertTrue(shadowOf(service).isStoppedBySelf());
		adServer.stop();
	}
}
