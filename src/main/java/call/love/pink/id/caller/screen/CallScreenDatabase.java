/*
 * Stores the app's SQLite data: notes per phone number, call-recording entries, and entries for
 * call-log CSV and contact VCF files kept by path. Each table's columns come from a HashMap schema
 * built from this class's column-name fields; createTable turns a schema into a CREATE TABLE IF
 * NOT EXISTS statement, run from onCreate and again from onUpgrade. Numbers are cleaned with
 * PhoneNumberUtils.stripSeparators before they are stored or searched; note and recording lookups
 * match the end of the stored number with LIKE, while per-number CSV entries also drop '+' and
 * compare exactly. Query methods return open cursors, and insertCallRecord reads and clears the
 * static BroadcastReceiver.callType.
 */
package call.love.pink.id.caller.screen;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.telephony.PhoneNumberUtils;

import java.util.HashMap;
import java.util.Map;

public class CallScreenDatabase extends SQLiteOpenHelper {



    //Database
    public static int databaseVersion = 4;
    /**
     * databaseName is the SQLite file name and databaseVersion the schema version; when the
     * version is higher than the one stored on the device, SQLiteOpenHelper calls onUpgrade on the
     * next open.
     */
    public static String databaseName = "contact_note";




    //Tables
    public String contactTableName = "contact_table";
    public String callRecordTableName = "call_record";
    public String callLogCsvTableName = "call_log_csv";
    public String contactsVcfTableName = "contacts_vcf";
    public String singleCallLogCsvTableName = "single_call_log_csv";

    //Table columns
    public String contactIdColumn = "_id";
    public String contactNumberColumn = "contact_number";
    public String contactNoteColumn = "contact_note";
    public String noteDateTimeColumn = "note_date_time";

    public String callRecordIdColumn = "_id";
    public String recordNumberColumn = "record_number";
    public String recordPathColumn = "record_path";
    public String recordDateTimeColumn = "record_date_time";
    public String callTypeColumn = "call_type";

    public String callLogCsvIdColumn = "_id";
    public String startDateColumn = "start_date";
    public String endDateColumn = "end_date";
    public String missedNoColumn = "missed_no";
    public String incomingNoColumn = "incoming_no";
    public String outgoingNoColumn = "outgoing_no";
    public String csvPathColumn = "csv_path";


    public String singleCallLogIdColumn= "_id";
    public String csvNumberColumn = "csv_number";
    public String fromDateColumn = "from_date";
    public String toDateColumn = "to_date";
    public String csvNoMissedColumn = "csv_no_missed";
    public String csvNoIncomingColumn = "csv_no_incoming";
    public String csvNoOutgoingColumn = "csv_no_outgoing";
    public String pathOfCsvColumn = "path_of_csv";


    public String vcfIdColumn = "_id";
    public String exportTimeColumn = "export_time";
    public String vcfPathColumn = "vcf_path";
    public String contactCountColumn = "contact_count";



    //Table schemas for the contact_note database
    final HashMap contactTableSchema = new ContactTableSchema(this);
    /**
     * These schemas read this object's column-name fields while it is still being constructed;
     * that works only because those fields are declared, and so initialized, above this point,
     * otherwise every key would be null.
     */
    final HashMap callRecordSchema = new CallRecordSchema(this);
    final HashMap callLogCsvSchema = new CallLogCsvSchema(this);
    final HashMap vcfSchema = new VcfSchema(this);
    final HashMap singleCallLogCsvSchema = new SingleCallLogCsvSchema(this);


    public CallScreenDatabase(Context context) {
        super(context, databaseName, null, databaseVersion);
    }

