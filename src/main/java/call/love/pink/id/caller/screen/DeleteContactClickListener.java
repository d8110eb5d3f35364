/*
 * Asks the user to confirm deleting the shown contact. After the interstitial ad call, the first
 * phone number and the trimmed toolbar title are stored on the fragment. A Yes/No dialog opens
 * only when both are non-empty, and both of its buttons go to the fragment's dialogClickListener.
 */
package call.love.pink.id.caller.screen;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

class DeleteContactClickListener implements View.OnClickListener {
	final ContactDetailFragment fragment;

	DeleteContactClickListener(ContactDetailFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		fragment.showInterstitialAd();
		if (!fragment.phoneNumbers.isEmpty()) {
			fragment.phoneNumber = (String) fragment.phoneNumbers.get(0);
			fragment.nameToDelete = fragment.collapsingToolbar.getTitle().toString().trim() + "";
			if (!fragment.phoneNumber.equals("") && !fragment.nameToDelete.equals("")) {
				AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
				String dialogMessage = "";
				if (fragment.nameToDelete != "") {
					dialogMessage = "Do you want to delete " + fragment.nameToDelete + " Contact ?";
				} else {
					dialogMessage = "Do you want to delete " + fragment.phoneNumber + " Contact ?";
				}
				builder.setMessage(dialogMessage)
				.setPositiveButton("Yes", fragment.dialogClickListener)
				.setNegativeButton("No", fragment.dialogClickListener)
				.show();
			}
		} else {
			// Reached only when the contact has no phone numbers.
			Toast.makeText(fragment.getActivity(), "Enter Name or Number to Delete", Toast.LENGTH_SHORT).show();
		}
	}
}
