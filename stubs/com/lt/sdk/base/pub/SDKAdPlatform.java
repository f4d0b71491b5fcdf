/*
 * Stand-in for the platform SDK's ads (com.lt.sdk.base): ad services are not rebuilt and no ad is drawn.
 * Each call is logged, every ad is ready, an interstitial is closed at once (1002) and a video is
 * watched to the end (1004, rewarded).
 */
package com.lt.sdk.base.pub;

import com.lt.sdk.base.common.log.Log;
import com.lt.sdk.base.listener.IAdListener;
import com.lt.sdk.base.model.AdInstType;
import com.lt.sdk.base.model.AdParams;
import com.lt.sdk.base.model.AdType;

import java.util.ArrayList;
import java.util.List;

public class SDKAdPlatform {
    private static final String TAG = "LTSDK-Ad";
    private static SDKAdPlatform instance;
    private final List<IAdListener> listeners = new ArrayList<>();

    public static synchronized SDKAdPlatform getInstance() {
        if (instance == null) {
            instance = new SDKAdPlatform();
        }
        return instance;
    }

    public void addAdListener(IAdListener listener) {
        listeners.add(listener);
    }

    /** Reports an ad result to each ad listener. */
    public void onAdResult(int code, AdParams params) {
        for (IAdListener listener : listeners) {
            listener.onAdResult(code, params);
        }
    }

    public void showBanner(int pos) {
        Log.d(TAG, "showBanner " + pos);
    }

    public void hideBanner() {
        Log.d(TAG, "hideBanner");
    }

    public void showNativeBig() {
        Log.d(TAG, "showNativeBig");
    }

    public void hideNativeBig() {
        Log.d(TAG, "hideNativeBig");
    }

    public void showFloatIcon(double ratioX, double ratioY) {
        Log.d(TAG, "showFloatIcon " + ratioX + " " + ratioY);
    }

    public void hideFloatIcon() {
        Log.d(TAG, "hideFloatIcon");
    }

    public void showInters() {
        Log.d(TAG, "showInters");
        onAdResult(1002, new AdParams(AdType.Inters, AdInstType.Inters, false, false));
    }

    public void showVideo() {
        Log.d(TAG, "showVideo");
        onAdResult(1004, new AdParams(AdType.Video, AdInstType.Video, true, false));
    }

    public boolean getVideoFlag() {
        return true;
    }

    public boolean getIntersFlag() {
        return true;
    }

    public boolean getNativeBigFlag() {
        return true;
    }

    public boolean getFloatIconFlag() {
        return true;
    }
}
