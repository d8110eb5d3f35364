package com.facebook;

/**
 * Stand-in for the Facebook SDK (see AccessToken): why a Graph request failed.
 */
public class FacebookRequestError {

    final String message;

    public FacebookRequestError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // Bare message; the SDK's lists status and codes.
        return message;
    }
}
