/*
 * Opens the multi-choice "Select Groups" dialog for the contact. Items come from groupNames, and
 * boxes are pre-checked from groupIndexes. GroupCheckChangeListener updates groupIndexes on each
 * tap, GroupSaveListener writes them on OK, and CancelDialogListener dismisses on Cancel.
 */
package call.love.pink.id.caller.screen;

import android.app.AlertDialog;
import android.view.View;

import java.util.Arrays;

class GroupSelectClickListener
        implements View.OnClickListener
{
    final ContactDetailFragment fragment;

    GroupSelectClickListener(ContactDetailFragment contactdetailfragment)
    {
        fragment = contactdetailfragment;
    }

    @Override
    public void onClick(View view)
    {
        CharSequence[] groups = (CharSequence[])fragment.groupNames.toArray(new CharSequence[fragment.groupNames.size()]);
        boolean checked[] = new boolean[fragment.groupNames.size()];
        Arrays.fill(checked, false);
        // Each stored index must be below groupNames.size(), or the array write throws.
        for (int i = 0; i < fragment.groupIndexes.size(); i++)
            checked[((Integer)fragment.groupIndexes.get(i)).intValue()] = true;

        (new AlertDialog.Builder(fragment.getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert)).setTitle("Select Groups").setMultiChoiceItems(groups, checked, new GroupCheckChangeListener(this)).setPositiveButton("OK", new GroupSaveListener(this)).setNegativeButton("Cancel", new CancelDialogListener(this)).create().show();
    }
}
