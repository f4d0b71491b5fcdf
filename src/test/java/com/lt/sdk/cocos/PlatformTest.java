package com.lt.sdk.cocos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;

import org.junit.Test;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

public class PlatformTest extends AppTest {
    @Test
    public void eventsAndUserPropertiesReachTheSdk() throws Exception {
        started();
        // Only the first event reaches the SDK. An empty event id is refused with a helper log,
        // and params text that is not JSON is dropped without an exception.
        MainClass.reportEvent(3, "level_up", "{\"level\":4}");
        MainClass.reportEvent(3, "", "{\"level\":4}");
        MainClass.reportEvent(3, "level_up", "level 4");
        MainClass.setUserProperty("{\"vip\":1}");
        assertEquals(List.of("reportEvent 3 level_up {\"level\":4}"), logs(SDK, "reportEvent"));
        assertEquals(List.of("eventId is empty, refuse report"), logs("LTSDK-CocosHelper", "eventId"));
        assertEquals(List.of("setUserProperty {\"vip\":1}"), logs(SDK, "setUserProperty"));
    }

    @Test
    public void remoteConfigIsTheShippedDefaults() throws Exception {
        started();
        assertEquals("{\"inters_interval\":30,\"show_float_icon\":true}", MainClass.getAllRemoteConfig());
    }

    @Test
    public void channelIdIsTheManifestsOrZero() throws Exception {
        Activity activity = started();
        // The test manifest's channelId meta-data is 1001. Once it is removed from the package
        // info that Robolectric holds, the next read gives 0.
        assertEquals(1001, MainClass.getChannelId());
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.remove("channelId");
        assertEquals(0, MainClass.getChannelId());
    }

    @Test
    public void deviceQueriesAnswerFromTheDevice() throws Exception {
        Activity activity = started();
        // The language of Robolectric's default locale.
        assertEquals("en", MainClass.getLanguage());
        assertTrue(MainClass.isNetworkConnected());

        ShadowConnectivityManager network = shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // Sets the type name directly, because GUtils returns info.getTypeName().
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        network.setActiveNetworkInfo(wifi);
        assertEquals("WIFI", MainClass.getNetworkType());
        // With no active network, the type is empty and the connection check is false, as both
        // device helpers null-check the active network.
        network.setActiveNetworkInfo(null);
        assertEquals("", MainClass.getNetworkType());
        assertFalse(MainClass.isNetworkConnected());
    }

    @Test
    public void phoneVibrateTakesMillisecondsOrShortOrDefault() throws Exception {
        Activity activity = started();
        ShadowVibrator vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
        // Numeric text is a length in milliseconds, so "120" gives 120 ms. "short" gives 50 ms,
        // and any other text, such as "long", gives 500 ms.
        MainClass.phoneVibrate("120");
        assertEquals(120, vibrator.getMilliseconds());
        MainClass.phoneVibrate("short");
        assertEquals(50, vibrator.getMilliseconds());
        MainClass.phoneVibrate("long");
        assertEquals(500, vibrator.getMilliseconds());
    }

    @Test
    public void gameCenterIsTheChannelsSpecialMethod() throws Exception {
        started();
        // The game-center call is passed to the SDK as invokeSpecialMethod with the name
        // jumpLeisureSubject.
        MainClass.gotoOppoGameCenter();
        assertEquals(List.of("invokeSpecialMethod jumpLeisureSubject"), logs(SDK, "invokeSpecialMethod"));
    }
}
