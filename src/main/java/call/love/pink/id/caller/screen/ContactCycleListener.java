package call.love.pink.id.caller.screen;

import android.view.View;

import call.love.pink.id.caller.screen.search.SearchContact;

/**
 * Each tap shows the next contact from the loader's list and its photo, and switches the keys to
 * speed-dial mode.
 */
class ContactCycleListener implements View.OnClickListener {
    final DialpadFragment dialer;

    ContactCycleListener(DialpadFragment dialerFragment) {
        this.dialer = dialerFragment;
    }

    @Override
    public void onClick(View v) {
        dialer.hideIntro();

        // Nothing happens while the list is empty or contactIndex is at or past its size.
        if (dialer.contactsManager.getContacts().size() > 0 && dialer.contactsManager.getContacts().size() > dialer.contactIndex) {

            // A lastContactIndex of -1 moves one contact further before showing, wrapping around
            // at the end of the list.
            if (dialer.lastContactIndex == -1) dialer.contactIndex = (dialer.contactIndex + 1) % dialer.contactsManager.getContacts().size();
            dialer.currentContact = (SearchContact) dialer.contactsManager.getContacts().get(dialer.contactIndex);

            dialer.nameText.setText(dialer.currentContact.getName());
            dialer.numberText.setText(dialer.currentContact.getNumber());
            dialer.setupSpeedDials();
            dialer.loadContactPhoto(dialer.currentContact.getNumber());

            dialer.lastContactIndex = dialer.contactIndex;

            // Advance to the next contact, wrapping around at the end of the list
            dialer.contactIndex += 1;
            // With 3 contacts, showing index 2 sets contactIndex back to 0.
            if (dialer.contactsManager.getContacts().size() == dialer.contactIndex) {
                dialer.contactIndex = 0;
            }
        }
    }
}
