package call.love.pink.id.caller.screen.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * Minimal version until the contacts part brings the full helper.
 */
public class ContactNameLookup {

    public static boolean supportsSortKey() {
        return android.os.Build.VERSION.SDK_INT >= 11;
    }

    /**
     * The display name of the contact with this number, or "" when there is none.
     */
    public static String getContactName(Context context, String number) {
        String name = "";
        try {
            Cursor cursor = context.getContentResolver().query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)),
                    new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    name = cursor.getString(0);
                }
                cursor.close();
            }
        } catch (Exception e) {
        }
        return name;
    }

    /** The lookup key of the contact with this number, the literal "" when there is none. */
    public static String getLookupKey(Context context, String number) {
        Cursor c = context.getContentResolver().query(
                Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)),
                new String[]{ContactsContract.PhoneLookup.LOOKUP_KEY}, null, null, null);
        String key = "";
        if (c != null) {
            if (c.moveToFirst() && c.getString(0) != null) key = c.getString(0);
            c.close();
        }
        return key;
    }

    /**
     * Nothing is cached here.
     */
    public static void clear() {
    }
}
