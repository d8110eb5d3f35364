package call.love.pink.id.caller.screen.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.PhoneLookup;

/**
 * Minimal version for the dialpad (the contacts part owns the full helper): the name of the
 * contact with a number, or the literal "" when there is none.
 */
public class ContactNameLookup {

    public static String getContactName(Context context, String number) {
        String name = "";
        Cursor cursor = context.getContentResolver().query(Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)),
                new String[]{PhoneLookup.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
            cursor.close();
        }
        return name;
    }
}
