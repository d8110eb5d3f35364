/*
 * Dismisses the dialog, resets the contact index and opens the system insert-or-edit contact
 * screen. The dialer's pending number is prefilled as the phone.
 */
package call.love.pink.id.caller.screen;

import android.content.Intent;
import android.provider.ContactsContract;
import android.provider.ContactsContract.Intents.Insert;

class InsertContactRunnable implements Runnable {
    final DialpadAddToContactListener parent;

    InsertContactRunnable(DialpadAddToContactListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.dialog.dismiss();
        parent.parent.dialer.contactIndex = 0;
        Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
        intent.putExtra(Insert.PHONE, parent.parent.dialer.pendingNumber);
        // The contact item type lets the system pick an app that handles a single-contact insert
        // or edit.
        intent.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
        parent.parent.dialer.startActivity(intent);
    }
}
