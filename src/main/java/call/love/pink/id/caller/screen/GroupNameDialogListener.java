/*
 * Confirm handler for the dialog that asks for a new group name in AddNewContactActivity. An empty
 * name only shows a toast. Otherwise the typed name is shown in groupView, and createGroup is
 * called with that view, the groups array and position.
 */
package call.love.pink.id.caller.screen;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

class GroupNameDialogListener
        implements DialogInterface.OnClickListener
{
    final AddNewContactActivity activity;
    final EditText textbox;
    final TextView groupView;
    final CharSequence groups[];
    final int position;

    GroupNameDialogListener(AddNewContactActivity addnewcontactactivity, EditText edittext, TextView textview, CharSequence acharsequence[], int i)
    {
        activity = addnewcontactactivity;
        textbox = edittext;
        groupView = textview;
        groups = acharsequence;
        position = i;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        // Only a fully empty entry is rejected. A name made only of spaces passes, because the
        // text is not trimmed.
        if (textbox.getText().toString().equals("") || textbox.getText().toString() == null)
        {
            Toast.makeText(activity.getApplicationContext(), "Enter Group Name", Toast.LENGTH_SHORT).show();
            return;
        } else
        {
            groupView.setText(textbox.getText().toString());
            activity.createGroup(groupView, groups, position);
            return;
        }
    }
}
