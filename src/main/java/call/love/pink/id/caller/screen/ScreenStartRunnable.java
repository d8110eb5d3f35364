/*
 * Runnable that holds a context and an intent and starts that intent's activity from the context
 * when run, so the start can be posted or delayed.
 */
package call.love.pink.id.caller.screen;

import android.content.Context;
import android.content.Intent;

/**
 * Starts a call screen once the phone's own screen has come up.
 */
class ScreenStartRunnable implements Runnable {
    final Context context;
    final Intent intent;

    ScreenStartRunnable(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void run() {
        context.startActivity(intent);
    }
}
