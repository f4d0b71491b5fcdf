/* Stand-in for the platform SDK (com.lt.sdk.base): the signed-in user's token; its text is the token. */
package com.lt.sdk.base.verify;

public class UToken {
    private final String token;

    public UToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return token;
    }
}
