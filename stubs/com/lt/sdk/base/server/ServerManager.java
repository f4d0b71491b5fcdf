/*
 * Stand-in for the platform SDK's (com.lt.sdk.base) server side: the game's server is not rebuilt. It
 * keeps the signed-in user's token and reads the SDK parameters from the manifest's meta-data.
 */
package com.lt.sdk.base.server;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.lt.sdk.base.app.ApplicationHolder;
import com.lt.sdk.base.model.SDKParams;
import com.lt.sdk.base.verify.UToken;

public class ServerManager {
    private static ServerManager instance;
    private UToken uToken;

    public static synchronized ServerManager getInstance() {
        if (instance == null) {
            instance = new ServerManager();
        }
        return instance;
    }

    public UToken getUToken() {
        return uToken;
    }

    public void setUToken(UToken uToken) {
        this.uToken = uToken;
    }

    /** The manifest's application meta-data; null where there is none. */
    public SDKParams getSDKParams() {
        Application app = ApplicationHolder.getCurrApplication();
        try {
            Bundle metaData = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData == null ? null : new SDKParams(metaData);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
