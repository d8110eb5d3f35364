/*
 * Removes the last character of the dialed number and resets the add, speed-dial and call buttons.
 * The name label then shows the first contact that matches what remains.
 */
package call.love.pink.id.caller.screen;

import call.love.pink.id.caller.screen.search.SearchContact;

import android.view.View;

class BackspaceClickListener implements View.OnClickListener {
	final DialpadFragment dialer;

	BackspaceClickListener(DialpadFragment dialer) {
		this.dialer = dialer;
	}

	@Override
	public void onClick(View v) {
		String currentString = dialer.numberText.getText().toString();
		dialer.contactIndex = 0;
		dialer.addButton.setImageDrawable(dialer.themeManager
				.getDrawable("d_add", dialer.resources));
		dialer.resetSpeedDialButtons();
		// When the number is already empty, only the resets above happen: no sound plays and no
		// search runs.
		if (currentString.length() >= 1) {
			currentString = currentString.substring(0,
					currentString.length() - 1);
			dialer.numberText.setText(currentString);
			dialer.playKeySound("9", dialer.tonePlayer);
			if (currentString.length() == 0) {
				dialer.nameText.setText("");
				dialer.contactsManager.search(null);
			} else {
				dialer.contactsManager.search(currentString);
				// If nothing matches the shortened number, the name shown before stays in the
				// label.
				if (dialer.contactsManager.getResults().size() > 0) {
					SearchContact contact = (SearchContact) dialer.contactsManager
							.getResults().get(0);
					String contactName = contact.getName();
					dialer.nameText.setText(contactName);
				}
			}
			dialer.resetCallButton();
		}
	}
}
