/*
 * When its layout is tapped, it closes its dialog. The down slide animation starts on the dialer's
 * slide-up layout, and a DismissPopupRunnable posted 10 ms later dismisses the dialog.
 */
package call.love.pink.id.caller.screen;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class PopupLayoutClickListener implements View.OnClickListener {
    final DialpadAddContactListener parent;
    final Dialog dialog;

    PopupLayoutClickListener(DialpadAddContactListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Animation slideDown = AnimationUtils.loadAnimation(parent.dialer
                .getActivity().getApplicationContext(), R.anim.down);
        parent.dialer.slideUpLayout.startAnimation(slideDown);
        // The new Handler and task overwrite the dialer's fields, so only the latest pair can be
        // reached from the dialer.
        parent.dialer.handler = new Handler();
        parent.dialer.pendingTask = new DismissPopupRunnable(this);
        parent.dialer.handler.postDelayed(parent.dialer.pendingTask, 10);
    }
}
