/*
 * Stand-in for the Cocos2d-x engine's activity: the engine and its renderer are not rebuilt. It shows
 * a plain surface where the game would draw and runs GL-thread work in order on a thread of its own.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Cocos2dxActivity extends Activity {
    private final ExecutorService glThread = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "GLThread");
        thread.setDaemon(true);
        return thread;
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View surface = new View(this);
        surface.setBackgroundColor(Color.DKGRAY);
        setContentView(surface);
    }

    public void runOnGLThread(Runnable runnable) {
        // Unlike Cocos2d-x's GL render thread, this thread holds no GL context.
        glThread.execute(runnable);
    }
}
