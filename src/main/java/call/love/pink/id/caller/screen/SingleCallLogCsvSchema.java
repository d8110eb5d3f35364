/*
 * Column-to-type map for the table of per-number call-log CSV files, giving each entry's number,
 * date range, three call counts and file path.
 */
package call.love.pink.id.caller.screen;

import java.util.HashMap;

class SingleCallLogCsvSchema extends HashMap {
    final CallScreenDatabase database;
    SingleCallLogCsvSchema (CallScreenDatabase database) {
        this.database = database;
        put(database.singleCallLogIdColumn,"INTEGER primary key autoincrement");
        // TEXT keeps leading zeros in numbers, which are stored without separators or '+'.
        put(database.csvNumberColumn,"TEXT");
        put(database.fromDateColumn,"INTEGER");
        put(database.toDateColumn,"INTEGER");
        put(database.csvNoMissedColumn,"INTEGER");
        put(database.csvNoIncomingColumn,"INTEGER");
        put(database.csvNoOutgoingColumn,"INTEGER");
        put(database.pathOfCsvColumn,"TEXT");
    }
}
