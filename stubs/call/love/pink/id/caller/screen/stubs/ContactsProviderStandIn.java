/*
 * Stands in for the phone's contacts provider (authority com.android.contacts): Robolectric, the
 * host here, has none. The start example and the tests register it
 * (Robolectric.setupContentProvider); the manifest never does.
 *
 * It answers only what the app sends: Contacts (with its filter, lookup, data, photo and
 * display-photo uris), RawContacts, Data with the Phone, Email and StructuredPostal views,
 * PhoneLookup, Groups and the display-photo size. One in-memory SQLite database holds raw
 * contacts, data rows and groups; views carry the ContactsContract column names, so the app's
 * own selections and sort orders run unchanged. One raw contact makes one contact (same _id);
 * its display name comes from its StructuredName row, else its first phone number or email.
 */
package call.love.pink.id.caller.screen.stubs;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ContactsProviderStandIn extends ContentProvider {

    static final String NAME = "'vnd.android.cursor.item/name'";
    static final String PHONE = "'vnd.android.cursor.item/phone_v2'";
    static final String EMAIL = "'vnd.android.cursor.item/email_v2'";
    static final String PHOTO = "'vnd.android.cursor.item/photo'";

    static final String[] SCHEMA = {
        "CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_name TEXT,"
            + " account_type TEXT, data_set TEXT, sourceid TEXT, deleted INTEGER NOT NULL DEFAULT 0,"
            + " version INTEGER NOT NULL DEFAULT 1, dirty INTEGER NOT NULL DEFAULT 0,"
            + " aggregation_mode INTEGER NOT NULL DEFAULT 0, starred INTEGER NOT NULL DEFAULT 0,"
            + " pinned INTEGER NOT NULL DEFAULT 0, custom_ringtone TEXT,"
            + " send_to_voicemail INTEGER NOT NULL DEFAULT 0, times_contacted INTEGER NOT NULL DEFAULT 0,"
            + " last_time_contacted INTEGER)",
        "CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER NOT NULL,"
            + " mimetype TEXT NOT NULL, is_primary INTEGER NOT NULL DEFAULT 0,"
            + " is_super_primary INTEGER NOT NULL DEFAULT 0, data_version INTEGER NOT NULL DEFAULT 0,"
            + " data1 TEXT, data2 TEXT, data3 TEXT, data4 TEXT, data5 TEXT, data6 TEXT, data7 TEXT,"
            + " data8 TEXT, data9 TEXT, data10 TEXT, data11 TEXT, data12 TEXT, data13 TEXT, data14 TEXT,"
            + " data15 BLOB, data_sync1 TEXT, data_sync2 TEXT, data_sync3 TEXT, data_sync4 TEXT)",
        "CREATE TABLE contact_groups (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, notes TEXT,"
            + " system_id TEXT, account_name TEXT, account_type TEXT, data_set TEXT, sourceid TEXT,"
            + " deleted INTEGER NOT NULL DEFAULT 0, group_visible INTEGER NOT NULL DEFAULT 1,"
            + " should_sync INTEGER NOT NULL DEFAULT 1, auto_add INTEGER NOT NULL DEFAULT 0,"
            + " favorites INTEGER NOT NULL DEFAULT 0, group_is_read_only INTEGER NOT NULL DEFAULT 0,"
            + " dirty INTEGER NOT NULL DEFAULT 0, version INTEGER NOT NULL DEFAULT 1)",
        // per raw contact: its name (StructuredName display name or given + family name, else
        // first phone number, else first email) and the "Family, Given" form
        "CREATE VIEW names AS SELECT r._id AS _id, COALESCE(NULLIF(n.data1, ''),"
            + " NULLIF(TRIM(IFNULL(n.data2, '') || ' ' || IFNULL(n.data3, '')), ''),"
            + " (SELECT data1 FROM data WHERE raw_contact_id = r._id AND mimetype = " + PHONE + " ORDER BY _id LIMIT 1),"
            + " (SELECT data1 FROM data WHERE raw_contact_id = r._id AND mimetype = " + EMAIL + " ORDER BY _id LIMIT 1))"
            + " AS display_name, CASE WHEN IFNULL(n.data3, '') <> '' THEN n.data3 || IFNULL(', ' || NULLIF(n.data2, ''), '')"
            + " END AS family_first FROM raw_contacts r LEFT JOIN data n ON n._id ="
            + " (SELECT _id FROM data WHERE raw_contact_id = r._id AND mimetype = " + NAME + " ORDER BY _id LIMIT 1)",
        "CREATE VIEW view_contacts AS SELECT r._id AS _id, '0r' || r._id AS lookup, nm.display_name AS display_name,"
            + " IFNULL(nm.family_first, nm.display_name) AS display_name_alt, nm.display_name AS sort_key,"
            + " IFNULL(nm.family_first, nm.display_name) AS sort_key_alt,"
            + " EXISTS (SELECT 1 FROM data WHERE raw_contact_id = r._id AND mimetype = " + PHONE + ") AS has_phone_number,"
            + " 1 AS in_visible_group, 1 AS in_default_directory, p._id AS photo_id,"
            + " CASE WHEN p._id IS NOT NULL THEN 'content://com.android.contacts/contacts/' || r._id || '/display_photo' END AS photo_uri,"
            + " CASE WHEN p._id IS NOT NULL THEN 'content://com.android.contacts/contacts/' || r._id || '/photo' END AS photo_thumb_uri,"
            + " r.starred AS starred, r.pinned AS pinned, r.custom_ringtone AS custom_ringtone,"
            + " r.send_to_voicemail AS send_to_voicemail, r.times_contacted AS times_contacted,"
            + " r.last_time_contacted AS last_time_contacted, r._id AS name_raw_contact_id"
            + " FROM raw_contacts r JOIN names nm ON nm._id = r._id LEFT JOIN data p ON p._id ="
            + " (SELECT _id FROM data WHERE raw_contact_id = r._id AND mimetype = " + PHOTO
            + " AND data15 IS NOT NULL ORDER BY is_super_primary DESC, _id LIMIT 1)",
        "CREATE VIEW view_raw_contacts AS SELECT r.*, r._id AS contact_id, nm.display_name AS display_name,"
            + " IFNULL(nm.family_first, nm.display_name) AS display_name_alt, nm.display_name AS sort_key,"
            + " IFNULL(nm.family_first, nm.display_name) AS sort_key_alt FROM raw_contacts r JOIN names nm ON nm._id = r._id",
        "CREATE VIEW view_data AS SELECT d.*, r.account_name AS account_name, r.account_type AS account_type,"
            + " c._id AS contact_id, c.lookup AS lookup, c.display_name AS display_name,"
            + " c.display_name_alt AS display_name_alt, c.sort_key AS sort_key, c.sort_key_alt AS sort_key_alt,"
            + " c.has_phone_number AS has_phone_number, c.in_visible_group AS in_visible_group,"
            + " c.photo_id AS photo_id, c.photo_uri AS photo_uri, c.photo_thumb_uri AS photo_thumb_uri,"
            + " c.starred AS starred, c.pinned AS pinned, c.custom_ringtone AS custom_ringtone,"
            + " c.send_to_voicemail AS send_to_voicemail, c.times_contacted AS times_contacted,"
            + " c.last_time_contacted AS last_time_contacted"
            + " FROM data d JOIN raw_contacts r ON r._id = d.raw_contact_id JOIN view_contacts c ON c._id = r._id",
        "CREATE VIEW view_phone_lookup AS SELECT c.*, d.data1 AS number, d.data2 AS type, d.data3 AS label,"
            + " d.data4 AS normalized_number, d._id AS data_id, c._id AS contact_id"
            + " FROM data d JOIN view_contacts c ON c._id = d.raw_contact_id WHERE d.mimetype = " + PHONE,
    };

    SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // In memory and empty on every onCreate, whereas the platform contacts database keeps its
        // rows on disk.
        db = SQLiteDatabase.create(null);
        for (String sql : SCHEMA) {
            db.execSQL(sql);
        }
        return true;
    }

    /** Where a uri reads from and writes to: a view, its table, and the rows the uri itself picks. */
    static final class Target {
        String view;
        String table;
        String where;
        String[] args;
        String kind;

        Target(String kind, String view, String table, String where, String... args) {
            this.kind = kind;
            this.view = view;
            this.table = table;
            this.where = where;
            this.args = args;
        }
    }

    Target target(Uri uri) {
        List<String> s = new ArrayList<String>(uri.getPathSegments());
        if (s.size() >= 3 && s.get(0).equals("contacts") && s.get(1).equals("lookup")) {
            // contacts/lookup/<key>[/<id>]/... becomes contacts/<id>/...; the key wins over the id
            boolean idGiven = s.size() > 3 && s.get(3).matches("\\d+");
            String id = idGiven ? s.get(3) : "-1";
            Cursor c = db.rawQuery("SELECT _id FROM view_contacts WHERE lookup = ?", new String[]{s.get(2)});
            if (c.moveToFirst()) {
                id = c.getString(0);
            }
            c.close();
            List<String> path = new ArrayList<String>(Arrays.asList("contacts", id));
            path.addAll(s.subList(idGiven ? 4 : 3, s.size()));
            s = path;
        }
        String first = s.isEmpty() ? "" : s.get(0);
        String last = s.isEmpty() ? "" : s.get(s.size() - 1);
        boolean withId = s.size() > 1 && last.matches("\\d+");
        if (first.equals("contacts")) {
            if (s.size() == 1) {
                return new Target("contacts", "view_contacts", "raw_contacts", null);
            }
            if (s.get(1).equals("filter")) {
                String text = s.size() > 2 ? s.get(2) : "";
                return new Target("contacts", "view_contacts", "raw_contacts", "(' ' || display_name) LIKE ?", "% " + text + "%");
            }
            String id = s.get(1);
            if (s.size() == 2) {
                return new Target("contacts", "view_contacts", "raw_contacts", "_id = ?", id);
            }
            if (s.get(2).equals("data")) {
                return new Target("data", "view_data", "data", "contact_id = ?", id);
            }
            if (s.get(2).equals("photo") || s.get(2).equals("display_photo")) {
                return new Target("photo", "view_data", "data",
                        "_id = (SELECT photo_id FROM view_contacts WHERE _id = ?)", id);
            }
        }
        if (first.equals("raw_contacts")) {
            return withId ? new Target("raw_contacts", "view_raw_contacts", "raw_contacts", "_id = ?", last)
                    : new Target("raw_contacts", "view_raw_contacts", "raw_contacts", null);
        }
        if (first.equals("data")) {
            String where = null;
            if (s.size() > 1 && s.get(1).equals("phones")) {
                where = "mimetype = " + PHONE;
            } else if (s.size() > 1 && s.get(1).equals("emails")) {
                where = "mimetype = " + EMAIL;
            } else if (s.size() > 1 && s.get(1).equals("postals")) {
                where = "mimetype = 'vnd.android.cursor.item/postal-address_v2'";
            }
            if (withId) {
                return new Target("data", "view_data", "data", DatabaseUtils.concatenateWhere(where, "_id = ?"), last);
            }
            return new Target("data", "view_data", "data", where);
        }
        if (first.equals("phone_lookup") && s.size() > 1) {
            // matched like the phone does: the numbers compared loosely, separators ignored
            List<String> ids = new ArrayList<String>();
            Cursor c = db.rawQuery("SELECT _id, data1 FROM data WHERE mimetype = " + PHONE, null);
            while (c.moveToNext()) {
                if (PhoneNumberUtils.compare(s.get(1), c.getString(1))) {
                    ids.add(c.getString(0));
                }
            }
            c.close();
            return new Target("phone_lookup", "view_phone_lookup", null,
                    "data_id IN (" + TextUtils.join(",", Collections.nCopies(ids.size(), "?")) + ")",
                    ids.toArray(new String[0]));
        }
        if (first.equals("groups")) {
            return withId ? new Target("groups", "contact_groups", "contact_groups", "_id = ?", last)
                    : new Target("groups", "contact_groups", "contact_groups", null);
        }
        if (first.equals("photo_dimensions")) {
            return new Target("photo_dimensions", null, null, null);
        }
        throw new IllegalArgumentException("Unknown uri " + uri);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Target t = target(uri);
        if (t.kind.equals("photo_dimensions")) {
            MatrixCursor dims = new MatrixCursor(new String[]{
                    ContactsContract.DisplayPhoto.DISPLAY_MAX_DIM, ContactsContract.DisplayPhoto.THUMBNAIL_MAX_DIM});
            // The sizes are fixed at 720 and 96 in this stub; the platform provider works them out
            // from the device.
            dims.addRow(new Object[]{720, 96});
            return dims;
        }
        Cursor c = db.query(t.view, projection, DatabaseUtils.concatenateWhere(t.where, selection),
                args(t.args, selectionArgs), null, null, sortOrder,
                uri.getQueryParameter("limit"));
        c.setNotificationUri(getContext().getContentResolver(), ContactsContract.AUTHORITY_URI);
        return c;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Target t = target(uri);
        values = new ContentValues(values);
        if (t.kind.equals("data") && "vnd.android.cursor.item/name".equals(values.getAsString("mimetype"))) {
            splitName(values);
        }
        long id = db.insertOrThrow(t.table, "_id", values);
        changed();
        return ContentUris.withAppendedId(t.kind.equals("raw_contacts") ? ContactsContract.RawContacts.CONTENT_URI
                : t.kind.equals("groups") ? ContactsContract.Groups.CONTENT_URI : ContactsContract.Data.CONTENT_URI, id);
    }

    /** Fills given and family name from the display name, or the display name from the parts. */
    static void splitName(ContentValues values) {
        String display = values.getAsString("data1");
        if (display != null && !values.containsKey("data2") && !values.containsKey("data3")) {
            int space = display.trim().lastIndexOf(' ');
            // Only the last space splits the name: "Mary Jo Smith" gives given name "Mary Jo" and
            // family name "Smith", whereas the platform provider's name splitter also picks out
            // prefixes, middle names and suffixes.
            values.put("data2", space < 0 ? display.trim() : display.trim().substring(0, space).trim());
            if (space >= 0) {
                values.put("data3", display.trim().substring(space + 1));
            }
        } else if (display == null) {
            StringBuilder b = new StringBuilder();
            for (String key : new String[]{"data4", "data2", "data5", "data3", "data6"}) {
                String part = values.getAsString(key);
                if (part != null && !part.isEmpty()) {
                    b.append(b.length() > 0 ? " " : "").append(part);
                }
            }
            if (b.length() > 0) {
                values.put("data1", b.toString());
            }
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Target t = target(uri);
        // Values are written as given: unlike the platform provider, this stub neither marks
        // changed raw contacts dirty nor raises their version.
        int count = db.update(t.table, values, rows(t, selection), args(t.args, selectionArgs));
        changed();
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Target t = target(uri);
        // Rows are removed outright here; the platform provider, for a caller that is not a sync
        // adapter, instead marks raw contacts as deleted.
        int count = db.delete(t.table, rows(t, selection), args(t.args, selectionArgs));
        // a contact goes with its data rows
        db.delete("data", "raw_contact_id NOT IN (SELECT _id FROM raw_contacts)", null);
        changed();
        return count;
    }

    static String[] args(String[] uriArgs, String[] selectionArgs) {
        return selectionArgs == null ? uriArgs : DatabaseUtils.appendSelectionArgs(uriArgs, selectionArgs);
    }

    /** The table rows that the uri and the selection pick, chosen through the view. */
    static String rows(Target t, String selection) {
        return "_id IN (SELECT _id FROM " + t.view + " WHERE "
                + DatabaseUtils.concatenateWhere("1", DatabaseUtils.concatenateWhere(t.where, selection)) + ")";
    }

    void changed() {
        getContext().getContentResolver().notifyChange(ContactsContract.AUTHORITY_URI, null);
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        db.beginTransaction();
        try {
            ContentProviderResult[] results = super.applyBatch(operations);
            db.setTransactionSuccessful();
            return results;
        } finally {
            db.endTransaction();
        }
    }

    /** contacts/<id>/photo and display_photo: the contact's photo bytes; none gives FileNotFoundException. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        Target t = target(uri);
        byte[] photo = null;
        if (t.kind.equals("photo")) {
            Cursor c = db.query(t.view, new String[]{"data15"}, t.where, t.args, null, null, null);
            if (c.moveToFirst()) {
                photo = c.getBlob(0);
            }
            c.close();
        }
        if (photo == null) {
            throw new FileNotFoundException("No photo for " + uri);
        }
        try {
            File file = File.createTempFile("photo", ".img", getContext().getCacheDir());
            FileOutputStream out = new FileOutputStream(file);
            out.write(photo);
            out.close();
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        } catch (IOException e) {
            throw new FileNotFoundException(e.toString());
        }
    }

    @Override
    public String getType(Uri uri) {
        Target t = target(uri);
        if (t.kind.equals("contacts")) {
            return t.where != null && t.where.startsWith("_id") ? ContactsContract.Contacts.CONTENT_ITEM_TYPE
                    : ContactsContract.Contacts.CONTENT_TYPE;
        }
        // Every uri other than a contacts one gives null in this stub, unlike the platform
        // provider, which returns a MIME type for raw contacts, data and the other uris it serves.
        return null;
    }
}
