/*
 * Column-to-type map for the contact-note table: an autoincrement id, the number and note as text,
 * and the note's time in epoch milliseconds.
 */
package call.love.pink.id.caller.screen;

import java.util.HashMap;

class ContactTableSchema extends HashMap {
    final CallScreenDatabase database;
    ContactTableSchema (CallScreenDatabase database) {
        this.database = database;
        put(database.contactIdColumn,"INTEGER primary key autoincrement");
        put(database.contactNumberColumn,"TEXT");
        put(database.contactNoteColumn,"TEXT");
        put(database.noteDateTimeColumn,"INTEGER");
    }
}
