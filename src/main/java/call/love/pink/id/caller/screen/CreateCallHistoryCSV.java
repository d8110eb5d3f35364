/*
 * Lets the user choose a start date, then writes the call log from that day's midnight to now as
 * CSV into CallHistoryCSV on external storage. selectedDate is the shared state: onClick seeds the
 * picker from it, CsvDateSetListener (holding this activity) receives the pick, and refresh shows
 * it. While writing, exportCsv counts missed, incoming and outgoing calls. It then stores the
 * counts with the range and path through the helper and swaps a fresh cursor into the list
 * adapter.
 */
package call.love.pink.id.caller.screen;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.CallLog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Exports the call history from a chosen date to now as a .csv file and lists the exports made so
 * far (table call_log_csv) with their date range and call counts.
 */
public class CreateCallHistoryCSV extends Activity implements View.OnClickListener {

    Calendar today;
    Calendar selectedDate;
    boolean dateChanged;
    CallScreenDatabase helper;
    CsvListAdapter adapter;
    int backgroundColor;
    int textColor;
    TextView dateText;
    ListView listView;
    final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_call_history_csv);
        today = Calendar.getInstance();
        selectedDate = Calendar.getInstance();
        helper = new CallScreenDatabase(this);
        ThemeManager themeManager = new ThemeManager(this);
        Resources resources = themeManager.getResources();
        backgroundColor = themeManager.getColor("appbackground", resources);
        textColor = themeManager.getColor("field_text_color", resources);
        dateText = (TextView) findViewById(R.id.csv_date);
        dateText.setOnClickListener(this);
        listView = (ListView) findViewById(R.id.csv_list);
        // The from and to arrays pair by position, for example incomingNoColumn to incoming_text.
        adapter = new CsvListAdapter(this, this, R.layout.csv_list_item, helper.queryCallLogCsvs(),
                new String[]{helper.startDateColumn, helper.incomingNoColumn, helper.missedNoColumn, helper.outgoingNoColumn},
                new int[]{R.id.s_date_to_e_date, R.id.incoming_text, R.id.missed_text, R.id.outgoing_text}, 0);
        // List rows use a longer format with time of day, separate from the dd MMM yyyy dateFormat
        // of the date field.
        adapter.setViewBinder(new CallHistoryViewBinder(this, new SimpleDateFormat("dd MMM yyyy hh:mm a")));
        listView.setAdapter(adapter);
        listView.setOnItemLongClickListener(new CsvItemLongClickListener(this));
        findViewById(R.id.csv_export).setOnClickListener(new CsvExportClickListener(this));
        findViewById(R.id.csv_back).setOnClickListener(new CsvBackClickListener(this));
        // Shows the initial selection, which is the current day.
        refresh();
    }

    /** The date field opens the date picker. */
    @Override
    public void onClick(View view) {
        // Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so it passes
        // through unchanged.
        new DatePickerDialog(this, new CsvDateSetListener(this), selectedDate.get(Calendar.YEAR),
                selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE)).show();
    }

    void refresh() {
        dateText.setText(dateFormat.format(selectedDate.getTime()));
    }

    /**
     * Writes every call from the start of the chosen day to now into a .csv file, saves the record
     * with its counts and shows it in the list.
     */
    void exportCsv() {
        // Cloned so that clearing the time fields leaves selectedDate unchanged. Picking a day at
        // 15:42 gives a range starting at 00:00:00.000 of that day.
        Calendar start = (Calendar) selectedDate.clone();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        long startDate = start.getTimeInMillis();
        // The range ends at the moment of export, so it also covers a chosen day of today up to
        // now.
        long endDate = System.currentTimeMillis();
        int missed = 0, incoming = 0, outgoing = 0;
        File dir = new File(Environment.getExternalStorageDirectory().getPath(), "CallHistoryCSV");
        // The result is ignored. If the folder cannot be made, the FileWriter below throws
        // IOException.
        dir.mkdirs();
        // The name carries a timestamp to the second, so only exports within the same second share
        // a file name.
        File file = new File(dir, "CallHistory_" + new SimpleDateFormat("dd_MM_yy_hh_mm_ss").format(new Date()) + ".csv");
        // Both ends are bound as arguments and are inclusive, and rows come newest first. The
        // projection order fixes the column indexes 0 to 4 read in the loop.
        Cursor cursor = getContentResolver().query(CallLog.Calls.CONTENT_URI,
                new String[]{CallLog.Calls.CACHED_NAME, CallLog.Calls.NUMBER, CallLog.Calls.TYPE, CallLog.Calls.DATE, CallLog.Calls.DURATION},
                CallLog.Calls.DATE + " >= ? AND " + CallLog.Calls.DATE + " <= ?",
                new String[]{String.valueOf(startDate), String.valueOf(endDate)}, CallLog.Calls.DATE + " DESC");
        SimpleDateFormat rowFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        try {
            FileWriter fw = new FileWriter(file);
            // Header and rows end with CRLF.
            fw.write("Name,Number,Type,Date,Duration(s)\r\n");
            // A null cursor writes only the header and leaves all three counts at zero.
            while (cursor != null && cursor.moveToNext()) {
                int type = cursor.getInt(2);
                String typeName;
                if (type == CallLog.Calls.MISSED_TYPE) {
                    missed++;
                    typeName = "Missed";
                } else if (type == CallLog.Calls.INCOMING_TYPE) {
                    incoming++;
                    typeName = "Incoming";
                } else if (type == CallLog.Calls.OUTGOING_TYPE) {
                    outgoing++;
                    typeName = "Outgoing";
                } else {
                    // Any other type is written as its numeric code and counted in none of the
                    // totals.
                    typeName = String.valueOf(type);
                }
                String name = cursor.getString(0);
                // Only name and number go through csv quoting. The type, the formatted date and
                // the duration in seconds are written bare.
                fw.write(csv(name == null ? "" : name) + "," + csv(cursor.getString(1)) + "," + typeName + ","
                        + rowFormat.format(new Date(cursor.getLong(3))) + "," + cursor.getLong(4) + "\r\n");
            }
            fw.close();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Export failed", Toast.LENGTH_SHORT).show();
            // Returning here skips the database insert, so a failed export adds no entry to the
            // list. The finally block still closes the cursor.
            return;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        helper.insertCallLogCsv(startDate, endDate, missed, incoming, outgoing, file.getAbsolutePath());
        // The adapter gets a new query over call_log_csv, so the new record shows up in the list.
        adapter.swapCursor(helper.queryCallLogCsvs());
        Toast.makeText(this, "Saved " + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
    }

    static String csv(String value) {
        // Wraps the value in double quotes and doubles each inner quote, so commas and quotes
        // survive: the text a"b is written as "a""b".
        return "\"" + value.replace("\"", "\"\"") + "\"";
    }
}
