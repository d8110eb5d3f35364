package call.love.pink.id.caller.screen.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * MINIMAL version for the call screens (the contacts part owns the full helper): only the
 * members the call screens use.
 */
public class ContactNameLookup {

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

    /**
     * Nothing is cached here.
     */
    public static void clear() {
    }
}
