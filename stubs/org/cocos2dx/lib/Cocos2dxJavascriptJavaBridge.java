/*
 * Stand-in for the engine's script bridge: there is no script engine, so each script is logged under
 * one tag, where what reaches the game can be read.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJSBridge";

    public static void evalString(String script) {
        Log.i(TAG, script);
    }
}
