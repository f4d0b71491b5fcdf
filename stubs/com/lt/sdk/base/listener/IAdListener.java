/* Stand-in for the platform SDK (com.lt.sdk.base): the listener that SDKAdPlatform reports ad results to. */
package com.lt.sdk.base.listener;

import com.lt.sdk.base.model.AdParams;

public interface IAdListener {
    void onAdResult(int code, AdParams params);
}
