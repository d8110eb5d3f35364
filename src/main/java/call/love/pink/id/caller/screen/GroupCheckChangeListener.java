package call.love.pink.id.caller.screen;

import android.content.DialogInterface;

/**
 * Keeps groupIndexes in step with the checkboxes.
 */
class GroupCheckChangeListener
        implements DialogInterface.OnMultiChoiceClickListener
{
    final GroupSelectClickListener groupSelectListener;

    GroupCheckChangeListener(GroupSelectClickListener listener)
    {
        groupSelectListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i, boolean flag)
    {
        // A check adds the position.
        if (flag)
            groupSelectListener.fragment.groupIndexes.add(Integer.valueOf(i));
        else
        if (groupSelectListener.fragment.groupIndexes.contains(i))
        {
            // Integer.valueOf makes remove drop the value. remove(int) would drop by list position
            // instead.
            groupSelectListener.fragment.groupIndexes.remove(Integer.valueOf(i));
            return;
        }
    }
}
