/*
 * Robolectric tests that launch UnityPlayerActivity with a TrackingServer running. The first test
 * checks that the first launch shows the player, sends one GET request line and stores "Done"
 * under "Value" in the SMTracking preferences, and that a second launch sends nothing. The second
 * test checks that a launch with no network leaves that preference unset.
 */
package com.sm.bubble.rescue.saga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import example.tracking.TrackingServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {

	@Test
	public void firstLaunchShowsPlayerAndSendsInstallRequestOnce() throws Exception {
		// The server must exist before the activity starts, because its constructor sets the HTTP
		// proxy properties that route the request to it.
		TrackingServer server = new TrackingServer();
		UnityPlayerActivity activity = Robolectric.setupActivity(UnityPlayerActivity.class);
		assertNotNull(activity.mUnityPlayer.getParent());
		// The full URL appears in the request line because a request sent through an HTTP proxy
		// carries the absolute URI; request waits up to 10 seconds for it.
		assertEquals("GET http://tracking.example/apptracking/index.php?appid=YOUR_APP_ID HTTP/1.1", server.request(10));
		assertEquals("Done", activity.getSharedPreferences("SMTracking", Context.MODE_PRIVATE).getString("Value", null));
		// The second launch sees the stored "Done" value, so no request should arrive within 2
		// seconds.
		Robolectric.setupActivity(UnityPlayerActivity.class);
		assertNull(server.request(2));
	}

	@Test
	public void launchWithoutNetworkStoresNothing() throws Exception {
		new TrackingServer();
		ConnectivityManager connMgr = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		// The active network is marked disconnected before the activity launches, so the launch
		// runs without a connection.
		shadowOf(connMgr.getActiveNetworkInfo()).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
		UnityPlayerActivity activity = Robolectric.setupActivity(UnityPlayerActivity.class);
		assertNull(activity.getSharedPreferences("SMTracking", Context.MODE_PRIVATE).getString("Value", null));
	}
}
