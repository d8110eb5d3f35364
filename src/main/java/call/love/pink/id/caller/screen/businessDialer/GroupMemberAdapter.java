/*
 * CursorAdapter over member rows: newView inflates a row and caches its views in an
 * ItemViewHolder, and bindView fills name, number and checkbox from the current row. Each bind
 * attaches a fresh CallToggleClickListener with the holder, cursor and context. The adapter opens
 * its own DialerDatabase, which MembersActivity reuses and closes.
 */
package call.love.pink.id.caller.screen.businessDialer;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import call.love.pink.id.caller.screen.R;

/**
 * Lists a group's members; each row's checkbox shows and toggles whether the member was called.
 */
public class GroupMemberAdapter extends CursorAdapter {
    DialerDatabase database;
    boolean loading;

    public GroupMemberAdapter(Context context, Cursor cursor) {
        // Flags 0 registers no content observer, so the list changes only when a new cursor is
        // set.
        super(context, cursor, 0);
        this.database = new DialerDatabase(context);
    }

    /**
     * Same query and order as BusinessCallService.getCursor with the activity's filterFlag, since
     * list positions are handed to the service.
     */
    Cursor queryMembers(int groupId, Context context) {
        // The context must be a MembersActivity, or the cast throws; filterFlag 1 gives called
        // members, 2 gives those not called, and any other value gives all.
        switch (((MembersActivity) context).filterFlag) {
            case 1:
                return database.getCalledCursor(groupId);
            case 2:
                return database.getNotCalledCursor(groupId);
            default:
                return database.getGroupCursor(groupId);
        }
    }

    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.business_member_item, parent, false);
        // One holder per inflated row, kept in the view's tag, so recycled rows skip findViewById.
        ItemViewHolder holder = new ItemViewHolder(this);
        holder.nameView = (TextView) view.findViewById(R.id.memberName);
        holder.numberView = (TextView) view.findViewById(R.id.memberNumber);
        holder.imageView = (ImageView) view.findViewById(R.id.memberImage);
        holder.checkBox = (CheckBox) view.findViewById(R.id.memberCalled);
        holder.row = (LinearLayout) view.findViewById(R.id.memberRow);
        holder.rowExtra = (LinearLayout) view.findViewById(R.id.memberRowExtra);
        view.setTag(holder);
        return view;
    }

    public void bindView(View view, Context context, Cursor cursor) {
        ItemViewHolder holder = (ItemViewHolder) view.getTag();
        holder.nameView.setText(cursor.getString(cursor.getColumnIndex(database.nameColumn)));
        holder.numberView.setText(cursor.getString(cursor.getColumnIndex(database.numberColumn)));
        // The tag holds the cursor position at bind time, for example 2 for the third member under
        // the current filter.
        holder.row.setTag(cursor.getPosition());
        // Only state 1 shows checked; 0 or any other value shows unchecked.
        holder.checkBox.setChecked(cursor.getInt(cursor.getColumnIndex(database.callStateColumn)) == 1);
        // A new listener per bind, so a recycled row never keeps an earlier row's listener; the
        // cursor passed is the adapter's shared one, whose position moves as other rows bind.
        holder.checkBox.setOnClickListener(new CallToggleClickListener(this, holder, cursor, context));
    }
}
