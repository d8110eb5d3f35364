/*
 * Closes its dialog with an animation. It starts the down slide animation on the dialer's slide-up
 * layout, then dismisses the dialog through a CancelPopupRunnable posted 10 ms later on a new
 * Handler.
 */
package call.love.pink.id.caller.screen;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class CancelPopupClickListener implements View.OnClickListener {
    final DialpadAddContactListener parent;
    final Dialog dialog;

    CancelPopupClickListener(DialpadAddContactListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Animation slideDown = AnimationUtils.loadAnimation(parent.dialer
                .getActivity().getApplicationContext(), R.anim.down);
        parent.dialer.slideUpLayout.startAnimation(slideDown);
        // The new handler and task are stored on the dialer and replace any earlier pair.
        parent.dialer.handler = new Handler();
        parent.dialer.pendingTask = new CancelPopupRunnable(this);
        parent.dialer.handler.postDelayed(parent.dialer.pendingTask, 10);
    }
}