    // Creates all tables when the database is first created
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs once, when no database file exists; the order does not matter since no table refers
        // to another.
        createTable(db,contactTableName, contactTableSchema);
        createTable(db,callRecordTableName, callRecordSchema);
        createTable(db,callLogCsvTableName, callLogCsvSchema);
        createTable(db,contactsVcfTableName,vcfSchema);
        createTable(db,singleCallLogCsvTableName,singleCallLogCsvSchema);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //create the tables missing from older versions; the contact table is left as is
        createTable(db,callRecordTableName, callRecordSchema);
        // IF NOT EXISTS makes each call a no-op for a table that already exists, so existing
        // tables keep their rows and their old columns whatever oldVersion is.
        createTable(db,callLogCsvTableName, callLogCsvSchema);
        createTable(db,contactsVcfTableName,vcfSchema);
        createTable(db,singleCallLogCsvTableName,singleCallLogCsvSchema);
    }

    /**
     * Column order in the created table follows HashMap iteration order rather than put order, so
     * column positions in SELECT * results depend on it. An empty map leaves no comma, and
     * substring(0, -1) then throws StringIndexOutOfBoundsException.
     */
    public void createTable(SQLiteDatabase db, String table_name, HashMap table_schema) {
        String sql = "CREATE TABLE IF NOT EXISTS " + table_name + " (";
        for (Object o : table_schema.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            sql += " " + entry.getKey() + " " + entry.getValue() + " ,";
        }
        // Cuts at the last comma, which is always the trailing separator, and closes the list:
        // {a=TEXT} for table t gives CREATE TABLE IF NOT EXISTS t ( a TEXT  );
        sql = sql.substring(0, sql.lastIndexOf(",")) + " );";
        db.execSQL(sql);

    }


    /**
     * Strips separators, then prefixes % so LIKE matches any stored number ending in these digits:
     * 5551234 finds +15551234, and a short input such as 1234 matches every number ending in 1234.
     * The returned cursor stays open until the caller closes it.
     */
    public Cursor queryContactByNumber(String number) {
        number = PhoneNumberUtils.stripSeparators(number);
        SQLiteDatabase db = this.getReadableDatabase();
        String q = "%" + number.toString();
        return db.rawQuery("SELECT * FROM " + contactTableName + " WHERE " + contactNumberColumn + " like ?;", new String[]{q});
    }

    public void insertContactNote(String contact_number, String contact_note){
        contact_number = PhoneNumberUtils.stripSeparators(contact_number);
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(contactNumberColumn, contact_number);
        contentValues.put(contactNoteColumn, contact_note);
        // Stored as epoch milliseconds in the INTEGER note_date_time column.
        contentValues.put(noteDateTimeColumn, System.currentTimeMillis());
        database.insert(contactTableName,null,contentValues);

    }

    public void deleteContactNote(int contact_id) {
        SQLiteDatabase database = this.getWritableDatabase();
        database.delete(contactTableName,contactIdColumn + "=" + contact_id,null);
    }


    //Call Record Database

    public  void insertCallRecord(String record_number,String record_path) {
        record_number = PhoneNumberUtils.stripSeparators(record_number);
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(recordNumberColumn, record_number);
        contentValues.put(recordPathColumn, record_path);
        contentValues.put(recordDateTimeColumn, System.currentTimeMillis());
        // The call type is read from the static field and reset to 0 before the insert, so each
        // value is used by one record only; a second insert before the field is set again stores
        // 0.
        contentValues.put(callTypeColumn, BroadcastReceiver.callType);
        BroadcastReceiver.callType = 0;
        database.insert(callRecordTableName,null,contentValues);

    }

    /**
     * Same suffix match as queryContactByNumber, newest recording first by record_date_time.
     */
    public Cursor queryCallRecordsByNumber(String number) {
        number = PhoneNumberUtils.stripSeparators(number);
        SQLiteDatabase db = this.getReadableDatabase();
        String q = "%" + number.toString();
        return db.rawQuery("SELECT * FROM " + callRecordTableName + " WHERE " + recordNumberColumn + " like ? ORDER BY "+recordDateTimeColumn+" DESC;", new String[]{q});
    }

    public Cursor queryCallRecord(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        // The int id is concatenated into the SQL; the cursor is empty when no row has that id.
        return db.rawQuery("SELECT * FROM " + callRecordTableName + " WHERE " + callRecordIdColumn + " = "+ id + ";", null);
    }


    public void deleteCallRecord(int id) {
        SQLiteDatabase database = this.getWritableDatabase();
        database.delete(callRecordTableName,callRecordIdColumn + "=" + id,null);
    }

    public void deleteCallRecordsByNumber(String number) {
        SQLiteDatabase database = this.getWritableDatabase();
        number = PhoneNumberUtils.stripSeparators(number);
        String q = "%" + number.toString();
        // Deletes every recording whose stored number ends in the stripped digits, so 1234 also
        // removes records for 5551234 and 9991234.
        database.delete(callRecordTableName,recordNumberColumn + " like ?",new String[]{q});
    }


    //Call Log Database
    public void insertCallLogCsv(long start_date,long end_date,int missed_no, int incoming_no, int outgoing_no, String csv_path) {

        // No number here, so nothing is normalized; dates and counts are stored as given.
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(startDateColumn, start_date);
        contentValues.put(endDateColumn, end_date);
        contentValues.put(missedNoColumn, missed_no);
        contentValues.put(incomingNoColumn, incoming_no);
        contentValues.put(outgoingNoColumn, outgoing_no);
        contentValues.put(csvPathColumn, csv_path);
        database.insert(callLogCsvTableName,null,contentValues);

    }

    public Cursor queryCallLogCsvs() {
        SQLiteDatabase db = this.getReadableDatabase();
        // Ordering by the autoincrement _id lists the most recently inserted entry first.
        return db.rawQuery("SELECT * FROM " + callLogCsvTableName + " ORDER BY "+callLogCsvIdColumn+" DESC ;", null);
    }

    public void deleteCallLogCsv(int id) {
        SQLiteDatabase database = this.getWritableDatabase();
        database.delete(callLogCsvTableName,callLogCsvIdColumn + " = " + id,null);

    }


    //Contact_vcf database


    public void insertVcf(String export_time,String vcf_path,String contact_count) {

        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(exportTimeColumn, export_time);
        // contact_count arrives as a String; the column's INTEGER affinity makes SQLite store
        // numeric text such as "12" as the integer 12, while other text stays text.
        contentValues.put(contactCountColumn, contact_count);
        contentValues.put(vcfPathColumn, vcf_path);
        database.insert(contactsVcfTableName,null,contentValues);

    }

    public Cursor queryVcfs() {
        SQLiteDatabase db = this.getReadableDatabase();
        // Most recent export first, by _id.
        return db.rawQuery("SELECT * FROM " + contactsVcfTableName + " ORDER BY "+ vcfIdColumn +" DESC ;", null);
    }


    public void deleteVcf(int id) {
        SQLiteDatabase database = this.getWritableDatabase();
        database.delete(contactsVcfTableName,vcfIdColumn + " = " + id,null);
    }


    //Single call log database


    public void insertSingleCallLogCsv(String csv_number,long from_date,long to_date,int csv_no_missed, int csv_no_incoming, int csv_no_outgoing, String csv_path) {
        // Normalizes the same way as querySingleCallLogCsvByNumber so the two agree: +1
        // 555-123-4567 is stored as 15551234567.
        String number = PhoneNumberUtils.stripSeparators(csv_number);
        if (number.contains("+")) {
            number = number.replace("+","");
        }

        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(csvNumberColumn, number);
        contentValues.put(fromDateColumn, from_date);
        contentValues.put(toDateColumn, to_date);
        contentValues.put(csvNoMissedColumn, csv_no_missed);
        contentValues.put(csvNoIncomingColumn, csv_no_incoming);
        contentValues.put(csvNoOutgoingColumn, csv_no_outgoing);
        contentValues.put(pathOfCsvColumn, csv_path);
        database.insert(singleCallLogCsvTableName,null,contentValues);

    }

    public Cursor querySingleCallLogCsvByNumber(String csv_number) {
        String number = PhoneNumberUtils.stripSeparators(csv_number);
        if (number.contains("+")) {
            number = number.replace("+","");
        }
        // Exact equality on the normalized number, unlike the suffix LIKE in the other lookups:
        // 5551234567 does not find a stored 15551234567.
        SQLiteDatabase db = this.getReadableDatabase();
        // bound as text so numbers with a leading zero still match the stored value
        return db.rawQuery("SELECT * FROM " + singleCallLogCsvTableName + " WHERE " + csvNumberColumn + " = ?;", new String[]{number});
    }


    public void deleteSingleCallLogCsv(int id) {
        SQLiteDatabase database = this.getWritableDatabase();
        database.delete(singleCallLogCsvTableName,singleCallLogIdColumn + " = " + id,null);
    }





}
