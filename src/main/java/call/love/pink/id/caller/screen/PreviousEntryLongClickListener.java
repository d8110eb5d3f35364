/*
 * A long press steps back to the previous contact in the current search results, wrapping from the
 * first to the last. It then shows that contact's name, number, speed dials and photo.
 */
package call.love.pink.id.caller.screen;

import call.love.pink.id.caller.screen.search.SearchContact;

import android.view.View;

class PreviousEntryLongClickListener implements View.OnLongClickListener {
	final DialpadFragment dialer;

	PreviousEntryLongClickListener(DialpadFragment dialer) {
		this.dialer = dialer;
	}

	@Override
	public boolean onLongClick(final View view) {
		if (dialer.contactsManager.getResults().size() > 0) {
			if (dialer.contactsManager.getResults().size() > dialer.contactIndex) {
				// A positive lastContactIndex takes precedence: the step starts from it, and it is
				// set to -1 so later presses step from contactIndex.
				if (dialer.lastContactIndex > 0) {
					dialer.contactIndex = dialer.lastContactIndex - 1;
					dialer.lastContactIndex = -1;
				} else {
					dialer.contactIndex = dialer.contactIndex - 1;
					// Example: with 3 results and contactIndex 0, the index becomes -1 and wraps
					// to 2.
					if (dialer.contactIndex < 0) {
						dialer.contactIndex = dialer.contactsManager.getResults().size() - 1;
					}
				}
				dialer.currentContact = (SearchContact) dialer.contactsManager.getResults().get(dialer.contactIndex);
				dialer.nameText.setText(dialer.currentContact.getName());
				dialer.numberText.setText(dialer.currentContact.getNumber());
				dialer.setupSpeedDials();
				dialer.loadContactPhoto(dialer.currentContact.getNumber());
			} else {
				dialer.contactIndex = 0;
			}
		}
		return true;
	}
}
