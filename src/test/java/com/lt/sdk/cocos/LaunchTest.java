/*
 * Tests the launch path. The manifest's launcher must be MainActivity, which gives itself to
 * SDKPlatform, passes on lifecycle calls and activity results, asks before exiting on back, and
 * sends the sign-in result to the game as an init callback.
 */
package com.lt.sdk.cocos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.lt.sdk.base.pub.SDKPlatform;
import com.lt.sdk.base.server.ServerManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

public class LaunchTest extends AppTest {
    /**
     * The message and the token are each passed as double-quoted JS strings.
     */
    private static String initScript(String message, String token) {
        return "if(window.LightAndroidInitCallback){window.LightAndroidInitCallback(\"" + message + "\",\"" + token + "\")}";
    }

    @Test
    public void launchStartsTheSdkAndPassesTheLifecycleOn() throws Exception {
        // launch() rather than started(), because this test reads the SDK log from the very start.
        Activity activity = launch();
        assertTrue(activity instanceof MainActivity);
        // AppTest.scripts() reaches the GL thread through this static field, so it must hold the
        // running activity.
        assertSame(activity, MainActivity.context);
        assertSame(activity, SDKPlatform.getInstance().getMainActivity());

        // Request code 7 answered with RESULT_OK (-1) and no data should be logged as
        // "onActivityResult 7 -1 null".
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK), 7);
        ShadowActivity shadow = shadowOf(activity);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        // initSDK is logged before the first onStart, so it runs while the activity is created.
        // After restart only onStart follows, since the controller is not resumed again.
        controller.pause().stop().restart().destroy();
        assertEquals(List.of("initSDK", "onStart", "onResume", "onActivityResult 7 -1 null", "onPause", "onStop",
                "onRestart", "onStart", "onDestroy"), logs(SDK));
    }

    @Test
    public void backAsksToExit() throws Exception {
        Activity activity = started();
        // Back is sent as a down and an up event, as a key press gives.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("提示", shadowOf(dialog).getTitle());
        assertEquals("是否退出", shadowOf(dialog).getMessage());
        assertEquals("好的", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        assertEquals(List.of("exit"), logs(SDK, "exit"));

        // The positive button carries 取消, so clicking it must only dismiss the dialog.
        assertEquals("取消", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the main looper's pending work so that the dismissal takes effect before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void signInSendsTheGuestTokenToTheGame() throws Exception {
        launch();
        String token = ServerManager.getInstance().getUToken().toString();
        assertEquals(List.of(initScript("serverLoginSuccess", token)), scripts());
    }

    @Test
    public void failedSignInSendsServerLoginFail() throws Exception {
        SDKPlatform.getInstance().setLoginFails(true);
        launch();
        assertEquals(List.of(initScript("serverLoginFail", "")), scripts());
    }
}
