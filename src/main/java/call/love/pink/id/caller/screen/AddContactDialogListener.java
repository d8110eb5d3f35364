/*
 * Routes the choice made in a photo-source dialog to the add-contact screen: the item at index 0
 * starts a camera capture, and any other index starts picking an existing image.
 */
package call.love.pink.id.caller.screen;

import android.content.DialogInterface;

class AddContactDialogListener implements DialogInterface.OnClickListener {
    final AddNewContactActivity activity;

    AddContactDialogListener(AddNewContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        if (item == 0)
            this.activity.captureImage();
        else
            this.activity.pickImage();
    }
}
