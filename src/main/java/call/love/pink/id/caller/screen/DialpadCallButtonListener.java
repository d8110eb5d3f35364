/*
 * Call button of the dialpad fragment, which reads and writes many of its fields. An empty field
 * pulls the last outgoing number from the call log and shows the first matching contact's photo,
 * name and speed dials. A non-empty number is stored, the fields are cleared, and an ACTION_CALL
 * intent either starts or waits for a SIM choice, according to four flags from settings.
 */
package call.love.pink.id.caller.screen;

import call.love.pink.id.caller.screen.search.SearchContact;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.CallLog;
import android.view.ContextThemeWrapper;
import android.view.View;

/**
 * Handles the call button. With an empty field it recalls the last outgoing number. Otherwise it
 * saves the number and calls on the slot chosen by the stored SIM settings.
 */
class DialpadCallButtonListener implements View.OnClickListener {
	final DialpadFragment dialer;

	DialpadCallButtonListener(DialpadFragment dialer) {
		this.dialer = dialer;
	}

	@Override
	public void onClick(View v) {
		// Restarts contact cycling, so the next previous-entry press counts from the first match.
		dialer.contactIndex = 0;
		dialer.resetSpeedDialButtons();
		// Trimmed, so a field holding only spaces counts as empty.
		String number = dialer.numberText.getText().toString().trim();
		String lastCallNumber = CallLog.Calls
				.getLastOutgoingCall(dialer.getActivity()
						.getApplicationContext());
		// an empty number only fills in the last dialed one; the call starts on the next press
		if (number.isEmpty() && lastCallNumber != "") {
			dialer.numberText.setText(lastCallNumber);
			dialer.contactsManager.search(lastCallNumber);
			// Only the first search result supplies the photo and name. With no result the name
			// line is cleared.
			if (dialer.contactsManager.getResults().size() > 0) {
				SearchContact contact = (SearchContact) dialer.contactsManager.getResults().get(0);
				// The photo is looked up by the contact's stored number, which may be written
				// differently from lastCallNumber.
				String displayNumber = contact.getNumber();
				dialer.loadContactPhoto(displayNumber);
				dialer.setupSpeedDials();
				String contactName = contact.getName();
				dialer.nameText.setText(contactName);
			} else {
				dialer.nameText.setText("");
			}
		}
		if (!number.equals("")) {
			SharedPreferences.Editor editNumber = dialer.settings.edit();
			editNumber.putString("lastdialednumber", number);
			// commit writes synchronously, so the number is stored before the call screen takes
			// over.
			editNumber.commit();
			// number already holds the text, so clearing the field does not change the intent
			// built below.
			dialer.nameText.setText("");
			dialer.numberText.setText("");
			dialer.resetCallButton();
			dialer.fadeInCallImage();
			Intent callIntent = new Intent(Intent.ACTION_CALL);
			// Uri.encode escapes characters such as # so they reach the dialer instead of being
			// read as a URI fragment.
			callIntent.setData(Uri.parse("tel:" + Uri.encode(number)));
			// These are reread on every press, so changes made in the SIM setup screen apply to
			// the next call.
			dialer.dualSimEnabled = dialer.settings.getBoolean(
					"offondualsimservice", false);
			dialer.alwaysAskSim = dialer.settings.getBoolean(
					"offonalwaysask", false);
			dialer.sim1Enabled = dialer.settings.getBoolean("offonsim1",
					false);
			dialer.sim2Enabled = dialer.settings.getBoolean("offonsim2", false);
			// With dual SIM off, the slot 1 extras are set and no phone account is attached. With
			// it on, "always ask" shows a picker; otherwise "offonsim1" selects slot 0 and
			// anything else selects slot 1.
			if (dialer.dualSimEnabled) {
				if (dialer.alwaysAskSim) {
					CharSequence[] items = { "SIM 1", "SIM 2" };
					AlertDialog.Builder builder = new AlertDialog.Builder(
							new ContextThemeWrapper(dialer.getActivity(),
									android.R.style.Theme_Holo_Light_Dialog));
					builder.setTitle("Select SIM");
					// SimChoiceListener holds this listener and the prepared intent. The slot is
					// added only when the user taps an item, and dismissing the dialog places no
					// call.
					builder.setItems(items,
							new SimChoiceListener(this, callIntent));
					builder.show();
				} else {
					if (dialer.sim1Enabled) {
						new SimHelper().attachPhoneAccount(callIntent, 0);
						callIntent.putExtra("com.android.phone.extra.slot", 0);
						callIntent.putExtra("simSlot", 0);
						dialer.startActivity(callIntent);
					} else {
						new SimHelper().attachPhoneAccount(callIntent, 1);
						callIntent.putExtra("com.android.phone.extra.slot", 1);
						callIntent.putExtra("simSlot", 1);
						dialer.startActivity(callIntent);
					}
				}
			} else {
				callIntent.putExtra("com.android.phone.extra.slot", 1);
				callIntent.putExtra("simSlot", 1);
				dialer.startActivity(callIntent);
			}
		}
	}
}
