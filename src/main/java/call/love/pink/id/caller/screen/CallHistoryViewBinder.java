/*
 * Fills the views of a call-history list row from a cursor. The start and end timestamps are
 * formatted with the supplied date format and stacked on two lines, and the incoming, missed and
 * outgoing counts are shown as numbers, all in the activity's text colour. Column names come from
 * the activity's helper, so the cursor must hold those columns.
 */
package call.love.pink.id.caller.screen;

import android.database.Cursor;
import android.view.View;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

class CallHistoryViewBinder implements SimpleCursorAdapter.ViewBinder {
    final CreateCallHistoryCSV activity;
    final SimpleDateFormat dateFormat;

    CallHistoryViewBinder(CreateCallHistoryCSV createCallHistoryCSV,SimpleDateFormat dateFormat) {
        activity = createCallHistoryCSV;
        this.dateFormat = dateFormat;
    }

    @Override
    public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
        int id = view.getId();
        // Returning false lets SimpleCursorAdapter bind the view in its default way; returning
        // true tells it this binder has already set the view.
        boolean flag = false;
        switch (id) {
            default:
                return flag;
            case R.id.s_date_to_e_date:
                String startDate = cursor.getString(
                        cursor.getColumnIndex(activity.helper.startDateColumn));
                String endDate = cursor.getString(
                        cursor.getColumnIndex(activity.helper.endDateColumn));
                // The date columns are read as strings holding epoch milliseconds, so
                // Long.parseLong throws NumberFormatException if a value is not numeric.
                Date d = new Date(Long.parseLong(startDate));
                Date d2 = new Date(Long.parseLong(endDate));
                String date1 = dateFormat.format(d);
                String date2 = dateFormat.format(d2);
                ((TextView) view).setText(date1 + "\n" + date2);
                ((TextView) view).setTextColor(activity.textColor);
                flag = true;
                break;
            // Counts are read as ints and joined with an empty string to become text; passing the
            // int straight to setText would make it look the number up as a string resource id.
            case R.id.incoming_text:
                ((TextView) view).setText(cursor.getInt(
                        cursor.getColumnIndex(activity.helper.incomingNoColumn)) + "");
                ((TextView) view).setTextColor(activity.textColor);
                flag = true;
                break;
            case R.id.missed_text:
                ((TextView) view).setText(cursor.getInt(
                        cursor.getColumnIndex(activity.helper.missedNoColumn)) + "");
                ((TextView) view).setTextColor(activity.textColor);
                flag = true;
                break;
            case R.id.outgoing_text:
                ((TextView) view).setText(cursor.getInt(
                        cursor.getColumnIndex(activity.helper.outgoingNoColumn)) + "");
                ((TextView) view).setTextColor(activity.textColor);
                flag = true;
                break;
        }
        return flag;
    }


}
