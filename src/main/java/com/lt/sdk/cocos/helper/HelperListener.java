package com.lt.sdk.cocos.helper;

/**
 * Receives the scripts that HelperInterface builds from SDK results, to be run by the engine.
 */
public interface HelperListener {
    /**
     * Called once per script. Each script calls a window callback only where the game defined it.
     */
    void callToCocos(String script);
}
