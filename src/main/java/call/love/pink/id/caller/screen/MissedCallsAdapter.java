/*
 * Binds the missed-call cursor to call-log rows that CallLogController both creates and fills;
 * fillRow returns the name it shows. Each bind attaches a fresh delete listener and a fresh
 * long-press listener, and tags the delete view with the cursor position so a later tap can move
 * the shared cursor back to that row. editMode, set by MissedCallsFragment, decides whether the
 * delete control shows. themeManager and resources are loaded once and reused for every row.
 */
package call.love.pink.id.caller.screen;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.provider.CallLog;
import android.support.v4.widget.CursorAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * The missed-calls list. A row tap opens CalllogDetailActivity, a long press the call popup
 * (MissedCallPopupListener), and in edit mode the row's delete control removes the number's missed calls.
 */
class MissedCallsAdapter extends CursorAdapter {
    final MissedCallsFragment fragment;
    boolean animating;
    boolean editMode;
    ThemeManager themeManager;
    Resources resources;

    MissedCallsAdapter(MissedCallsFragment fragment, Cursor cursor) {
        // Flags of 0 mean no automatic requery or content observer; the fragment swaps in new
        // cursors itself.
        super(fragment.getActivity(), cursor, 0);
        this.fragment = fragment;
        themeManager = new ThemeManager(fragment.getActivity());
        resources = themeManager.getResources();
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return CallLogController.newRow(context, parent);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        CallLogViewHolder holder = (CallLogViewHolder) view.getTag();
        String name = CallLogController.fillRow(fragment.getActivity(), holder, cursor, themeManager, resources);
        String number = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
        CallLogRowHolder rowHolder = new CallLogRowHolder(holder.bodyLayout, holder.deleteLayout);
        // The position is stored now because the cursor will have moved on by the time the delete
        // view is tapped.
        rowHolder.deleteView.setTag(cursor.getPosition());
        // Rows are rebound after notifyDataSetChanged, which is how a change of editMode reaches
        // the rows already on screen.
        rowHolder.deleteView.setVisibility(editMode ? View.VISIBLE : View.GONE);
        rowHolder.deleteView.setOnClickListener(new MissedCallDeleteClickListener(this, cursor, rowHolder, context));
        rowHolder.itemView.setOnLongClickListener(new MissedCallPopupListener(this, number, name));
    }
}
