/*
 * SQLiteOpenHelper for the business_dialer database, with groups and members linked by the
 * member's group_id. Groups are created with a name, and members are inserted with state 0 and
 * later changed by updateCallStatus, matched by group and number. The three member queries differ
 * only in their call-state filter and all sort by _id, so callers that map list positions between
 * a list and a service rely on that shared order.
 */
package call.love.pink.id.caller.screen.businessDialer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The business dialer's groups and their members. Each member row carries its group, name, number
 * and a call state: 1 once the member has been called, 0 before. Every query method returns an
 * open Cursor that the caller must close.
 */
public class DialerDatabase extends SQLiteOpenHelper {

    /**
     * With an empty onUpgrade, raising the version runs onUpgrade but leaves the schema unchanged.
     */
    public static int databaseVersion = 1;
    public static String databaseName = "business_dialer";

    //Tables
    public String groupTableName = "groups";
    public String memberTableName = "members";

    //Table columns
    public String idColumn = "_id";
    public String groupNameColumn = "group_name";
    public String groupIdColumn = "group_id";
    public String nameColumn = "name";
    public String numberColumn = "number";
    public String callStateColumn = "call_state";

    public DialerDatabase(Context context) {
        super(context, databaseName, null, databaseVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not exist yet.
        db.execSQL("CREATE TABLE " + groupTableName + " (" + idColumn + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + groupNameColumn + " TEXT)");
        db.execSQL("CREATE TABLE " + memberTableName + " (" + idColumn + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + groupIdColumn + " INTEGER, " + nameColumn + " TEXT, " + numberColumn + " TEXT, "
                + callStateColumn + " INTEGER DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns the new row id, or -1 if the insert fails.
     */
    public long createGroup(String name) {
        ContentValues values = new ContentValues();
        values.put(groupNameColumn, name);
        return getWritableDatabase().insert(groupTableName, null, values);
    }

    /**
     * Duplicates are not checked: adding the same number twice makes two rows, and
     * updateCallStatus then changes both.
     */
    public void addMember(int groupId, String number, String name) {
        ContentValues values = new ContentValues();
        values.put(groupIdColumn, groupId);
        values.put(numberColumn, number);
        values.put(nameColumn, name);
        values.put(callStateColumn, 0);
        getWritableDatabase().insert(memberTableName, null, values);
    }

    /** All groups, oldest first. */
    public Cursor getGroups() {
        // Ascending _id gives creation order, since AUTOINCREMENT ids only grow.
        return getReadableDatabase().query(groupTableName, null, null, null, null, null, idColumn + " ASC");
    }

    /** The members of a group in the order they were added; list positions follow this order. */
    public Cursor getGroupCursor(int groupId) {
        return getReadableDatabase().query(memberTableName, null, groupIdColumn + " = ?",
                new String[]{String.valueOf(groupId)}, null, null, idColumn + " ASC");
    }

    public Cursor getCalledCursor(int groupId) {
        // Only rows whose state is exactly 1.
        return getReadableDatabase().query(memberTableName, null, groupIdColumn + " = ? AND " + callStateColumn + " = 1",
                new String[]{String.valueOf(groupId)}, null, null, idColumn + " ASC");
    }

    public Cursor getNotCalledCursor(int groupId) {
        // != 1 treats any state other than 1 as not called, so the two filters together cover
        // every row with a non-null state.
        return getReadableDatabase().query(memberTableName, null, groupIdColumn + " = ? AND " + callStateColumn + " != 1",
                new String[]{String.valueOf(groupId)}, null, null, idColumn + " ASC");
    }

    /** Sets the call state of a group's member: 1 called, 0 not called. */
    public void updateCallStatus(int groupId, String number, int state) {
        ContentValues values = new ContentValues();
        values.put(callStateColumn, state);
        // Matches by group and number rather than _id, so every row with that number in the group
        // changes; the returned count is not used.
        getWritableDatabase().update(memberTableName, values, groupIdColumn + " = ? AND " + numberColumn + " = ?",
                new String[]{String.valueOf(groupId), number});
    }
}
