/*
 * Handles the Remove choice for an existing reminder. It clears this title's status flag in the
 * settings preferences, cancels the scheduled alarm, and resets the reminder row to the
 * set-reminder label with the time hidden.
 */
package call.love.pink.id.caller.screen;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

class ReminderRemoveListener
        implements DialogInterface.OnClickListener
{
    final ReminderClickListener reminderClickListener;
    final SharedPreferences.Editor editor;

    ReminderRemoveListener(ReminderClickListener clickListener, SharedPreferences.Editor editor)
    {
        reminderClickListener = clickListener;
        this.editor = editor;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        // Only the status flag is reset. The stored SetReminder time text stays in the
        // preferences.
        editor.putBoolean((new StringBuilder()).append(reminderClickListener.fragment.collapsingToolbar.getTitle().toString()).append("SetReminder_status").toString(), false);
        editor.commit();
        // The alarm is cancelled through the pending broadcast it was set with (same action and
        // title-based request code).
        PendingIntent pendingintent = PendingIntent.getBroadcast(reminderClickListener.fragment.getActivity(), reminderClickListener.fragment.collapsingToolbar.getTitle().toString().hashCode(), new Intent("Open_Reminder"), 0);
        ((AlarmManager)reminderClickListener.fragment.getActivity().getSystemService("alarm")).cancel(pendingintent);
        // The set-reminder label and hidden time match the state that ReminderClickListener treats
        // as having no reminder.
        reminderClickListener.fragment.reminderText.setText(reminderClickListener.fragment.themeHelper.getString("set_rem", reminderClickListener.fragment.themeResources));
        reminderClickListener.fragment.reminderTimeText.setVisibility(View.GONE);
    }
}
