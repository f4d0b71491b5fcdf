/* Stand-in for the platform SDK (com.lt.sdk.base): its log, written to android.util.Log. */
package com.lt.sdk.base.common.log;

public class Log {
    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
