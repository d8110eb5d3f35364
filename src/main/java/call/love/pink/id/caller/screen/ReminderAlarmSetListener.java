/*
 * Finishes setting a contact reminder once a number is picked from the dialog. It puts the chosen
 * number into the prepared intent and schedules it as a wake-up broadcast at time. It then records
 * in the editor that a reminder is set, with its formatted time, and switches the screen to the
 * reset-reminder label with the time shown.
 */
package call.love.pink.id.caller.screen;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

class ReminderAlarmSetListener
        implements DialogInterface.OnClickListener
{
    final ContactDetailFragment fragment;
    final Intent intent;
    final long time;
    final SharedPreferences.Editor editor;

    ReminderAlarmSetListener(ContactDetailFragment contactdetailfragment, Intent intent, long time, SharedPreferences.Editor editor)
    {
        fragment = contactdetailfragment;
        this.intent = intent;
        this.time = time;
        this.editor = editor;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int which)
    {
        // The picked item's index, which, indexes displayNumbers, the list the dialog shows.
        intent.putExtra("Contact_Number", (new StringBuilder()).append("").append((String)fragment.displayNumbers.get(which)).toString());
        // One pending broadcast per title, as in setReminder, with this number's extras.
        PendingIntent pendingintent = PendingIntent.getBroadcast(fragment.getActivity(), fragment.collapsingToolbar.getTitle().toString().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmmanager = (AlarmManager)fragment.getActivity().getSystemService("alarm");
        // RTC_WAKEUP reads time as wall-clock milliseconds and wakes the device when the alarm
        // fires.
        alarmmanager.set(AlarmManager.RTC_WAKEUP, time, pendingintent);
        String timeText = fragment.formatReminderTime(time);
        // Keys are the toolbar title plus a suffix, so two contacts with the same title share one
        // reminder status and time.
        editor.putBoolean((new StringBuilder()).append(fragment.collapsingToolbar.getTitle().toString()).append("SetReminder_status").toString(), true);
        editor.putString((new StringBuilder()).append(fragment.collapsingToolbar.getTitle().toString()).append("SetReminder").toString(), timeText);
        // The editor comes from the caller, so commit also writes any other edits still pending in
        // it, and it does so synchronously.
        editor.commit();
        fragment.reminderTimeText.setVisibility(View.VISIBLE);
        fragment.reminderText.setText(fragment.themeHelper.getString("reset_rem", fragment.themeResources));
        fragment.reminderTimeText.setText((new StringBuilder()).append("").append(timeText).toString());
    }
}
