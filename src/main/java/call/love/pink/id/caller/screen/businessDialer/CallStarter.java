/*
 * Runnable that reads the number column at the service's current cursor row and passes it, with
 * the service as context, to placeCall.
 */
package call.love.pink.id.caller.screen.businessDialer;

/**
 * Dials the member at the service cursor's current row.
 */
class CallStarter implements Runnable {
    /**
     * The service owns the cursor and its position; this task only reads them.
     */
    final BusinessCallService service;

    CallStarter(BusinessCallService service) {
        this.service = service;
    }

    public void run() {
        // A position off the cursor (such as the -999 of a missing extra) leaves no row to dial.
        if (this.service.cursor.isBeforeFirst() || this.service.cursor.isAfterLast()) {
            return;
        }
        this.service.placeCall(this.service.cursor.getString(this.service.cursor.getColumnIndex(this.service.database.numberColumn)), this.service);
    }
}
