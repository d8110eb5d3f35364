/*
 * Toggles a group member's call status when the member's row control is clicked. It writes the new
 * value to the database and then re-queries the member list on the UI thread so the adapter shows
 * the change.
 */
package call.love.pink.id.caller.screen.businessDialer;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.view.View;

class CallToggleClickListener implements View.OnClickListener {
    final GroupMemberAdapter owner;
    final ItemViewHolder holder;
    final Cursor cursor;
    final Context context;

    CallToggleClickListener(GroupMemberAdapter owner, ItemViewHolder holder, Cursor cursor, Context context) {
        this.owner = owner;
        this.holder = holder;
        this.cursor = cursor;
        this.context = context;
    }

    public void onClick(View v) {
        // The row's tag holds its cursor position, so the shared cursor is moved there before the
        // row's columns are read.
        int position = (Integer) this.holder.row.getTag();
        this.cursor.moveToPosition(position);
        int callState = this.cursor.getInt(this.cursor.getColumnIndex(this.owner.database.callStateColumn));
        int groupId = this.cursor.getInt(this.cursor.getColumnIndex(this.owner.database.groupIdColumn));
        String number = this.cursor.getString(this.cursor.getColumnIndex(this.owner.database.numberColumn));
        // Only status 1 flips to 0, and 0 or any other value becomes 1.
        if (callState == 1) {
            this.holder.checkBox.setChecked(false);
            this.owner.database.updateCallStatus(groupId, number, 0);
        } else {
            this.holder.checkBox.setChecked(true);
            this.owner.database.updateCallStatus(groupId, number, 1);
        }
        ((Activity) this.context).runOnUiThread(new CursorRefreshTask(this, groupId));
    }
}
