/*
 * Every method is static and works through the context's content resolver; each one opens its own
 * cursor and closes it before returning. Reads take the first row of a PhoneLookup or lookup-uri
 * query. Writes change the starred flag of every contact with a given display name, or delete one
 * contact found by number.
 */
package call.love.pink.id.caller.screen.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.PhoneLookup;

/**
 * The one contact-lookup helper: names and lookup keys by number or lookup uri, starring by
 * display name, deleting by number. A lookup that finds nothing returns the literal "", which
 * callers compare with ==.
 */
public class ContactNameLookup {

    /** Display names, sort keys and photo thumbnails exist from API 11 on. */
    public static boolean isModernApi() {
        // Honeycomb is API 11; supportsSortKey and supportsLookupUri both return this same test.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean supportsSortKey() {
        return isModernApi();
    }

    /** Lookup uris can be used as given from API 11 on. */
    public static boolean supportsLookupUri() {
        return isModernApi();
    }

    /** The display name of the contact the lookup uri names, or "". */
    public static String getContactName(Context context, Uri lookupUri) {
        // Starts as "", so a null cursor, no row or a null name all return it.
        String name = "";
        Cursor cursor = context.getContentResolver().query(lookupUri,
                new String[]{Contacts.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            // Only the first row counts; any further matches are ignored.
            if (cursor.moveToFirst() && cursor.getString(0) != null) {
                name = cursor.getString(0);
            }
            cursor.close();
        }
        return name;
    }

    /** The display name of the contact with this number, or "". */
    public static String getContactName(Context context, String number) {
        return lookupByNumber(context, number, PhoneLookup.DISPLAY_NAME);
    }

    /** The lookup key of the contact with this number, or "". */
    public static String getLookupKey(Context context, String number) {
        return lookupByNumber(context, number, PhoneLookup.LOOKUP_KEY);
    }

    public static String lookupByNumber(Context context, String number, String column) {
        String value = "";
        // The PhoneLookup filter uri lets the provider match the number as a phone number, not as
        // exact text; Uri.encode keeps characters such as '#' and '/' from breaking the path.
        Cursor cursor = context.getContentResolver().query(
                Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)),
                new String[]{column}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst() && cursor.getString(0) != null) {
                value = cursor.getString(0);
            }
            cursor.close();
        }
        return value;
    }

    public static void addFavorite(Context context, String name) {
        setStarred(context, name, 1);
    }

    /**
     * Another name for addFavorite.
     */
    public static void addToFavorites(Context context, String name) {
        addFavorite(context, name);
    }

    public static void removeFavorite(Context context, String name) {
        setStarred(context, name, 0);
    }

    static void setStarred(Context context, String name, int starred) {
        ContentValues values = new ContentValues();
        values.put(Contacts.STARRED, starred);
        // The selection matches the exact display name, so every contact sharing that name is
        // starred or unstarred together, and a name that no contact has changes nothing.
        context.getContentResolver().update(Contacts.CONTENT_URI, values,
                Contacts.DISPLAY_NAME + "= ?", new String[]{name});
    }

    /**
     * Deletes the contact with this number whose name is the one given (any contact with the
     * number when name is null).
     */
    public static void deleteContact(Context context, String number, String name) {
        Cursor cursor = context.getContentResolver().query(
                Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)),
                new String[]{PhoneLookup.LOOKUP_KEY, PhoneLookup.DISPLAY_NAME}, null, null, null);
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            // With a null name, the first row found is deleted; otherwise, the first row whose
            // display name equals the name exactly is deleted.
            if (name == null || name.equals(cursor.getString(1))) {
                context.getContentResolver().delete(
                        Uri.withAppendedPath(Contacts.CONTENT_LOOKUP_URI, cursor.getString(0)), null, null);
                // At most one contact is deleted per call, even when several share the number and
                // the name.
                break;
            }
        }
        cursor.close();
    }

    /** Nothing is cached. */
    public static void clear() {
    }
}
