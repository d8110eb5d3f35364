/*
 * When Yes is chosen in the completion dialog, starts the call service again from row 0 with the
 * members screen's group id and filter flag. These are the same extras StartFromHereListener sends
 * for a chosen row.
 */
package call.love.pink.id.caller.screen.businessDialer;

import android.content.DialogInterface;
import android.content.Intent;

class RestartCallsListener implements DialogInterface.OnClickListener {
    final CallCompletedReceiver receiver;

    RestartCallsListener(CallCompletedReceiver receiver) {
        this.receiver = receiver;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(this.receiver.activity.getApplicationContext(), BusinessCallService.class);
        intent.putExtra("position", 0);
        intent.putExtra("group_id", this.receiver.activity.groupId);
        intent.putExtra("filterFlag", this.receiver.activity.filterFlag);
        this.receiver.activity.startService(intent);
    }
}
