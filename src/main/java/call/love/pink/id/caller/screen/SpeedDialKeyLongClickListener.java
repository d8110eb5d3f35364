/*
 * A long press looks up the number saved under this key in the speeddialpref preferences. A saved
 * number is placed in the dial field and searched; otherwise a toast explains how to set one up.
 * Either way, contactIndex ends at 0.
 */
package call.love.pink.id.caller.screen;

import call.love.pink.id.caller.screen.search.SearchContact;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

class SpeedDialKeyLongClickListener implements View.OnLongClickListener {
	final DialpadFragment dialer;
	final String speedDialKey;

	SpeedDialKeyLongClickListener(DialpadFragment dialer, String speedDialKey) {
		this.dialer = dialer;
		this.speedDialKey = speedDialKey;
	}

	@Override
	public boolean onLongClick(View view) {
		dialer.speedDialPrefs = dialer.getActivity().getSharedPreferences(
				"speeddialpref", FragmentActivity.MODE_PRIVATE);
		// A missing key returns the "" default given here, which takes the toast branch.
		String speedDialNumber = dialer.speedDialPrefs.getString(speedDialKey, "");
		if (speedDialNumber != "") {
			dialer.numberText.setText(speedDialNumber);
			dialer.contactsManager.search(speedDialNumber);
			if (dialer.contactsManager.getResults().size() > 0) {
				SearchContact contact = (SearchContact) dialer.contactsManager
						.getResults().get(0);
				String contactName = contact.getName();
				dialer.nameText.setText(contactName);
				dialer.loadContactPhoto(speedDialNumber);
				dialer.setupSpeedDials();
			} else {
				dialer.resetSpeedDialButtons();
				dialer.nameText.setText("");
				dialer.addButton.setImageDrawable(dialer.themeManager.getDrawable(
						"d_add", dialer.resources));
				dialer.resetCallButton();
			}
		} else {
			Toast.makeText(dialer.getActivity().getApplicationContext(),
					"Tap & Hold # to Setup Speed Dial", Toast.LENGTH_SHORT)
					.show();
		}
		dialer.contactIndex = 0;
		return true;
	}
}
