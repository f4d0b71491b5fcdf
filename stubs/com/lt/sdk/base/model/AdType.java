/* Stand-in for the platform SDK (com.lt.sdk.base): the kind of ad slot a result is for. */
package com.lt.sdk.base.model;

public enum AdType {
    Banner, Inters, Video
}
