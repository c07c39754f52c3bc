/*
 * Checks ConfUtil against the app's assets/conf.properties under Robolectric: the banner id, the
 * interstitial positions and the video positions, including a position the settings do not set.
 */
package com.ym.gamesdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ConfUtilTest {

    @Test
    public void readsTheShippedSettingsAndLacksWhatTheyLack() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("banner_1", ConfUtil.getBannerPositionId(context));
        Map<Integer, String> interstitials = ConfUtil.getInterstitialPositions(context);
        // Exactly two interstitial.N keys are expected, so any further key in the settings fails
        // this.
        assertEquals(2, interstitials.size());
        assertEquals("interstitial_2", interstitials.get(2));
        Map<Integer, String> videos = ConfUtil.getRewardVideoPositions(context);
        assertEquals("video_1", videos.get(1));
        // With no video.2 key the map has no entry, so the lookup gives null rather than an empty
        // id.
        assertNull(videos.get(2));
    }
}
