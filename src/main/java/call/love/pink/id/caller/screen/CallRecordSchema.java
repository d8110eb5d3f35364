/*
 * Maps the call-record table's columns to SQLite types, keyed by the database's column-name
 * fields; record_date_time holds epoch milliseconds and call_type an integer code.
 */
package call.love.pink.id.caller.screen;

import java.util.HashMap;

class CallRecordSchema extends HashMap {
    final CallScreenDatabase database;

    CallRecordSchema (CallScreenDatabase database) {
        this.database = database;
        put(database.callRecordIdColumn,"INTEGER primary key autoincrement");
        put(database.recordNumberColumn,"TEXT");
        put(database.recordPathColumn,"TEXT");
        put(database.recordDateTimeColumn,"INTEGER");
        put(database.callTypeColumn,"INTEGER");

    }
}
