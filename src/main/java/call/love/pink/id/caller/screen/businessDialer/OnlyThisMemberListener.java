/*
 * Places a single call to the tapped member without starting the call service. The number is read
 * from a fresh member query.
 */
package call.love.pink.id.caller.screen.businessDialer;

import android.content.DialogInterface;
import android.database.Cursor;

class OnlyThisMemberListener implements DialogInterface.OnClickListener {
    final MemberItemClickListener parent;
    final int position;

    OnlyThisMemberListener(MemberItemClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    public void onClick(DialogInterface dialog, int which) {
        Cursor cursor = this.parent.activity.adapter.queryMembers(this.parent.activity.groupId, this.parent.activity);
        // The fresh query must list the members in the same order as the shown list, or the
        // position picks the wrong row.
        cursor.moveToPosition(this.position);
        String number = cursor.getString(cursor.getColumnIndex(this.parent.activity.database.numberColumn));
        cursor.close();
        this.parent.activity.startCall(number, this.parent.activity);
    }
}
