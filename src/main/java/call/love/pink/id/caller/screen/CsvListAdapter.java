/*
 * Binds rows of saved CSV export records. Each row's background is painted in the activity's
 * colour, and any record whose file is no longer on disk is dropped.
 */
package call.love.pink.id.caller.screen;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.SimpleCursorAdapter;

import java.io.File;

class CsvListAdapter extends SimpleCursorAdapter {
    final CreateCallHistoryCSV activity;

    CsvListAdapter(CreateCallHistoryCSV createCallHistoryCSV, Context context, int layout, Cursor c,
    String[] from, int[] to, int flags) {
        super(context, layout, c, from, to, flags);
        this.activity = createCallHistoryCSV;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        super.bindView(view, context, cursor);
        view.findViewById(R.id.csv_log_view).setBackgroundColor(activity.backgroundColor);
        String path = cursor.getString(cursor.getColumnIndex(activity.helper.csvPathColumn));
        // When the file is missing, the row is hidden and its record is deleted by id during
        // binding. The cursor being bound is not requeried here, so the row stays in it, only
        // hidden.
        if(!new File(path).exists()){
            view.findViewById(R.id.logview).setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            activity.helper.deleteCallLogCsv(cursor.getInt(cursor.getColumnIndex(activity.helper.callLogCsvIdColumn)));
        }
    }


}
