package call.love.pink.id.caller.screen.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * Minimal version for the favourites part (the contacts part owns the full helper): the members
 * the favourites files call.
 */
public class ContactNameLookup {

    public static boolean supportsSortKey() {
        return android.os.Build.VERSION.SDK_INT >= 11;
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
}
