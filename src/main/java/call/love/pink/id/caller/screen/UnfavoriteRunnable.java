/*
 * Finishes removing a favourite after the slide-out animation. It hides the row's delete area,
 * clears the contact's STARRED flag in the contacts provider and resets the saved default number
 * to "empty". It then requeries the starred contacts with the same projection and order as
 * FavoritesFragment and swaps the new cursor into the adapter. A failed update or preference write
 * is ignored, and the requery runs anyway.
 */
package call.love.pink.id.caller.screen;

import call.love.pink.id.caller.screen.util.ContactNameLookup;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.view.View;

class UnfavoriteRunnable implements Runnable {
    final UnfavoriteClickListener owner;
    final String displayName;
    final String contactId;
    final Cursor cursor;

    UnfavoriteRunnable(UnfavoriteClickListener owner, String displayName, String contactId, Cursor cursor) {
        this.owner = owner;
        this.displayName = displayName;
        this.contactId = contactId;
        this.cursor = cursor;
    }

    @Override
    public void run() {
        // Hidden first, once the push-out started by UnfavoriteClickListener has had its 600 ms.
        owner.holder.deleteArea.setVisibility(View.GONE);
        try {
            ContentValues values = new ContentValues();
            values.put(ContactsContract.Contacts.STARRED, 0);
            // The match is by contact id, so only this contact is unstarred.
            owner.adapter.activity.getContentResolver().update(ContactsContract.Contacts.CONTENT_URI,
                    values, ContactsContract.Contacts._ID + "= ?",
                    // WHERE
                    new String[]{"" + contactId});  //WHERE ARGS
            SharedPreferences.Editor editor = owner.adapter.defaultPrefs.edit();
            // "empty" is stored rather than the key being removed, because
            // ContactCallClickListener treats that value as no default.
            editor.putString("default_number" + contactId, "empty");
            editor.commit();
        } catch (Exception e) {
        }

        Cursor newCursor;
        // Uses the same displayByLastName choice as the fragment, so the refreshed rows keep the
        // current naming and order.
        if (owner.adapter.displayByLastName) {
            String[] projection = new String[]{ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts._ID,
                    ContactsContract.Contacts.HAS_PHONE_NUMBER, ContactsContract.Contacts.PHOTO_ID};
            String sortField = ContactNameLookup.supportsSortKey() ? ContactsContract.Contacts.SORT_KEY_PRIMARY : ContactsContract.Contacts.DISPLAY_NAME;
            newCursor = owner.adapter.activity.getContentResolver().query(
                    ContactsContract.Contacts.CONTENT_URI, projection, // Which columns to return
                    ContactsContract.Contacts.STARRED
                            + "=?", // WHERE clause
                    new String[]{"1"}, // WHERE clause args
                    sortField); // Sort order
        } else {
            String[] projection = new String[]{ContactsContract.Contacts.DISPLAY_NAME_ALTERNATIVE, ContactsContract.Contacts._ID,
                    ContactsContract.Contacts.HAS_PHONE_NUMBER, ContactsContract.Contacts.PHOTO_ID};
            String sortField = ContactNameLookup.supportsSortKey() ? ContactsContract.Contacts.SORT_KEY_ALTERNATIVE : ContactsContract.Contacts.DISPLAY_NAME_ALTERNATIVE;
            newCursor = owner.adapter.activity.getContentResolver().query(
                    ContactsContract.Contacts.CONTENT_URI, projection, // Which columns to return
                    ContactsContract.Contacts.STARRED
                            + "=?", // WHERE clause
                    new String[]{"1"}, // WHERE clause args
                    sortField); // Sort order
        }
        // The requeried rows, without this contact, replace the adapter's cursor, so the list
        // shows one favourite fewer.
        owner.adapter.swapCursor(newCursor);
    }
}
