/*
 * Entry point for the reminder control on the contact detail screen. If the "settings" preferences
 * hold no active reminder for this title, it starts the chain of date picker, then time picker,
 * then setReminder, seeded with the current date and time. Otherwise it asks whether to edit or
 * remove the existing reminder.
 */
package call.love.pink.id.caller.screen;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

class ReminderClickListener
        implements View.OnClickListener
{
    final ContactDetailFragment fragment;

    ReminderClickListener(ContactDetailFragment contactdetailfragment)
    {
        fragment = contactdetailfragment;
    }

    @Override
    public void onClick(View view)
    {
        // The file is fetched again here because another listener, such as HideCallerIdListener,
        // may have last pointed settingsPrefs at a different file.
        fragment.settingsPrefs = fragment.getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE);
        if (!fragment.settingsPrefs.getBoolean((new StringBuilder()).append(fragment.collapsingToolbar.getTitle().toString()).append("SetReminder_status").toString(), false))
        {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            // date is the moment of the click. The later steps reject any choice earlier than it.
            Date date = calendar.getTime();
            (new DatePickerDialog(fragment.getActivity(), new ReminderDateSetListener(this, date, hour, minute), year, month, day)).show();
            return;
        }
        // One editor is shared by both buttons, and each button commits its own change.
        final SharedPreferences.Editor editor = fragment.settingsPrefs.edit();
        (new AlertDialog.Builder(fragment.getActivity())).setTitle("Remove Or Edit Reminder?").setMessage("Do you want to Edit or Remove your Reminder Time?").setIcon(android.R.drawable.ic_dialog_alert).setPositiveButton(R.string.edit_reminder, new ReminderEditListener(this, editor)).setNegativeButton(R.string.remove_reminder, new ReminderRemoveListener(this, editor)).show();
    }
}
