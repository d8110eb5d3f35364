/*
 * Handles the confirm button of a group-name dialog. It rejects an empty name, creates the group,
 * copies each row of the given member adapter's cursor into the group by number and name, and
 * opens MembersActivity on the new group.
 */
package call.love.pink.id.caller.screen.businessDialer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

class CreateGroupClickListener implements View.OnClickListener {
    final Activity activity;
    final DialerDatabase database;
    final GroupMemberAdapter adapter;
    final EditText input;
    final AlertDialog dialog;

    /** adapter holds the members to copy; null for a group that starts empty. */
    CreateGroupClickListener(Activity activity, DialerDatabase database, GroupMemberAdapter adapter, EditText editText, AlertDialog alertDialog) {
        this.activity = activity;
        this.database = database;
        this.adapter = adapter;
        this.input = editText;
        this.dialog = alertDialog;
    }

    public void onClick(View v) {
        // Only the exact empty string is refused, so a name made of spaces passes.
        if (this.input.getText().toString().equals("")) {
            Toast.makeText(this.activity.getApplicationContext(), "Group name can't be empty", Toast.LENGTH_SHORT).show();
            return;
        }
        this.dialog.dismiss();
        ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        // The id is turned into a string here and parsed back below, so it must fit in an int or
        // parseInt throws.
        String groupId = this.database.createGroup(this.input.getText().toString()) + "";
        Cursor cursor = this.adapter == null ? null : this.adapter.getCursor();
        // With no list or an empty cursor the group is still created, just without members.
        if (cursor != null && cursor.moveToFirst()) {
            // The loop moves the adapter's own cursor and leaves it positioned past the last row.
            do {
                String number = cursor.getString(cursor.getColumnIndex(this.database.numberColumn));
                this.database.addMember(Integer.parseInt(groupId), number, cursor.getString(cursor.getColumnIndex(this.database.nameColumn)));
            } while (cursor.moveToNext());
        }
        Intent intent = new Intent(this.activity, MembersActivity.class);
        intent.putExtra("group_id", Integer.parseInt(groupId));
        this.activity.startActivity(intent);
    }
}
