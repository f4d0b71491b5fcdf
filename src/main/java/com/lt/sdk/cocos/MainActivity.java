/*
 * Runs the Cocos game as an Android activity and passes each lifecycle callback and activity
 * result to SDKPlatform, calling the SDK before the framework's own handler. onCreate stores the
 * activity in the static context field, which DoExit later reads. It also registers a
 * HelperListener that runs script text in the Cocos JavaScript engine. The back key is consumed in
 * dispatchKeyEvent. On release it opens an exit dialog and calls the SDK's exit.
 */
package com.lt.sdk.cocos;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.lt.sdk.base.pub.SDKPlatform;
import com.lt.sdk.cocos.helper.HelperInterface;
import com.lt.sdk.cocos.helper.HelperListener;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class MainActivity extends Cocos2dxActivity {
    private static final String TAG = "LTSDK-Cocos-MainActivity";
    /**
     * Set in onCreate and read by DoExit, so DoExit must not run before onCreate has assigned it.
     */
    public static Activity context;

    /**
     * The dialog is built inside runOnUiThread, so DoExit can be called from a thread that is not
     * the UI thread.
     */
    public static void DoExit() {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("提示");
                builder.setMessage("是否退出");
                builder.setNegativeButton("好的", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.finish();
                        // finish() alone would close only this activity; System.exit then ends the
                        // whole process.
                        System.exit(0);
                    }
                });
                // With no listener, this button only closes the dialog and the game keeps running.
                builder.setPositiveButton("取消", null);
                builder.show();
            }

        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Log.i("LTSDK-CocosHelper", "dispatchKeyEvent: 1" + event.getKeyCode());
        // True is returned for both press and release of back, so the event never reaches
        // super.dispatchKeyEvent. The dialog and the SDK exit fire only on ACTION_UP, which gives
        // one exit prompt per press.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                DoExit();
                Log.i("LTSDK-CocosHelper", "dispatchKeyEvent: 2" + event.getKeyCode());
                // The dialog is already showing; the empty callback means the SDK's exit outcome
                // changes nothing here.
                SDKPlatform.getInstance().exit(() -> {
                });
            }
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The SDK sees the result before the framework's handling runs.
        SDKPlatform.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assigned after super.onCreate and before the SDK is initialised, so the static field
        // already points at this activity when the SDK starts.
        context = this;

        HelperInterface.init(new HelperListener() {
            @Override
            public void callToCocos(String script) {
                // evalString runs inside runOnGLThread, so the script executes on the Cocos GL
                // thread rather than on the caller's thread.
                runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(script);
                    }
                });
            }
        });

        // Runs after the helper listener is registered, so script callbacks can already be
        // delivered during SDK start-up.
        SDKPlatform.getInstance().initSDK(this, null);
    }

    @Override
    protected void onDestroy() {
        SDKPlatform.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(final int keyCode, KeyEvent event) {
        com.lt.sdk.base.common.log.Log.d(TAG, "onKeyDown, keyCode:" + keyCode);
        switch (keyCode) {
            // Returning false leaves the event to the default handling.
            case KeyEvent.KEYCODE_BACK:
                SDKPlatform.getInstance().exit(() -> {
                });
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    protected void onPause() {
        SDKPlatform.getInstance().onPause();
        super.onPause();
    }

    @Override
    protected void onRestart() {
        SDKPlatform.getInstance().onRestart();
        super.onRestart();
    }

    @Override
    protected void onResume() {
        SDKPlatform.getInstance().onResume();
        super.onResume();
    }

    @Override
    protected void onStart() {
        SDKPlatform.getInstance().onStart();
        super.onStart();
    }

    @Override
    protected void onStop() {
        SDKPlatform.getInstance().onStop();
        super.onStop();
    }

}
