/*
 * Create-new button of the dialpad's add-contact popup. It follows the same steps as the add
 * button but schedules OpenNewContactRunnable.
 */
package call.love.pink.id.caller.screen;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Create button: slides the panel down, then after 10 ms dismisses the popup and opens the
 * new-contact screen.
 */
class DialpadCreateContactListener implements View.OnClickListener {
    final DialpadAddContactListener parent;
    final Dialog dialog;

    DialpadCreateContactListener(DialpadAddContactListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Animation slideDown = AnimationUtils.loadAnimation(parent.dialer
                .getActivity().getApplicationContext(), R.anim.down);
        parent.dialer.slideUpLayout.startAnimation(slideDown);
        // Storing the handler and task on the fragment overwrites any task scheduled by the other
        // popup button. The runnable reaches the dialog and the number through this listener.
        parent.dialer.handler = new Handler();
        parent.dialer.pendingTask = new OpenNewContactRunnable(this);
        parent.dialer.handler.postDelayed(parent.dialer.pendingTask, 10);
    }
}
