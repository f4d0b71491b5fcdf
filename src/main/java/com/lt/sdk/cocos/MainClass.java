/*
 * Static methods that turn string or JSON arguments into calls on SDKPlatform and SDKAdPlatform,
 * covering ads, payment, cloud archives, events, user properties, vibration and device queries.
 * Archive results come back through listeners and are passed on to SDKPlatform.onResult. The one
 * shared state is completeOrderList: initSDK loads it from StoreUtils, and orderComplete adds to
 * it and writes it back. initSDK should run before orderComplete. Otherwise the first write
 * replaces the stored list with only the new ids.
 */
package com.lt.sdk.cocos;

import android.content.Context;
import android.os.Vibrator;
import android.text.TextUtils;

import com.lt.sdk.base.app.ApplicationHolder;
import com.lt.sdk.base.common.log.Log;
import com.lt.sdk.base.common.utils.GUtils;
import com.lt.sdk.base.common.utils.SDKTools;
import com.lt.sdk.base.common.utils.StoreUtils;
import com.lt.sdk.base.listener.IArchiveListener;
import com.lt.sdk.base.model.PayParams;
import com.lt.sdk.base.model.SDKParams;
import com.lt.sdk.base.pub.SDKAdPlatform;
import com.lt.sdk.base.pub.SDKPlatform;
import com.lt.sdk.base.server.ServerManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainClass {
    private static final String TAG = "LTSDK-CocosHelper";
    private static final String VERSION = "1.0.1";

    /**
     * Stored as one space-joined string, so an id that contains a space would come back as several
     * ids after a reload.
     */
    private static List<String> completeOrderList = new ArrayList<>();

    public static void clearArchive() {
        SDKPlatform.getInstance().clearArchive();
    }

    public static String getAllRemoteConfig() {
        JSONObject jsonObject = SDKPlatform.getInstance().getAllRemoteConfig();
        // Returns null rather than "null" text when the SDK has no config object.
        return jsonObject != null ? jsonObject.toString() : null;
    }

    public static void getArchive(String objString) {
        SDKPlatform.getInstance().getArchive(new IArchiveListener() {
            @Override
            public void onArchiveResult(int code, JSONObject jsonObject) {
                // Code 190 is passed on to onResult with the archive's JSON text and 200 with no
                // payload; any other code is dropped.
                if (code == 190) {
                    SDKPlatform.getInstance().onResult(code, jsonObject.toString());
                } else if (code == 200) {
                    SDKPlatform.getInstance().onResult(code, null);
                }
            }
        });
    }

    public static int getChannelId() {
        SDKParams sk = ServerManager.getInstance().getSDKParams();
        // Defaults to "0" when the params are absent or lack the key. A stored "1002" returns
        // 1002, while non-numeric text makes parseInt throw NumberFormatException.
        String channelId = "0";
        if(sk != null && sk.contains("channelId")) {
            channelId = sk.getString("channelId");
        }
        return Integer.parseInt(channelId);
    }

    public static boolean getFloatIconFlag() {
        boolean floatIconFlag = SDKAdPlatform.getInstance().getFloatIconFlag();
        Log.d(TAG, "getFloatIconFlag:" + floatIconFlag);
        return floatIconFlag;
    }

    public static boolean getIntersFlag() {
        boolean intersFlag = SDKAdPlatform.getInstance().getIntersFlag();
        Log.d(TAG, "getIntersFlag:" + intersFlag);
        return intersFlag;
    }

    public static String getLanguage() {
        // Returns the locale's language code only, for example "en" or "zh", without the country
        // part.
        String language = SDKPlatform.getInstance().getMainActivity().getBaseContext().getResources().getConfiguration().locale.getLanguage();
        Log.d(TAG, "getLanguage:" + language);
        return language;
    }

    public static boolean getNativeBigFlag() {
        boolean nativeBigFlag = SDKAdPlatform.getInstance().getNativeBigFlag();
        Log.d(TAG, "getNativeBigFlag:" + nativeBigFlag);
        return nativeBigFlag;
    }

    public static String getNetworkType() {
        return GUtils.getNetWorkTypeName(SDKPlatform.getInstance().getMainActivity().getBaseContext());
    }

    public static boolean getVideoFlag() {
        boolean videoFlag = SDKAdPlatform.getInstance().getVideoFlag();
        Log.d(TAG, "getVideoFlag:" + videoFlag);
        return videoFlag;
    }

    public static void gotoOppoGameCenter() {
        // The action is picked by passing a method-name string to the SDK rather than by a
        // dedicated call.
        SDKPlatform.getInstance().invokeSpecialMethod("jumpLeisureSubject");
    }

    public static void hideBanner() {
        Log.d(TAG, "hideBanner");
        SDKAdPlatform.getInstance().hideBanner();
    }

    public static void hideFloatIcon() {
        Log.d(TAG, "hideFloatIcon");
        SDKAdPlatform.getInstance().hideFloatIcon();
    }

    public static void hideNativeBig() {
        Log.d(TAG, "hideNativeBig");
        SDKAdPlatform.getInstance().hideNativeBig();
    }

    public static void initSDK(String objString) {
        Log.e(TAG, "initSDK version:" + VERSION);

        String orders = StoreUtils.getString(ApplicationHolder.getCurrApplication().getApplicationContext(), "completeOrderList");
        // A null or empty stored value leaves the current in-memory list unchanged.
        if(!TextUtils.isEmpty(orders)) {
            // Arrays.asList gives a fixed-size list, and the copy into an ArrayList lets
            // orderComplete add to it. For example, "a1 b2" becomes [a1, b2].
            completeOrderList = new ArrayList<>(Arrays.asList(orders.split(" ")));
        }
        Log.d(TAG, "completeOrderList:" + completeOrderList.toString());
    }

    public static boolean isNetworkConnected() {
        boolean result = SDKTools.isNetworkAvailable(SDKPlatform.getInstance().getMainActivity().getBaseContext());
        Log.d(TAG, "isNetworkConnected:" + result);
        return result;
    }

    /**
     * 记录已完成的订单并消耗该订单
     */
    public static void orderComplete(String orderId) {
        // A repeated id is not stored again, but consumeOrder below still runs for every call.
        if(!completeOrderList.contains(orderId)) {
            completeOrderList.add(orderId);
            // The whole list is rewritten each time, so the stored string always matches the
            // in-memory list.
            StoreUtils.putString(ApplicationHolder.getCurrApplication().getApplicationContext(), "completeOrderList", TextUtils.join(" ", completeOrderList));
        }

        SDKPlatform.getInstance().consumeOrder(orderId);
    }

    public static void pay(String objString) {
        PayParams params = new PayParams();
        try {
            JSONObject object = new JSONObject(objString);
            params.setProductId(object.getString("productExternalId"));
            params.setProductName(object.getString("productName"));
            // The description is filled with the product name as well.
            params.setProductDesc(object.getString("productName"));
            // getString and getInt throw if a key is missing or cannot be converted. The catch
            // then logs and returns without starting a payment.
            params.setPrice(object.getInt("price"));

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG ,"请检查支付参数, 必须要productExternalId(string) productName(string) price(number)");
            return;
        }
        SDKPlatform.getInstance().pay(params);
    }

    public static void phoneVibrate(String objString) {
        Log.d(TAG, "phoneVibrate:" + objString);
        Vibrator vibrator = (Vibrator) SDKPlatform.getInstance().getMainActivity().getBaseContext().getSystemService(Context.VIBRATOR_SERVICE);
        try {
            // Numeric text is a duration in milliseconds, so "200" vibrates for 200 ms. Otherwise
            // "short" gives 50 ms and any other text, for example "long", gives 500 ms.
            vibrator.vibrate(Integer.parseInt(objString));
        } catch (NumberFormatException e) {
            if(objString.equals("short")) {
                vibrator.vibrate(50);
            } else {
                vibrator.vibrate(500);
            }
        }
    }

    /**
     * 上报自定义事件
     */
    public static void reportEvent( int value, String eventId, String eventParams) {
        Log.d(TAG, "reportEvent");
        // A null or empty eventId stops the report before any JSON is parsed.
        if (TextUtils.isEmpty(eventId)) {
            Log.e(TAG, "eventId is empty, refuse report");
            return;
        }

        JSONObject jb = null;
        try {
            // eventParams must be a JSON object. If parsing fails, the stack trace is printed and
            // nothing is reported.
            jb = new JSONObject(eventParams);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        SDKPlatform.getInstance().reportEvent(value, eventId, jb);
    }

    /**
     * 保存游戏存档数据
     */
    public static void setArchive(String objString) {
        String data;
        long version;

        try {
            JSONObject jsonObject = new JSONObject(objString);
            // optString gives "" and optLong gives 0 for a missing key. Only text that is not
            // valid JSON reaches the catch, which rethrows it unchecked to the caller.
            data = jsonObject.optString("archive");
            version = jsonObject.optLong("version");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        SDKPlatform.getInstance().setArchive(data, version, new IArchiveListener() {
            @Override
            public void onArchiveResult(int code, JSONObject jsonObject) {
                // Only codes 170 and 180 are forwarded, both with no payload. Any other code is
                // dropped.
                if (code == 170) {
                    SDKPlatform.getInstance().onResult(code, null);
                } else if (code == 180) {
                    SDKPlatform.getInstance().onResult(code, null);
                }
            }
        });
    }

    public static void setUserProperty(String objString) {
        Log.d(TAG, "setUserProperty:" + objString);
        JSONObject jb = null ;
        try {
            // If parsing fails, jb stays null and is still passed to setUserProperty.
            jb = new JSONObject(objString);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SDKPlatform.getInstance().setUserProperty(jb);
    }

    public static void showBanner(String objString) {
        Log.d(TAG, "showBanner");

        try {
            JSONObject jsonObject = new JSONObject(objString);
            // A missing pos falls back to 0.
            int pos = jsonObject.optInt("pos");
            SDKAdPlatform.getInstance().showBanner(pos);
        } catch (JSONException e) {
            // When the text is not valid JSON, the banner is still shown at position 0 before the
            // exception is rethrown.
            SDKAdPlatform.getInstance().showBanner(0);
            throw new RuntimeException(e);
        }

    }

    public static void showFloatIcon(String objString) {
        Log.d(TAG, "showFloatIcon");
        String sceneName = "";
        double ratioX , ratioY;

        try {
            JSONObject object = new JSONObject(objString);
            sceneName = object.optString("sceneName");
            // optDouble returns NaN for a missing key, so missing ratios still reach showFloatIcon
            // as NaN. The catch runs only when objString is not valid JSON.
            ratioX = object.optDouble("ratio_native_icon_x");
            ratioY = object.optDouble("ratio_native_icon_y");

            SDKAdPlatform.getInstance().showFloatIcon(ratioX, ratioY);

        } catch (JSONException e) {
            Log.e(TAG, "please check params, must need ratio_native_icon_x(double) ratio_native_icon_y(double)");
            throw new RuntimeException(e);
        }
    }

    public static void showInters(String objString) {
        Log.d(TAG, "showInters");
        SDKAdPlatform.getInstance().showInters();
    }

    public static void showNativeBig(String objString) {
        Log.d(TAG, "showNativeBig");
        SDKAdPlatform.getInstance().showNativeBig();
    }

    public static void showVideo(String objString) {
        Log.d(TAG, "showVideo");
        SDKAdPlatform.getInstance().showVideo();
    }

}
