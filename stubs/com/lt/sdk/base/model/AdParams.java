/* Stand-in for the platform SDK (com.lt.sdk.base): what an ad result is about. */
package com.lt.sdk.base.model;

public class AdParams {
    private final AdType type;
    private final AdInstType instType;
    private final boolean reward;
    private final boolean videoAsInters;

    public AdParams(AdType type, AdInstType instType, boolean reward, boolean videoAsInters) {
        this.type = type;
        this.instType = instType;
        this.reward = reward;
        this.videoAsInters = videoAsInters;
    }

    public AdType getType() {
        return type;
    }

    public AdInstType getInstType() {
        return instType;
    }

    public boolean isReward() {
        return reward;
    }

    public boolean isVideoAsInters() {
        return videoAsInters;
    }
}
