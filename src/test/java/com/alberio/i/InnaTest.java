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

		// started again while running: the two minutes count from the last start
		service = Robolectric.buildService(InnaService.class, started).create().startCommand(0, 1).get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
		service.onStartCommand(started, 0, 2);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1).plusSeconds(30));
		assertFalse(shadowOf(service).isStoppedBySelf());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertTrue(shadowOf(service).isStoppedBySelf());
		adServer.stop();
	}
}
