/*
 * Column-to-type map for the VCF export table: autoincrement id, export time and file path as
 * text, contact count as integer.
 */
package call.love.pink.id.caller.screen;

import java.util.HashMap;

class VcfSchema extends HashMap {
    final CallScreenDatabase database;

    VcfSchema (CallScreenDatabase database) {
        this.database = database;
        put(database.vcfIdColumn,"INTEGER primary key autoincrement");
        put(database.exportTimeColumn,"TEXT");
        put(database.contactCountColumn,"INTEGER");
        put(database.vcfPathColumn,"TEXT");
    }
}
