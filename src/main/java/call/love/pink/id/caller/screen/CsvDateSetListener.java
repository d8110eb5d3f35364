/*
 * Accepts a date chosen in a picker for the CSV screen. A day later than today is rejected with a
 * toast; any other day is copied into the activity's selectedDate, dateChanged is set, and the
 * screen is refreshed.
 */
package call.love.pink.id.caller.screen;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

import java.util.Calendar;

class CsvDateSetListener implements DatePickerDialog.OnDateSetListener {
    final CreateCallHistoryCSV activity;

    CsvDateSetListener(CreateCallHistoryCSV activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Calendar.getInstance keeps the current time of day, so only the date fields differ from
        // now. Today's date can still compare as after today, which is why the inner year and
        // day-of-year check is needed.
        Calendar selected = Calendar.getInstance();
        selected.set(Calendar.YEAR, year);
        selected.set(Calendar.MONTH, monthOfYear);
        selected.set(Calendar.DATE, dayOfMonth);
        if (selected.getTime().after(activity.today.getTime())) {
            // a later time on today's date is still allowed
            if (selected.get(Calendar.YEAR) != activity.today.get(Calendar.YEAR)
                    || selected.get(Calendar.DAY_OF_YEAR) != activity.today.get(Calendar.DAY_OF_YEAR)) {
                Toast.makeText(activity.getBaseContext(), "Date Can't Set in Future!", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Only the date fields of selectedDate are changed; its time of day stays as it was.
        activity.selectedDate.set(Calendar.YEAR, year);
        activity.selectedDate.set(Calendar.MONTH, monthOfYear);
        activity.selectedDate.set(Calendar.DATE, dayOfMonth);
        activity.dateChanged = true;
        activity.refresh();
    }
}
