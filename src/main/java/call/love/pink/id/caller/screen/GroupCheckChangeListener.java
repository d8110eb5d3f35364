/*
 * Keeps the fragment's groupIndexes in step with the multi-choice group dialog as boxes are
 * checked or cleared.
 */
package call.love.pink.id.caller.screen;

import android.content.DialogInterface;

class GroupCheckChangeListener
        implements DialogInterface.OnMultiChoiceClickListener
{
    final GroupSelectClickListener groupSelectListener;

    GroupCheckChangeListener(GroupSelectClickListener listener)
    {
        groupSelectListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int which, boolean isChecked)
    {
        // Checking adds the index without testing for a duplicate. Clearing goes through
        // Integer.valueOf, so remove drops that value rather than the element at that position,
        // and only if the value is present.
        if (isChecked)
            groupSelectListener.fragment.groupIndexes.add(Integer.valueOf(which));
        else
        if (groupSelectListener.fragment.groupIndexes.contains(which))
        {
            groupSelectListener.fragment.groupIndexes.remove(Integer.valueOf(which));
            return;
        }
    }
}
