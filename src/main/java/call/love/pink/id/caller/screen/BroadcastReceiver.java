package call.love.pink.id.caller.screen;

import android.content.Context;
import android.content.Intent;

/**
 * Minimal version for the call-log part (the call-screens part owns the full phone-state
 * receiver): only the call type that CallScreenDatabase stores with a recording.
 */
public class BroadcastReceiver extends android.content.BroadcastReceiver {
    static int callType;

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
