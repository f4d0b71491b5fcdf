package com.lt.sdk.cocos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.lt.sdk.base.model.AdInstType;
import com.lt.sdk.base.model.AdParams;
import com.lt.sdk.base.model.AdType;
import com.lt.sdk.base.pub.SDKAdPlatform;

import org.junit.Test;

import java.util.List;

public class AdTest extends AppTest {
    /**
     * The script expected when an interstitial result reaches the game; its guard skips the call
     * when the game defines no callback.
     */
    private static final String INTERS = "if(window.LightAndroidIntersCallBack){window.LightAndroidIntersCallBack()}";

    /**
     * The reward flag is written as JS text, so videoScript(true) ends in
     * LightAndroidVideoCallback(true)}.
     */
    private static String videoScript(boolean reward) {
        return "if(window.LightAndroidVideoCallback){window.LightAndroidVideoCallback(" + reward + ")}";
    }

    @Test
    public void adCallsReachTheAdStandIn() throws Exception {
        started();
        MainClass.showBanner("{\"pos\":1}");
        // Text that is not JSON throws, yet the log below still expects a "showBanner 0" for it,
        // between the two banner entries.
        assertThrows(RuntimeException.class, () -> MainClass.showBanner("pos 1"));
        MainClass.hideBanner();
        MainClass.showNativeBig("");
        MainClass.hideNativeBig();
        // The ratios pass through as doubles and are logged as "0.8 0.2".
        MainClass.showFloatIcon("{\"ratio_native_icon_x\":0.8,\"ratio_native_icon_y\":0.2}");
        MainClass.hideFloatIcon();
        assertEquals(List.of("showBanner 1", "showBanner 0", "hideBanner", "showNativeBig", "hideNativeBig",
                "showFloatIcon 0.8 0.2", "hideFloatIcon"), logs("LTSDK-Ad"));
        assertTrue(MainClass.getVideoFlag() && MainClass.getIntersFlag() && MainClass.getNativeBigFlag()
                && MainClass.getFloatIconFlag());
    }

    @Test
    public void intersAndVideoResultsReachTheGame() throws Exception {
        started();
        MainClass.showInters("");
        MainClass.showVideo("");
        assertEquals(List.of(INTERS, videoScript(true)), scripts());
    }

    @Test
    public void onlyClosedIntersAndFinishedVideosReachTheGame() throws Exception {
        started();
        SDKAdPlatform ads = SDKAdPlatform.getInstance();
        // Six results are sent directly, and only two scripts come back: one interstitial callback
        // and a video callback with false. The only video result with reward false is the last
        // one.
        ads.onAdResult(1002, new AdParams(AdType.Banner, AdInstType.Inters, false, false));
        ads.onAdResult(1001, new AdParams(AdType.Inters, AdInstType.Inters, false, false));
        ads.onAdResult(1004, new AdParams(AdType.Inters, AdInstType.Inters, false, false));
        ads.onAdResult(1002, new AdParams(AdType.Video, AdInstType.Video, true, false));
        ads.onAdResult(1004, new AdParams(AdType.Video, AdInstType.Video, true, true));
        ads.onAdResult(1004, new AdParams(AdType.Video, AdInstType.Video, false, false));
        assertEquals(List.of(INTERS, videoScript(false)), scripts());
    }
}
