package com.facebook;

/**
 * Stand-in for the Facebook SDK (see AccessToken): the result callback of a log-in.
 */
public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
