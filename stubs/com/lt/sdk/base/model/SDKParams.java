/* Stand-in for the platform SDK (com.lt.sdk.base): the SDK parameters that the app ships, values as text. */
package com.lt.sdk.base.model;

import android.os.Bundle;

public class SDKParams {
    private final Bundle params;

    public SDKParams(Bundle params) {
        this.params = params;
    }

    public boolean contains(String key) {
        return params.containsKey(key);
    }

    public String getString(String key) {
        Object value = params.get(key);
        return value == null ? null : value.toString();
    }
}
