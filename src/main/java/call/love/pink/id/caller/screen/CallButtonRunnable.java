/*
 * Second step of answering, posted by AnswerCallRunnable: opens the call-button activity, removes
 * the overlay, finishes the incoming-call screen and plays a left-slide transition.
 */
package call.love.pink.id.caller.screen;

import android.content.Intent;

class CallButtonRunnable implements Runnable {
    final AnswerCallRunnable parent;

    CallButtonRunnable(AnswerCallRunnable parent)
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
