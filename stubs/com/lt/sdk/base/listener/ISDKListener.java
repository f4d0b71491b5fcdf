/* Stand-in for the platform SDK (com.lt.sdk.base): the listener that SDKPlatform reports its results to. */
package com.lt.sdk.base.listener;

import com.lt.sdk.base.model.UserInfo;
import com.lt.sdk.base.verify.UToken;

public interface ISDKListener {
    void onInitResult(int code, String message);

    void onLoginResult(int code, UserInfo userInfo);

    void onLogout();

    void onPayResult(int code, String productInfo);

    void onSwitchAccount(UToken uToken);

    void onRedeemResult(String redeemInfo);

    void onResult(int code, String obj);
}
