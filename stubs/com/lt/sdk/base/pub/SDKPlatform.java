/*
 * Stand-in for the platform SDK (com.lt.sdk.base): sign-in, billing, the game's server, analytics and
 * remote config are not rebuilt. Sign-in is a local guest, pay answers unpaid, the cloud archive is
 * kept on the device, remote config is the defaults the app ships, and everything else is logged.
 */
package com.lt.sdk.base.pub;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lt.sdk.base.app.ApplicationHolder;
import com.lt.sdk.base.common.log.Log;
import com.lt.sdk.base.common.utils.StoreUtils;
import com.lt.sdk.base.listener.IArchiveListener;
import com.lt.sdk.base.listener.ISDKListener;
import com.lt.sdk.base.model.PayParams;
import com.lt.sdk.base.model.UserInfo;
import com.lt.sdk.base.server.ServerManager;
import com.lt.sdk.base.verify.UToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SDKPlatform {
    private static final String TAG = "LTSDK";
    private static final String ARCHIVE_KEY = "cloudArchive";
    private static final String REMOTE_CONFIG_DEFAULTS = "remote_config.json";
    private static SDKPlatform instance;
    private final List<ISDKListener> listeners = new ArrayList<>();
    private Activity mainActivity;
    private boolean loginFails;
    private boolean paid;

    public static synchronized SDKPlatform getInstance() {
        if (instance == null) {
            instance = new SDKPlatform();
        }
        return instance;
    }

    public void addSDKListener(ISDKListener listener) {
        listeners.add(listener);
    }

    public void onResult(int code, String text) {
        for (ISDKListener listener : listeners) {
            listener.onResult(code, text);
        }
    }

    /** Keeps the activity and its Application, then signs in a local guest (70), or fails (80). */
    public void initSDK(Activity activity, Bundle params) {
        Log.d(TAG, "initSDK");
        mainActivity = activity;
        ApplicationHolder.setCurrApplication(activity.getApplication());
        int code = 80;
        if (!loginFails) {
            ServerManager.getInstance().setUToken(new UToken("guest-" + UUID.randomUUID()));
            code = 70;
        }
        for (ISDKListener listener : listeners) {
            listener.onLoginResult(code, new UserInfo());
        }
    }

    /** For tests: makes the next sign-ins fail. */
    public void setLoginFails(boolean loginFails) {
        this.loginFails = loginFails;
    }

    public Activity getMainActivity() {
        return mainActivity;
    }

    public void onStart() {
        Log.d(TAG, "onStart");
    }

    public void onResume() {
        Log.d(TAG, "onResume");
    }

    public void onPause() {
        Log.d(TAG, "onPause");
    }

    public void onStop() {
        Log.d(TAG, "onStop");
    }

    public void onRestart() {
        Log.d(TAG, "onRestart");
    }

    public void onDestroy() {
        Log.d(TAG, "onDestroy");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data);
    }

    public void exit(Runnable callback) {
        Log.d(TAG, "exit");
        callback.run();
    }

    /** For tests: makes pay answer paid (110). */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    /** Billing stand-in: makes a new order and answers unpaid (111) unless a test set it paid (110). */
    public void pay(PayParams params) {
        String orderId = UUID.randomUUID().toString();
        Log.d(TAG, "pay " + orderId + ": " + params.getProductId() + ", " + params.getProductName() + ", "
                + params.getProductDesc() + ", " + params.getPrice());
        String order = pair("orderId", orderId, "productId", params.getProductId()).toString();
        for (ISDKListener listener : listeners) {
            listener.onPayResult(paid ? 110 : 111, order);
        }
    }

    public void consumeOrder(String orderId) {
        Log.d(TAG, "consumeOrder " + orderId);
    }

    public void setArchive(String data, long version, IArchiveListener listener) {
        StoreUtils.putString(ApplicationHolder.getCurrApplication(), ARCHIVE_KEY, pair("archive", data, "version", version).toString());
        listener.onArchiveResult(170, null);
    }

    /** Answers 190 with the kept archive, or 200 with nothing where none is kept. */
    public void getArchive(IArchiveListener listener) {
        String kept = StoreUtils.getString(ApplicationHolder.getCurrApplication(), ARCHIVE_KEY);
        JSONObject archive = null;
        try {
            archive = kept == null ? null : new JSONObject(kept);
        } catch (JSONException e) {
            Log.e(TAG, "unreadable archive: " + e);
        }
        listener.onArchiveResult(archive == null ? 200 : 190, archive);
    }

    public void clearArchive() {
        StoreUtils.putString(ApplicationHolder.getCurrApplication(), ARCHIVE_KEY, null);
    }

    public void reportEvent(int value, String eventId, JSONObject params) {
        Log.d(TAG, "reportEvent " + value + " " + eventId + " " + params);
    }

    public void setUserProperty(JSONObject properties) {
        Log.d(TAG, "setUserProperty " + properties);
    }

    /** The remote-config defaults that the app ships in its assets; null where there are none. */
    public JSONObject getAllRemoteConfig() {
        try (InputStream in = mainActivity.getAssets().open(REMOTE_CONFIG_DEFAULTS)) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    public void invokeSpecialMethod(String name) {
        Log.d(TAG, "invokeSpecialMethod " + name);
    }

    private static JSONObject pair(String key1, Object value1, String key2, Object value2) {
        try {
            return new JSONObject().put(key1, value1).put(key2, value2);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
