/* Stand-in for the platform SDK (com.lt.sdk.base): the kind of ad that was shown in a slot. */
package com.lt.sdk.base.model;

public enum AdInstType {
    Inters, Video
}
