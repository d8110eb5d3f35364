/*
 * Re-runs the contact search on the current dialed number. If anything matches, it shows the first
 * match's name and loads its photo; with no match, the screen is left unchanged.
 */
package call.love.pink.id.caller.screen;

import call.love.pink.id.caller.screen.search.SearchContact;

class RefreshLookupRunnable implements Runnable {
    final DialpadFragment dialer;

    RefreshLookupRunnable(DialpadFragment dialer) {
        this.dialer = dialer;
    }

    @Override
    public void run() {
        dialer.contactsManager.search(dialer.numberText.getText().toString());
        if (dialer.contactsManager.getResults().size() > 0) {
            SearchContact contact = (SearchContact) dialer.contactsManager.getResults().get(0);
            String contactName = contact.getName();
            dialer.nameText.setText(contactName);
            dialer.loadContactPhoto(contact.getNumber());
        }
    }
}
