/* Stand-in for the platform SDK (com.lt.sdk.base): the answer to a cloud-archive call. */
package com.lt.sdk.base.listener;

import org.json.JSONObject;

public interface IArchiveListener {
    void onArchiveResult(int code, JSONObject archive);
}
