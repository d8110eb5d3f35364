/*
 * Add-to-existing button of the dialpad's add-contact popup.
 */
package call.love.pink.id.caller.screen;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Add button: slides the panel down, then after 10 ms dismisses the popup and hands the number to
 * the contacts app.
 */
class DialpadAddToContactListener implements View.OnClickListener {
    final DialpadAddContactListener parent;
    final Dialog dialog;

    DialpadAddToContactListener(DialpadAddContactListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Animation slideDown = AnimationUtils.loadAnimation(parent.dialer
                .getActivity().getApplicationContext(), R.anim.down);
        parent.dialer.slideUpLayout.startAnimation(slideDown);
        // The handler and the task go on the fragment and replace any earlier ones. The runnable
        // gets this listener, through which it reaches the dialog and pendingNumber.
        parent.dialer.handler = new Handler();
        parent.dialer.pendingTask = new InsertContactRunnable(this);
        parent.dialer.handler.postDelayed(parent.dialer.pendingTask, 10);
    }
}
