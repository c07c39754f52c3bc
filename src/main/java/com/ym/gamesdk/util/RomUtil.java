package com.ym.gamesdk.util;

import android.os.Build;

public class RomUtil {

    /**
     * Whether the device's ROM is the one named, such as "VIVO": the device's maker, in any case.
     */
    public static boolean check(String rom) {
        return rom.equalsIgnoreCase(Build.MANUFACTURER);
    }
}
