/*
 * Same steps as CallButtonRunnable, reached from IncomingCallStateListener: opens the call-button
 * activity, removes the overlay, finishes the incoming-call screen and plays the left-slide
 * transition.
 */
package call.love.pink.id.caller.screen;

import android.content.Intent;

class OffhookCallButtonRunnable implements Runnable {
    final IncomingCallStateListener parent;

    OffhookCallButtonRunnable(IncomingCallStateListener parent)
    {
        this.parent = parent;
    }

    public void run()
    {
        Intent intent = new Intent("android.intent.action.CALL_BUTTON");
        parent.screen.startActivity(intent);
        parent.screen.windowManager.removeView(parent.screen.overlayView);
        parent.screen.finish();
        parent.screen.overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
    }
}
