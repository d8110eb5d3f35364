package com.facebook;

import android.content.Intent;

/**
 * Stand-in for the Facebook SDK (see AccessToken): where an activity hands its results on. The
 * stand-in log-in needs no activity result, so nothing is handled here.
 */
public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    // Always false, unlike the SDK's, which handles log-in results here.
                    return false;
                }
            };
        }
    }
}
