/*
 * Dialog button handler that only dismisses the dialog; onClick does not use the controller it
 * holds.
 */
package call.love.pink.id.caller.screen;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final CallLogController controller;

    DismissDialogListener(CallLogController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
