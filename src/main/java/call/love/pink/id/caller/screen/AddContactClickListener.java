/*
 * Dialog button handler that closes the dialog and opens AddNewContactActivity with the selected
 * number passed as the "number" extra.
 */
package call.love.pink.id.caller.screen;

import android.content.DialogInterface;
import android.content.Intent;

class AddContactClickListener implements DialogInterface.OnClickListener {
    final CallLogController controller;
    final String number;

    AddContactClickListener(CallLogController controller, String number) {
        this.controller = controller;
        this.number = number;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        Intent intent = new Intent(controller.activity, AddNewContactActivity.class);
        // Concatenating with an empty string always stores a String extra, and a null number
        // becomes the text "null".
        intent.putExtra("number", "" + this.number);
        controller.activity.startActivity(intent);
    }
}
