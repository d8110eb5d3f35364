/*
 * Completes a call from the service after a SIM choice. The chosen item index serves as the slot:
 * SimHelper turns it into a phone account on the intent, and it also goes into two slot extras
 * before the call activity starts.
 */
package call.love.pink.id.caller.screen.businessDialer;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import call.love.pink.id.caller.screen.SimHelper;

class SimCallDialogListener implements DialogInterface.OnClickListener {
    final BusinessCallService service;
    final Intent intent;
    final Context context;
    final String number;

    SimCallDialogListener(BusinessCallService service, Intent intent, Context context, String number) {
        this.service = service;
        this.intent = intent;
        this.context = context;
        this.number = number;
    }

    public void onClick(DialogInterface dialog, int which) {
        new SimHelper().attachPhoneAccount(this.intent, which);
        this.intent.putExtra("com.android.phone.extra.slot", which);
        this.intent.putExtra("simSlot", which);
        this.context.startActivity(this.intent);
        // Marks the number's status as 1 for the service's group once the call intent has been
        // sent.
        this.service.database.updateCallStatus(this.service.groupId, this.number, 1);
    }
}
