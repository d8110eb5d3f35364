/*
 * SIM choice handler that uses the tapped item's index as the slot. The index is attached as a
 * phone account and as two slot extras on the given intent, which is then started.
 */
package call.love.pink.id.caller.screen;

import android.content.DialogInterface;
import android.content.Intent;

class SimSlotClickListener implements DialogInterface.OnClickListener {
    final CallLogController controller;
    final Intent intent;

    SimSlotClickListener(CallLogController controller, Intent intent) {
        this.controller = controller;
        this.intent = intent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        new SimHelper().attachPhoneAccount(intent, which);
        // which is the list position, so the first item gives slot 0 in both extras.
        intent.putExtra("com.android.phone.extra.slot", which);
        intent.putExtra("simSlot", which);
        controller.activity.startActivity(intent);
    }
}
