package call.love.pink.id.caller.screen;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.Contacts;

import call.love.pink.id.caller.screen.util.ContactNameLookup;

/**
 * Columns, filter and sort order for listing contacts by the primary display name.
 */
public interface ContactsQuery {

    // Uri of the contacts table
    final static Uri contentUri = ContactsContract.Contacts.CONTENT_URI;

    // Uri used to filter the contacts list by a search term
    final static Uri filterUri = ContactsContract.Contacts.CONTENT_FILTER_URI;

    // Only contacts that have a name and a phone number and are visible in the UI
    @SuppressLint("InlinedApi")
    final static String selection = buildSelection();

    /**
     * Builds "<name column><>'' AND (HAS_PHONE_NUMBER=1 AND IN_VISIBLE_GROUP = 1)". Contacts with
     * an empty name or no phone number are dropped.
     */
    private static String buildSelection() {
        return new StringBuilder().append(ContactNameLookup.isModernApi() ? Contacts.DISPLAY_NAME_PRIMARY : Contacts.DISPLAY_NAME)
                .append("<>''")
                .append(" AND (")
                .append(Contacts.HAS_PHONE_NUMBER).append("=1 AND ")
                .append(Contacts.IN_VISIBLE_GROUP).append(" = 1)").toString();
    }

    // The sort order for the returned Cursor.
    @SuppressLint("InlinedApi")
    final static String sortOrder = ContactNameLookup.isModernApi() ?
            Contacts.SORT_KEY_PRIMARY : Contacts.DISPLAY_NAME;

    // The query projection (columns to fetch from the provider)
    @SuppressLint("InlinedApi")
    final static String[] projection = buildProjection();

    /**
     * Interface fields initialise in textual order. sortOrder is declared above projection, so it
     * is already set when this runs. Moving projection above it would put null in column 4.
     */
    private static String[] buildProjection() {
        String[] columns = new String[5];
        columns[0] = Contacts._ID;
        columns[1] = Contacts.LOOKUP_KEY;
        if (ContactNameLookup.isModernApi())
            columns[2] = Contacts.DISPLAY_NAME_PRIMARY;
        else
            columns[2] = Contacts.DISPLAY_NAME;

        // On the older API, column 3 repeats _ID. This keeps five columns, so every index keeps
        // its meaning.
        columns[3] = ContactNameLookup.isModernApi() ?
                Contacts.PHOTO_THUMBNAIL_URI : Contacts._ID;
        // The sort column is fetched as well, as column 4.
        columns[4] = sortOrder;
        return columns;
    }
}
