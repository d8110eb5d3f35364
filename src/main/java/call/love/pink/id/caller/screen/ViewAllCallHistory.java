/*
 * Queries the system call log for rows whose number equals the extra exactly and turns each row
 * into a map of formatted strings. A SimpleAdapter then shows the maps with a row layout. All the
 * work runs in onCreate on the main thread, and the list is not refreshed afterwards.
 */
package call.love.pink.id.caller.screen;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.CallLog;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateUtils;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every call-log entry of the "number" extra, newest first: date, time, type and duration.
 */
public class ViewAllCallHistory extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_all_call_history);
        String number = getIntent().getStringExtra("number");
        ((TextView) findViewById(R.id.history_title)).setText(number);
        List<Map<String, String>> rows = new ArrayList<>();
        // The match is exact string equality, so a call stored with other formatting or a country
        // prefix is not listed.
        Cursor cursor = getContentResolver().query(CallLog.Calls.CONTENT_URI, null, CallLog.Calls.NUMBER + " = ?", new String[]{number}, CallLog.Calls.DEFAULT_SORT_ORDER);
        // query may return null, in which case no rows are built and the empty view shows.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Date date = new Date(cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE)));
                Map<String, String> row = new HashMap<>();
                // Both formats use the device's default locale and time zone; for example, a call
                // at 14:05 shows as 02:05 PM in an English locale.
                row.put("date", new SimpleDateFormat("dd MMM yyyy").format(date));
                row.put("time", new SimpleDateFormat("hh:mm a").format(date));
                row.put("type", CallLogController.typeName(cursor.getInt(cursor.getColumnIndex(CallLog.Calls.TYPE))));
                // DURATION is in seconds; formatElapsedTime turns 125 into 02:05.
                row.put("duration", DateUtils.formatElapsedTime(cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION))));
                rows.add(row);
            }
            // Closed once every row is copied into a map, so the adapter needs no cursor.
            cursor.close();
        }
        ListView listView = (ListView) findViewById(R.id.history_list);
        listView.setEmptyView(findViewById(R.id.history_empty));
        // The from keys must match the map keys put above, or that view is left blank.
        listView.setAdapter(new SimpleAdapter(this, rows, R.layout.call_history_row,
                new String[]{"date", "time", "type", "duration"},
                new int[]{R.id.history_date, R.id.history_time, R.id.history_type, R.id.history_duration}));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed so the exit animation applies to this finish.
        overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
    }
}
