/*
 * Builds one cursor adapter per number over its call_record rows and chains them in a
 * MergeAdapter. The list therefore shows every number's recordings, in the extra's order.
 */
package call.love.pink.id.caller.screen;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import com.commonsware.cwac.merge.MergeAdapter;

import java.util.ArrayList;

/**
 * The call recordings (call_record) of the numbers in the "numbers" extra; a tap plays one.
 */
public class ContactCallRecording extends AppCompatActivity {
    CallScreenDatabase recordingDatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_call_recording);
        recordingDatabase = new CallScreenDatabase(this);
        // Expects a "numbers" bundle extra holding the "all_number" string list.
        ArrayList<String> numbers = getIntent().getBundleExtra("numbers").getStringArrayList("all_number");
        MergeAdapter mergeAdapter = new MergeAdapter();
        for (String number : numbers) {
            Cursor cursor = recordingDatabase.queryCallRecordsByNumber(number);
            // Maps the number and date-time columns to the row's two text views, and
            // RecordingRowBinder is set below for each value.
            SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, R.layout.call_recording_row, cursor,
                    new String[]{recordingDatabase.recordNumberColumn, recordingDatabase.recordDateTimeColumn},
                    new int[]{R.id.number, R.id.recording_time}, 0);
            adapter.setViewBinder(new RecordingRowBinder(recordingDatabase));
            mergeAdapter.addAdapter(adapter);
        }
        ListView listView = (ListView) findViewById(R.id.recording_list);
        // Shown when the merged adapter has no rows, for example with an empty number list.
        listView.setEmptyView(findViewById(R.id.recording_empty));
        listView.setAdapter(mergeAdapter);
        listView.setOnItemClickListener(new RecordingItemClickListener(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set after super, which finishes the activity, so the screen slides out to the right.
        overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
    }
}
