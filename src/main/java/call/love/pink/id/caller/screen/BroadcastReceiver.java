package call.love.pink.id.caller.screen;

import android.content.Context;
import android.content.Intent;

/**
 * MINIMAL version for the settings branch to compile (CallScreenDatabase reads callType); the
 * call-screens part writes the real phone-state receiver.
 */
public class BroadcastReceiver extends android.content.BroadcastReceiver {

    static int callType;

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
