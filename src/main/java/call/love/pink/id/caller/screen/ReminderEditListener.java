/*
 * Handles the Edit choice for an existing reminder. It marks this title's reminder as not set,
 * restores the set-reminder label, hides the time and clicks the reminder control again.
 */
package call.love.pink.id.caller.screen;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;

class ReminderEditListener
        implements DialogInterface.OnClickListener
{
    final ReminderClickListener reminderClickListener;
    final SharedPreferences.Editor editor;

    ReminderEditListener(ReminderClickListener clickListener, SharedPreferences.Editor editor)
    {
        reminderClickListener = clickListener;
        this.editor = editor;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        // Clearing the status first is what makes the repeated click take the date-picker branch
        // of ReminderClickListener instead of reopening this dialog.
        editor.putBoolean((new StringBuilder()).append(reminderClickListener.fragment.collapsingToolbar.getTitle().toString()).append("SetReminder_status").toString(), false);
        editor.commit();
        reminderClickListener.fragment.reminderText.setText(reminderClickListener.fragment.themeHelper.getString("set_rem", reminderClickListener.fragment.themeResources));
        reminderClickListener.fragment.reminderTimeText.setVisibility(View.GONE);
        // Reopen the picker so a new reminder time can be chosen
        reminderClickListener.fragment.reminderText.performClick();
    }
}
