/*
 * Places the prepared call on the SIM chosen in the dialog. The picked index is given to
 * SimHelper.attachPhoneAccount and also stored under two slot extras before the intent is started.
 */
package call.love.pink.id.caller.screen;

import android.content.DialogInterface;
import android.content.Intent;

class SimSlotSelectListener
        implements DialogInterface.OnClickListener
{
    final ContactDetailFragment fragment;
    final Intent intent;

    SimSlotSelectListener(ContactDetailFragment contactdetailfragment, Intent intent)
    {
        fragment = contactdetailfragment;
        this.intent = intent;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        (new SimHelper()).attachPhoneAccount(intent, i);
        // Both extras carry the same index, with 0 meaning the first item listed in the dialog.
        intent.putExtra("com.android.phone.extra.slot", i);
        intent.putExtra("simSlot", i);
        fragment.startActivity(intent);
    }
}
