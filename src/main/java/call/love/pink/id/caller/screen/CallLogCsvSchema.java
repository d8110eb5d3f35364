/*
 * Maps each column of the call-log CSV table (date range, missed, incoming and outgoing counts,
 * file path) to its SQLite type, keyed by the database's column-name fields, for createTable.
 */
package call.love.pink.id.caller.screen;

import java.util.HashMap;

class CallLogCsvSchema extends HashMap {
    final CallScreenDatabase database;

    CallLogCsvSchema (CallScreenDatabase database) {
        this.database = database;
        put(database.callLogCsvIdColumn,"INTEGER primary key autoincrement");
        put(database.startDateColumn,"INTEGER");
        put(database.endDateColumn,"INTEGER");
        put(database.missedNoColumn,"INTEGER");
        put(database.incomingNoColumn,"INTEGER");
        put(database.outgoingNoColumn,"INTEGER");
        put(database.csvPathColumn,"TEXT");
    }
}
