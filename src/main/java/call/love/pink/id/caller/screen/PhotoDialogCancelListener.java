/*
 * Click listener for a dialog button on the add-contact screen; a tap cancels the dialog it came
 * from and nothing more.
 */
package call.love.pink.id.caller.screen;

import android.content.DialogInterface;

class PhotoDialogCancelListener implements DialogInterface.OnClickListener {
	final AddNewContactActivity activity;

	PhotoDialogCancelListener(AddNewContactActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only dismisses the dialog; the activity reference is not used.
		dialog.cancel();
	}
}
