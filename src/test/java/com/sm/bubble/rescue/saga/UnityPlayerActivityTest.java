package com.sm.bubble.rescue.saga;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {

	@Test
	public void launchShowsPlayer() {
		UnityPlayerActivity activity = Robolectric.setupActivity(UnityPlayerActivity.class);
		assertNotNull(activity.mUnityPlayer.getParent());
	}
}
