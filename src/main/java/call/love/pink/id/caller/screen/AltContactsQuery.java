package call.love.pink.id.caller.screen;

import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.Contacts;

import call.love.pink.id.caller.screen.util.ContactNameLookup;

/**
 * Same layout as ContactsQuery, but on the alternative display name and sort key. Column positions
 * must match ContactsQuery, because readers use fixed indexes. sortOrder must stay declared above
 * projection, which reads it during initialisation.
 */
public interface AltContactsQuery {

    // Uri of the contacts table
    final static Uri contentUri = ContactsContract.Contacts.CONTENT_URI;

    // Uri used to filter the contacts list by a search term
    final static Uri filterUri = ContactsContract.Contacts.CONTENT_FILTER_URI;

    // Only contacts that have a name and a phone number and are visible in the UI
    final static String selection = new StringBuilder().
            append(ContactNameLookup.isModernApi() ? Contacts.DISPLAY_NAME_ALTERNATIVE : Contacts.DISPLAY_NAME).
            append("<>''").
            append(" AND (")
            .append(Contacts.HAS_PHONE_NUMBER).append("=1 AND ")
            .append(Contacts.IN_VISIBLE_GROUP).append(" = 1)")
            .toString();

// The sort order for the returned Cursor.

    final static String sortOrder = ContactNameLookup.isModernApi() ?
            Contacts.SORT_KEY_ALTERNATIVE : Contacts.DISPLAY_NAME;

    // The query projection (columns to fetch from the provider)
    final static String[] projection = {
            Contacts._ID,
            Contacts.LOOKUP_KEY,
            ContactNameLookup.isModernApi() ?
                    Contacts.DISPLAY_NAME_ALTERNATIVE : Contacts.DISPLAY_NAME,
            ContactNameLookup.isModernApi() ?
                    Contacts.PHOTO_THUMBNAIL_URI : Contacts._ID,
            sortOrder};
}
