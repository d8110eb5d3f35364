package call.love.pink.id.caller.screen;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.SharedPreferences;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

/**
 * Toggles between setting a reminder and offering to edit or remove one.
 */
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
        // The status key is the toolbar title plus "SetReminder_status". For a title "Home" that
        // is "HomeSetReminder_status". Renaming the contact therefore loses its reminder state.
        fragment.settingsPrefs = fragment.getActivity().getSharedPreferences("settings", 0);
        if (!fragment.settingsPrefs.getBoolean((new StringBuilder()).append(fragment.collapsingToolbar.getTitle().toString()).append("SetReminder_status").toString(), false))
        {
            // Field numbers 1, 2, 5, 11 and 12 are Calendar.YEAR, MONTH (zero-based),
            // DAY_OF_MONTH, HOUR_OF_DAY and MINUTE.
            Calendar calendar = Calendar.getInstance();
            int i = calendar.get(1);
            int j = calendar.get(2);
            int k = calendar.get(5);
            int l = calendar.get(11);
            int i1 = calendar.get(12);
            // The date is captured before the pickers open, and later checks compare against it.
            Date date = calendar.getTime();
            (new DatePickerDialog(fragment.getActivity(), new ReminderDateSetListener(this, date, l, i1), i, j, k)).show();
            return;
        }
        // Both dialog choices share this one editor.
        final SharedPreferences.Editor editor = fragment.settingsPrefs.edit();
        (new AlertDialog.Builder(fragment.getActivity())).setTitle("Remove Or Edit Reminder?").setMessage("Do you want to Edit or Remove your Reminder Time?").setIcon(0x1080027).setPositiveButton(R.string.edit_reminder, new ReminderEditListener(this, editor)).setNegativeButton(R.string.remove_reminder, new ReminderRemoveListener(this, editor)).show();
    }
}
