package com.facebook;

/**
 * Stand-in for the Facebook SDK (see AccessToken): an SDK error.
 */
public class FacebookException extends RuntimeException {
}
