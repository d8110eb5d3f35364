/*
 * Handles a pick from the group list dialog. ids and groups line up for existing groups: item i
 * shows groups[i] and stores ids[i]. A position past the last id opens a text dialog, whose OK
 * button goes to GroupNameDialogListener with the same label, titles and position.
 */
package call.love.pink.id.caller.screen;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A chosen group goes on the label; the last entry asks for the name of a new group.
 */
class GroupChoiceDialogListener implements DialogInterface.OnClickListener {
    final AddNewContactActivity activity;
    final TextView label;
    final ArrayList<String> ids;
    final CharSequence[] groups;

    GroupChoiceDialogListener(AddNewContactActivity activity, TextView label, ArrayList<String> ids, CharSequence[] groups) {
        this.activity = activity;
        this.label = label;
        this.ids = ids;
        this.groups = groups;
    }

    @Override
    public void onClick(DialogInterface dialog, int position) {
        // With three ids, positions 0 to 2 pick a group and position 3 asks for a new name.
        if (position < ids.size()) {
            label.setText(groups[position]);
            // The tag keeps the group id, while the visible text keeps its title.
            label.setTag(ids.get(position));
        } else {
            EditText name = new EditText(activity);
            new AlertDialog.Builder(activity)
                    .setTitle("Group name")
                    .setView(name)
                    .setPositiveButton("OK", new GroupNameDialogListener(activity, name, label, groups, position))
                    .setNegativeButton("Cancel", null)
                    .show();
        }
    }
}
