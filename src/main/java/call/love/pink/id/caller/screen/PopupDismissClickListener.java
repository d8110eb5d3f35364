/*
 * Attached to the popup's rela_popup layout. A tap there plays the down animation on the panel and
 * posts PopupDismissTask 10 ms later, which just dismisses the dialog, as cancel does.
 */
package call.love.pink.id.caller.screen;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class PopupDismissClickListener implements View.OnClickListener {
    final AddContactDialogClickListener parent;
    final Dialog dialog;

    PopupDismissClickListener(AddContactDialogClickListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Animation animation = AnimationUtils.loadAnimation(this.parent.activity.getApplicationContext(), R.anim.down);
        this.parent.activity.slideLayout.startAnimation(animation);
        new Handler().postDelayed(new PopupDismissTask(this), 10);
    }
}
