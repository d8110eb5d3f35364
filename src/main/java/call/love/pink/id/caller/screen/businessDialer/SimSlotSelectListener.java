/*
 * Applies the same SIM-slot handling as the service's dialog, but from the members screen. It
 * makes no call-status update and logs the final extras.
 */
package call.love.pink.id.caller.screen.businessDialer;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import call.love.pink.id.caller.screen.SimHelper;

class SimSlotSelectListener implements DialogInterface.OnClickListener {
    final MembersActivity activity;
    final Intent intent;

    SimSlotSelectListener(MembersActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    public void onClick(DialogInterface dialog, int which) {
        // which is the index of the tapped choice, used directly as the slot number.
        new SimHelper().attachPhoneAccount(this.intent, which);
        this.intent.putExtra("com.android.phone.extra.slot", which);
        this.intent.putExtra("simSlot", which);
        this.activity.startActivity(this.intent);
        Log.d("_!callIntent", " = " + this.intent.getExtras());
    }
}
