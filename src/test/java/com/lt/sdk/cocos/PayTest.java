/*
 * Tests purchases. MainClass.pay turns the game's JSON into a pay request for SDKPlatform, and the
 * answer comes back as a pay callback. It also checks that bad parameters and results without ids
 * stop at the bridge, and that completed orders are kept in StoreUtils.
 */
package com.lt.sdk.cocos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lt.sdk.base.common.utils.StoreUtils;
import com.lt.sdk.base.listener.ISDKListener;
import com.lt.sdk.base.pub.SDKPlatform;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

public class PayTest extends AppTest {
    /**
     * The expected log "gem_10, 10 gems, 10 gems, 600" shows the product name is sent as both name
     * and description.
     */
    private static final String GEMS = "{\"productExternalId\":\"gem_10\",\"productName\":\"10 gems\",\"price\":600}";
    private static final String HELPER = "LTSDK-CocosHelper";

    /**
     * success reaches the game as a single-quoted string, 'true' or 'false', not as a boolean.
     */
    private static String payScript(String success, String orderId) {
        return "if(window.LightAndroidPayCallback){window.LightAndroidPayCallback('" + success + "',\"" + orderId + "\",\"gem_10\")}";
    }

    /** The order id of each pay that reached the SDK, checking what it was asked to sell. */
    private static List<String> orders(String asked) {
        List<String> orders = new ArrayList<>();
        for (String pay : logs(SDK, "pay ")) {
            assertTrue(pay, pay.endsWith(": " + asked));
            orders.add(pay.substring("pay ".length(), pay.indexOf(':')));
        }
        return orders;
    }

    @Test
    public void payReachesTheSdkAndItsResultTheGame() throws Exception {
        started();
        MainClass.pay(GEMS);
        // The first pay is answered 111 and reaches the game as 'false'; after this line the
        // second is answered 110 and reaches it as 'true'.
        SDKPlatform.getInstance().setPaid(true);
        MainClass.pay(GEMS);

        List<String> orders = orders("gem_10, 10 gems, 10 gems, 600");
        assertEquals(2, orders.size());
        // Order ids are random UUIDs, so the expected scripts are built from the ids read back
        // from the log.
        assertEquals(List.of(payScript("false", orders.get(0)), payScript("true", orders.get(1))), scripts());
    }

    @Test
    public void badPayParametersPayNothing() throws Exception {
        started();
        // One request has no price and one has a non-numeric price. Each logs the pay-parameters
        // message and never reaches the SDK.
        MainClass.pay("{\"productExternalId\":\"gem_10\",\"productName\":\"10 gems\"}");
        MainClass.pay("{\"productExternalId\":\"gem_10\",\"productName\":\"10 gems\",\"price\":\"six\"}");
        assertEquals(2, logs(HELPER, "请检查支付参数").size());
        assertEquals(List.of(), logs(SDK, "pay "));
    }

    @Test
    public void aPayResultWithoutIdsSendsNothing() throws Exception {
        started();
        // An empty product id still reaches the SDK, but its result then counts as missing an id.
        MainClass.pay("{\"productExternalId\":\"\",\"productName\":\"10 gems\",\"price\":600}");
        assertEquals(1, orders(", 10 gems, 10 gems, 600").size());
        // A failed payment may come back with no order at all, or with text that is not one.
        for (ISDKListener listener : ReflectionHelpers.<List<ISDKListener>>getField(SDKPlatform.getInstance(), "listeners")) {
            listener.onPayResult(111, null);
            listener.onPayResult(111, "failed");
        }
        // The count of 3 covers the empty-id pay above and the two results sent directly; none
        // reaches the game.
        assertEquals(3, logs(HELPER, "orderNo or productExternalId is null").size());
        assertEquals(List.of(), scripts());
    }

    @Test
    public void completedOrdersAreKeptOnceAndConsumedEachTime() throws Exception {
        Activity activity = started();
        // Each completion is consumed, giving three consumeOrder calls. The stored list is
        // space-separated and holds o1 only once.
        MainClass.orderComplete("o1");
        MainClass.orderComplete("o2");
        MainClass.orderComplete("o1");
        assertEquals("o1 o2", StoreUtils.getString(activity, "completeOrderList"));
        assertEquals(List.of("consumeOrder o1", "consumeOrder o2", "consumeOrder o1"), logs(SDK, "consumeOrder"));

        // A later run of the app starts with no list in memory and reads the kept one back.
        setStatic(MainClass.class, "completeOrderList", new ArrayList<String>());
        // With the in-memory list emptied, initSDK reads the stored "o1 o2" back. o2 is then not
        // added again, while o3 is appended.
        MainClass.initSDK("{}");
        MainClass.orderComplete("o2");
        MainClass.orderComplete("o3");
        assertEquals("o1 o2 o3", StoreUtils.getString(activity, "completeOrderList"));
    }
}
