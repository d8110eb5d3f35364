/*
 * Builds and shows a full-screen, untitled popup with create-contact, add-to-existing-contact and
 * cancel actions for the call-log entry. It hands the popup's sliding panel to the activity
 * through slideLayout and starts its entrance animation. Each of the four listeners wired
 * afterwards plays the down animation on that same panel before dismissing the dialog, so
 * slideLayout must be set here before any of them can run.
 */
package call.love.pink.id.caller.screen;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

class AddContactDialogClickListener implements View.OnClickListener {
    final CalllogDetailActivity activity;

    AddContactDialogClickListener(CalllogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Dialog dialog = new Dialog(this.activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.addcontactpopup);
        Window window = dialog.getWindow();
        // The dialog fills the screen. Clearing the dim-behind flag and using a transparent
        // background leaves only the popup layout visible.
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RelativeLayout relativeLayout = (RelativeLayout) dialog.findViewById(R.id.rela_popup);
        // Stored on the activity rather than locally because every child listener reads it back
        // through parent.activity to animate the panel out.
        this.activity.slideLayout = (LinearLayout) dialog.findViewById(R.id.pop_lin);
        this.activity.animateLayoutIn();
        Button createButton = (Button) dialog.findViewById(R.id.createcontact);
        Button addButton = (Button) dialog.findViewById(R.id.addtocontact);
        Button cancelButton = (Button) dialog.findViewById(R.id.btnCancel);
        dialog.show();
        // Listeners are attached after show(). Each receives this listener so it can reach both
        // the activity and the dialog.
        relativeLayout.setOnClickListener(new PopupDismissClickListener(this, dialog));
        createButton.setOnClickListener(new CreateContactClickListener(this, dialog));
        addButton.setOnClickListener(new AddToContactClickListener(this, dialog));
        cancelButton.setOnClickListener(new CancelDialogClickListener(this, dialog));
    }
}
