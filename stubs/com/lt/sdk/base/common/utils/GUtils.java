/* Replacement for the platform SDK's (com.lt.sdk.base) device helpers: the active network's type name. */
package com.lt.sdk.base.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class GUtils {
    /** The active network's type name, such as WIFI or MOBILE; empty where there is no active network. */
    public static String getNetWorkTypeName(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info == null ? "" : info.getTypeName();
    }
}
