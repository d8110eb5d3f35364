/*
 * Handles the popup's add-to-existing-contact button. It slides the panel down with the down
 * animation, then posts AddToContactTask 10 ms later to dismiss the dialog and launch the
 * insert-or-edit contact flow.
 */
package call.love.pink.id.caller.screen;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class AddToContactClickListener implements View.OnClickListener {
    final AddContactDialogClickListener parent;
    final Dialog dialog;

    AddToContactClickListener(AddContactDialogClickListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Animation animation = AnimationUtils.loadAnimation(this.parent.activity.getApplicationContext(), R.anim.down);
        this.parent.activity.slideLayout.startAnimation(animation);
        new Handler().postDelayed(new AddToContactTask(this), 10);
    }
}
