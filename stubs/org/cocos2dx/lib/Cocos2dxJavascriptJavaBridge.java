/*
 * Stand-in for the Cocos2d-x engine's Java-to-JS bridge (the engine is not rebuilt here): no JS
 * runs, so the script it is given is logged.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String script) {
        Log.i("Cocos2dxJavascriptJavaBridge", script);
    }
}
