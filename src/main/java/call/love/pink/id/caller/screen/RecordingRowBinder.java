/*
 * ViewBinder for a SimpleCursorAdapter over recordings that fills every view itself instead of
 * letting the adapter do it.
 */
package call.love.pink.id.caller.screen;

import android.database.Cursor;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

/**
 * A recording row: the number, tagged with the recording's id for RecordingItemClickListener,
 * and when it was recorded.
 */
class RecordingRowBinder implements SimpleCursorAdapter.ViewBinder {
    final CallScreenDatabase database;

    RecordingRowBinder(CallScreenDatabase database) {
        this.database = database;
    }

    @Override
    public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
        // Any view other than the number is taken to be the time column, read as milliseconds and
        // shown relative to now.
        if (view.getId() == R.id.number) {
            ((TextView) view).setText(cursor.getString(columnIndex));
            // The id column is found by the name held in database.callRecordIdColumn, and the tag
            // is stored as an Integer.
            view.setTag(cursor.getInt(cursor.getColumnIndex(database.callRecordIdColumn)));
            // Returning true tells the adapter that this view is already bound.
            return true;
        }
        ((TextView) view).setText(DateUtils.getRelativeTimeSpanString(cursor.getLong(columnIndex)));
        return true;
    }
}
