/*
 * Projection for contact list queries: the row id, then the primary display name when
 * ContactNameLookup.supportsSortKey() is true or the plain display name otherwise, then the
 * has-phone-number flag.
 */
package call.love.pink.id.caller.screen;

import android.annotation.SuppressLint;
import android.provider.ContactsContract;

import call.love.pink.id.caller.screen.util.ContactNameLookup;

public interface ContactListColumns {
   @SuppressLint("InlinedApi") public static final String[] PROJECTION = {
         ContactsContract.Contacts._ID, ContactNameLookup.supportsSortKey() ? ContactsContract.Contacts.DISPLAY_NAME_PRIMARY : ContactsContract.Contacts.DISPLAY_NAME,
         ContactNameLookup.supportsSortKey() ? ContactsContract.Contacts.HAS_PHONE_NUMBER : ContactsContract.Contacts.HAS_PHONE_NUMBER};
}
