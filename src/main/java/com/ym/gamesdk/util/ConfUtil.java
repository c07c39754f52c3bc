package com.ym.gamesdk.util;

import android.content.Context;

import com.gamesdk.common.utils.DebugUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Reads the ad positions from the app's settings, assets/conf.properties: "banner" gives the
 * banner's position id, "interstitial.N" and "video.N" the id of the game's position N.
 */
public class ConfUtil {

    private static final String TAG = "ConfUtil";

    private static final String CONF_FILE = "conf.properties";

    /**
     * The banner's position id, or "" when the settings give none.
     */
    public static String getBannerPositionId(Context context) {
        return load(context).getProperty("banner", "");
    }

    /**
     * Interstitial positions: position number -> position id.
     */
    public static Map<Integer, String> getInterstitialPositions(Context context) {
        return getPositions(context, "interstitial.");
    }

    /**
     * Rewarded video positions: position number -> position id.
     */
    public static Map<Integer, String> getRewardVideoPositions(Context context) {
        return getPositions(context, "video.");
    }

    private static Map<Integer, String> getPositions(Context context, String prefix) {
        Properties conf = load(context);
        Map<Integer, String> positions = new HashMap<>();
        for (String key : conf.stringPropertyNames()) {
            if (key.startsWith(prefix)) {
                positions.put(Integer.valueOf(key.substring(prefix.length())), conf.getProperty(key));
            }
        }
        return positions;
    }

    private static Properties load(Context context) {
        Properties conf = new Properties();
        try (InputStream in = context.getAssets().open(CONF_FILE)) {
            conf.load(in);
        } catch (IOException e) {
            DebugUtil.e(TAG, e.getMessage());
        }
        return conf;
    }
}
