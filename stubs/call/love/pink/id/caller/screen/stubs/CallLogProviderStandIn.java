/*
 * Stands in for the phone's call-log provider (authority call_log): Robolectric, the host here,
 * has none. The start example and the tests register it (Robolectric.setupContentProvider); the
 * manifest never does.
 *
 * It answers CallLog.Calls (calls and calls/<id>): query, insert, update and delete, with the
 * "limit" query parameter that CallLog.Calls.getLastOutgoingCall sends. One in-memory SQLite
 * table carries the CallLog.Calls column names, so the app's own selections and sort orders run
 * unchanged.
 */
package call.love.pink.id.caller.screen.stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CallLog;

public class CallLogProviderStandIn extends ContentProvider {

    SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // The table lives in memory and starts empty on every onCreate, whereas the platform call
        // log keeps its rows on disk across restarts.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY AUTOINCREMENT, number TEXT,"
                + " presentation INTEGER NOT NULL DEFAULT 1, post_dial_digits TEXT NOT NULL DEFAULT '',"
                + " via_number TEXT NOT NULL DEFAULT '', date INTEGER, duration INTEGER, data_usage INTEGER,"
                + " type INTEGER, features INTEGER NOT NULL DEFAULT 0, subscription_component_name TEXT,"
                + " subscription_id TEXT, phone_account_address TEXT, new INTEGER, name TEXT,"
                + " numbertype INTEGER, numberlabel TEXT, countryiso TEXT, voicemail_uri TEXT, is_read INTEGER,"
                + " geocoded_location TEXT, lookup_uri TEXT, matched_number TEXT, normalized_number TEXT,"
                + " photo_id INTEGER NOT NULL DEFAULT 0, photo_uri TEXT, formatted_number TEXT,"
                + " transcription TEXT, last_modified INTEGER DEFAULT 0)");
        return true;
    }

    /** calls/<id> picks one row; calls picks by the selection alone. */
    static String where(Uri uri, String selection) {
        return uri.getPathSegments().size() > 1 ? DatabaseUtils.concatenateWhere("_id = ?", selection) : selection;
    }

    static String[] args(Uri uri, String[] selectionArgs) {
        if (uri.getPathSegments().size() < 2) {
            return selectionArgs;
        }
        String[] id = {uri.getLastPathSegment()};
        return selectionArgs == null ? id : DatabaseUtils.appendSelectionArgs(id, selectionArgs);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor c = db.query("calls", projection, where(uri, selection), args(uri, selectionArgs), null, null,
                sortOrder == null ? CallLog.Calls.DEFAULT_SORT_ORDER : sortOrder, uri.getQueryParameter("limit"));
        c.setNotificationUri(getContext().getContentResolver(), CallLog.CONTENT_URI);
        return c;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = db.insertOrThrow("calls", null, values);
        getContext().getContentResolver().notifyChange(CallLog.CONTENT_URI, null);
        return ContentUris.withAppendedId(CallLog.Calls.CONTENT_URI, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = db.update("calls", values, where(uri, selection), args(uri, selectionArgs));
        getContext().getContentResolver().notifyChange(CallLog.CONTENT_URI, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = db.delete("calls", where(uri, selection), args(uri, selectionArgs));
        getContext().getContentResolver().notifyChange(CallLog.CONTENT_URI, null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return uri.getPathSegments().size() > 1 ? CallLog.Calls.CONTENT_ITEM_TYPE : CallLog.Calls.CONTENT_TYPE;
    }
}
