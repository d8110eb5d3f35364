package com.facebook;

/**
 * Stand-in for the Facebook SDK (its sign-in and Graph server cannot be had here): an access token
 * is a local string; LoginManager's log-in makes one and it stays current.
 */
public class AccessToken {

    /**
     * Kept in memory only; the SDK persists the current token.
     */
    static AccessToken current;
    final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }
}
