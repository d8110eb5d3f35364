/*
 * Receives the date picked for a reminder and stores it in the fragment's reminderYear,
 * reminderMonth and reminderDay. It then opens a 12-hour time picker preset to the hour and minute
 * of the click, or shows a toast if the day is in the past.
 */
package call.love.pink.id.caller.screen;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Date;

class ReminderDateSetListener
        implements DatePickerDialog.OnDateSetListener
{
    final ReminderClickListener reminderClickListener;
    final Date date;
    final int hour;
    final int minute;

    ReminderDateSetListener(ReminderClickListener clickListener, Date date, int hour, int minute)
    {
        reminderClickListener = clickListener;
        this.date = date;
        this.hour = hour;
        this.minute = minute;
    }

    @Override
    public void onDateSet(DatePicker datepicker, int year, int month, int day)
    {
        reminderClickListener.fragment.reminderYear = year;
        reminderClickListener.fragment.reminderMonth = month;
        reminderClickListener.fragment.reminderDay = day;
        // The new calendar keeps the current time of day, so only the date changes. Picking today
        // passes the check below because now is not before the click, while any earlier day fails.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, reminderClickListener.fragment.reminderYear);
        calendar.set(Calendar.MONTH, reminderClickListener.fragment.reminderMonth);
        calendar.set(Calendar.DAY_OF_MONTH, reminderClickListener.fragment.reminderDay);
        if (!calendar.getTime().before(date))
        {
            (new TimePickerDialog(reminderClickListener.fragment.getActivity(), new ReminderTimeSetListener(this, calendar), hour, minute, false)).show();
            return;
        } else
        {
            Toast.makeText(reminderClickListener.fragment.getActivity(), "Reminder Can't Set in Past!", Toast.LENGTH_SHORT).show();
            return;
        }
    }
}
