/* Stand-in for the platform SDK (com.lt.sdk.base): holds the Application that SDKPlatform.initSDK was given. */
package com.lt.sdk.base.app;

import android.app.Application;

public class ApplicationHolder {
    private static Application currApplication;

    public static Application getCurrApplication() {
        return currApplication;
    }

    public static void setCurrApplication(Application application) {
        currApplication = application;
    }
}
