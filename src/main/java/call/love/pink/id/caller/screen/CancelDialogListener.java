/*
 * Negative-button handler for the group selection dialog. It only dismisses the dialog and writes
 * nothing to the contacts provider.
 */
package call.love.pink.id.caller.screen;

import android.content.DialogInterface;

class CancelDialogListener
        implements DialogInterface.OnClickListener
{
    final GroupSelectClickListener groupSelectListener;

    CancelDialogListener(GroupSelectClickListener listener)
    {
        groupSelectListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
