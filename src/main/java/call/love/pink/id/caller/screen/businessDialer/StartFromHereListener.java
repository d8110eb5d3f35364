/*
 * Starts the call service from the tapped row, passing that row as the position together with the
 * members screen's group id and filter flag. RestartCallsListener sends the same extras with
 * position 0.
 */
package call.love.pink.id.caller.screen.businessDialer;

import android.content.DialogInterface;
import android.content.Intent;

class StartFromHereListener implements DialogInterface.OnClickListener {
    final MemberItemClickListener parent;
    final int position;

    StartFromHereListener(MemberItemClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(this.parent.activity.getApplicationContext(), BusinessCallService.class);
        intent.putExtra("position", this.position);
        intent.putExtra("group_id", this.parent.activity.groupId);
        intent.putExtra("filterFlag", this.parent.activity.filterFlag);
        this.parent.activity.startService(intent);
    }
}
