/*
 * Activity that reads the number and name from its intent, shows both, and fills three counters by
 * running a separate call-log query for each call type. Going back closes it with the hold and
 * myslideoutright animations.
 */
package call.love.pink.id.caller.screen;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.CallLog;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Call-log report of the "number" extra: how many incoming, outgoing and missed calls it has.
 */
public class ReportForContactLog extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_for_contact_log);
        String number = getIntent().getStringExtra("number");
        CharSequence name = getIntent().getCharSequenceExtra("name");
        ((TextView) findViewById(R.id.report_name)).setText(name);
        ((TextView) findViewById(R.id.report_number)).setText(number);
        ((TextView) findViewById(R.id.report_incoming)).setText(String.valueOf(count(number, CallLog.Calls.INCOMING_TYPE)));
        ((TextView) findViewById(R.id.report_outgoing)).setText(String.valueOf(count(number, CallLog.Calls.OUTGOING_TYPE)));
        ((TextView) findViewById(R.id.report_missed)).setText(String.valueOf(count(number, CallLog.Calls.MISSED_TYPE)));
    }

    /**
     * Counts call-log rows whose number text equals the given one exactly and whose type matches,
     * so the same number stored in another format, such as with a country prefix, is not counted.
     * Only the row count is used, although every column is fetched.
     */
    int count(String number, int type) {
        Cursor cursor = getContentResolver().query(CallLog.Calls.CONTENT_URI, null,
                CallLog.Calls.NUMBER + " = ? AND " + CallLog.Calls.TYPE + " = ?",
                new String[]{number, String.valueOf(type)}, null);
        // A null cursor counts as zero calls, and the early return means there is nothing to
        // close.
        if (cursor == null) {
            return 0;
        }
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
    }
}
