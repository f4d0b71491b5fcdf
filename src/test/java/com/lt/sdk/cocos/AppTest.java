package com.lt.sdk.cocos;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.lt.sdk.base.pub.SDKAdPlatform;
import com.lt.sdk.base.pub.SDKPlatform;
import com.lt.sdk.base.server.ServerManager;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/** Starts the app as the device does, and reads what reaches the SDK's and the engine's stand-ins. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String SDK = "LTSDK";
    protected ActivityController<? extends Activity> controller;
    /**
     * How many bridge log entries earlier calls to scripts() already returned.
     */
    private int scriptsSeen;

    /** Robolectric keeps static state from test to test; each test is a new run of the app. */
    @Before
    public void newRun() throws Exception {
        // A null instance makes getInstance build a new one. This drops the listeners and flags,
        // such as setLoginFails, that an earlier test left.
        setStatic(SDKPlatform.class, "instance", null);
        setStatic(SDKAdPlatform.class, "instance", null);
        setStatic(ServerManager.class, "instance", null);
        // Without this, orders completed in one test would count as known in the next.
        setStatic(MainClass.class, "completeOrderList", new ArrayList<String>());
    }

    /**
     * Works on private fields too. The field must be static, because set with a null owner object
     * throws NullPointerException for an instance field.
     */
    protected static void setStatic(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Launches the manifest's launcher activity. */
    @SuppressWarnings("unchecked")
    protected Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // A manifest without a launcher activity gives a null intent here, and this line then
        // throws.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() runs create, start, resume and makes the activity visible, as a device launch
        // does.
        controller = Robolectric.buildActivity(launcher, intent).setup();
        return controller.get();
    }

    /** Launches the app and sets aside the scripts that its start sent. */
    protected Activity started() throws Exception {
        Activity activity = launch();
        // Drops the sign-in script, so a test's scripts() returns only what the test itself
        // caused.
        scripts();
        return activity;
    }

    /** The scripts that reached the engine since the last call, once the GL thread has run them. */
    protected List<String> scripts() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        ((Cocos2dxActivity) MainActivity.context).runOnGLThread(done::countDown);
        // Fails the test after 5 seconds instead of hanging it.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        List<String> all = logs(Cocos2dxJavascriptJavaBridge.TAG);
        // Copied because subList is only a view of the log list.
        List<String> fresh = new ArrayList<>(all.subList(scriptsSeen, all.size()));
        scriptsSeen = all.size();
        return fresh;
    }

    protected static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    protected static List<String> logs(String tag, String prefix) {
        return logs(tag).stream().filter(msg -> msg.startsWith(prefix)).collect(Collectors.toList());
    }
}
