/*
 * Takes the time picked for a reminder, stores the hour and minute in the fragment, and applies
 * them to the calendar that carries the picked date. If the result is not before the moment the
 * reminder control was clicked, fragment.setReminder runs. Otherwise a toast refuses the past
 * time.
 */
package call.love.pink.id.caller.screen;

import android.app.TimePickerDialog;
import android.widget.TimePicker;
import android.widget.Toast;

import java.util.Calendar;

class ReminderTimeSetListener
        implements TimePickerDialog.OnTimeSetListener
{
    final ReminderDateSetListener dateSetListener;
    final Calendar cal;

    ReminderTimeSetListener(ReminderDateSetListener listener, Calendar calendar)
    {
        dateSetListener = listener;
        cal = calendar;
    }

    @Override
    public void onTimeSet(TimePicker timepicker, int hourOfDay, int minute)
    {
        dateSetListener.reminderClickListener.fragment.reminderHour = hourOfDay;
        dateSetListener.reminderClickListener.fragment.reminderMinute = minute;
        // Seconds and milliseconds in cal still come from when the date was picked, and only the
        // hour and minute are replaced.
        cal.set(Calendar.MINUTE, dateSetListener.reminderClickListener.fragment.reminderMinute);
        cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
        if (!cal.getTime().before(dateSetListener.date))
        {
            dateSetListener.reminderClickListener.fragment.setReminder();
            return;
        } else
        {
            Toast.makeText(dateSetListener.reminderClickListener.fragment.getActivity(), "Reminder Can't Set in Past!", Toast.LENGTH_SHORT).show();
            return;
        }
    }
}
