/* Stand-in for the platform SDK (com.lt.sdk.base): the signed-in user, handed to onLoginResult. */
package com.lt.sdk.base.model;

public class UserInfo {
}
