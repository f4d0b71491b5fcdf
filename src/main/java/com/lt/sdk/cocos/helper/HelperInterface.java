/*
 * Forwards SDK results to a Cocos game by turning chosen result codes into JavaScript snippets and
 * handing them to the registered HelperListener. init stores the listener in a static field and
 * registers one SDK listener and one ad listener. Each callback goes through a private call*Result
 * method, which filters by code and builds a guarded script that calls a window function only if
 * the game has defined it. init must run before any callback arrives, because these methods use
 * the static listener without checking it. Text values are passed through JSONObject.quote, so
 * quotes inside ids or tokens are escaped before they reach the script.
 */
package com.lt.sdk.cocos.helper;

import android.text.TextUtils;

import com.lt.sdk.base.common.log.Log;
import com.lt.sdk.base.listener.ISDKListener;
import com.lt.sdk.base.model.AdInstType;
import com.lt.sdk.base.model.AdParams;
import com.lt.sdk.base.model.AdType;
import com.lt.sdk.base.model.UserInfo;
import com.lt.sdk.base.pub.SDKAdPlatform;
import com.lt.sdk.base.pub.SDKPlatform;
import com.lt.sdk.base.server.ServerManager;
import com.lt.sdk.base.verify.UToken;

import org.json.JSONException;
import org.json.JSONObject;

public class HelperInterface {
    private static final String TAG = "LTSDK-CocosHelper";
    private static final String VERSION = "1.0.2";
    /**
     * Set by init and read by every call*Result method that emits a script. It stays null until
     * init receives a non-null listener.
     */
    private static HelperListener listener;

    private static void callLoginResult() {

    }

    private static void callPayResult(int code, String obj) {
        // Only code 110 counts as success. A result with any other code is still forwarded as
        // false, provided both ids are present.
        boolean success = code == 110;
        String orderNo = "";
        String productId = "";
        try {
            JSONObject object = new JSONObject(obj);
            orderNo = object.optString("orderId");
            productId = object.optString("productId");
        } catch (Exception e) {
            // A payload that is not a JSON object (for example null) leaves both ids empty.
            e.printStackTrace();
        }
        // A result that lacks either the order id or the product id is dropped, so the game gets
        // no pay callback at all.
        if (TextUtils.isEmpty(orderNo) || TextUtils.isEmpty(productId)) {
            Log.e(TAG, "orderNo or productExternalId is null");
            return;
        }
        // success sits inside single quotes, so the game receives the string 'true' or 'false'
        // rather than a boolean.
        String script = "if(window.LightAndroidPayCallback){window.LightAndroidPayCallback('" + success + "'," + JSONObject.quote(orderNo) + "," + JSONObject.quote(productId) + ")}";
        listener.callToCocos(script);
    }

    private static void callRemoteResult() {

    }

    private static void callInitResult(int code) {
        String message = "";
        // Only codes 70 and 80 produce a message. Any other login code leaves message empty, and
        // the method returns at the next check.
        if (code == 70) {
            message = "serverLoginSuccess";
        } else if (code == 80) {
            message = "serverLoginFail";
        }
        if (TextUtils.isEmpty(message)) {
            return;
        }
        //回调登录凭证
        UToken uToken = ServerManager.getInstance().getUToken();
        String token = "";
        if (uToken != null) {
            token = uToken.toString();
        }
        String script = "if(window.LightAndroidInitCallback){window.LightAndroidInitCallback(" + JSONObject.quote(message) + "," + JSONObject.quote(token) + ")}";
        listener.callToCocos(script);
    }

    private static void callSubResult() {

    }

    private static void callSetArchiveResult(int code, String objString) {
        JSONObject object = null;
        try {
            object = new JSONObject();
            // Code 170 gives success true. Code 180, the other code routed here, gives false.
            // objString is not used.
            object.put("success", code == 170);
            object.put("data", null);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        // The object is serialized and then quoted, so the callback receives a single JSON string,
        // not an object.
        String script = "if(window.LightAndroidSetArchiveCallback){window.LightAndroidSetArchiveCallback(" + JSONObject.quote(object.toString()) + ")}";
        listener.callToCocos(script);
    }

    private static void callGetArchiveResult(int code, String objString) {
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("success", code == 190);
            // A non-null payload must be JSON object text. Otherwise the JSONException is rethrown
            // as a RuntimeException from inside the SDK callback.
            object.put("data", objString == null ? null : new JSONObject(objString));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        String script = "if(window.LightAndroidGetArchiveCallback){window.LightAndroidGetArchiveCallback(" + JSONObject.quote(object.toString()) + ")}";
        listener.callToCocos(script);
    }

    private static void callProductResult() {

    }

    private static void callAdResult(int code, AdParams params) {
        if (params.getType() != AdType.Video && params.getType() != AdType.Inters) {
            return;
        }
        if (code != 1002 && code != 1004) {
            return;
        }
        String script = "";
        // For example, an Inters ad with code 1002, or an ad flagged as video-as-inters with
        // either code, fires the inters callback. A Video inst type with code 1004 passes isReward
        // to the video callback. An Inters ad with code 1004 leaves script empty.
        if ((params.getType() == AdType.Inters && code == 1002) || params.isVideoAsInters()) {
            script = "if(window.LightAndroidIntersCallBack){window.LightAndroidIntersCallBack()}";
        } else {
            if (params.getInstType() == AdInstType.Video && code == 1004) {
                script = "if(window.LightAndroidVideoCallback){window.LightAndroidVideoCallback(" + params.isReward() + ")}";
            }
        }
        if (TextUtils.isEmpty(script)) {
            return;
        }
        listener.callToCocos(script);
    }

    public static void init(HelperListener listener) {
        // With a null listener, nothing is registered, so no results ever reach the game.
        if (listener == null) {
            Log.e(TAG, "init must need helper listener");
            return;
        }
        Log.d(TAG, "init version:" + VERSION);
        HelperInterface.listener = listener;
        SDKPlatform.getInstance().addSDKListener(new ISDKListener() {
            @Override
            public void onInitResult(int code, String message) {

            }

            @Override
            public void onLoginResult(int code, UserInfo userInfo) {
                // Login results, not init results, drive the game's init callback.
                callInitResult(code);
            }


            @Override
            public void onLogout() {

            }

            @Override
            public void onPayResult(int code, String productInfo) {
                callPayResult(code, productInfo);
            }

            @Override
            public void onSwitchAccount(UToken uToken) {

            }

            @Override
            public void onRedeemResult(String redeemInfo) {

            }

            @Override
            public void onResult(int code, String obj) {
                // Codes 170 and 180 go to the set-archive path, and 190 and 200 go to the
                // get-archive path. All other codes are ignored.
                if (code == 170 || code == 180) {
                    callSetArchiveResult(code, obj);
                } else if (code == 190 || code == 200) {
                    callGetArchiveResult(code, obj);
                }
            }
        });

        // Every ad event is passed on, and callAdResult decides which ones reach the game.
        SDKAdPlatform.getInstance().addAdListener((code, params) -> {
            callAdResult(code, params);
        });
    }


}
