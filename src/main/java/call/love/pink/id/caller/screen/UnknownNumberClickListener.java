/*
 * Opens a dialog titled with the number; the positive button passes the same controller and number
 * to AddContactClickListener, and the negative button passes the controller to
 * DismissDialogListener.
 */
package call.love.pink.id.caller.screen;

import android.app.AlertDialog;
import android.view.View;

/**
 * The avatar of a number no contact has: offers to save it as a new contact.
 */
class UnknownNumberClickListener implements View.OnClickListener {
    final CallLogController controller;
    final String number;

    UnknownNumberClickListener(CallLogController controller, String number) {
        this.controller = controller;
        this.number = number;
    }

    @Override
    public void onClick(View view) {
        // The dialog is built on controller.activity rather than on the clicked view's context.
        new AlertDialog.Builder(controller.activity)
                .setTitle(number)
                .setMessage("Add this number to your contacts?")
                .setPositiveButton("Add contact", new AddContactClickListener(controller, number))
                .setNegativeButton("Cancel", new DismissDialogListener(controller))
                .show();
    }
}
