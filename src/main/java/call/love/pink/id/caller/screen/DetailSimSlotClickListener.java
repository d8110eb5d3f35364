/*
 * Dialog listener that starts a call from the call-log detail screen on the slot picked in a list.
 */
package call.love.pink.id.caller.screen;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Handles a choice in a SIM chooser dialog. The chosen index i is attached to the call intent
 * under both slot extras before the intent starts.
 */
class DetailSimSlotClickListener implements DialogInterface.OnClickListener {
    final CalllogDetailActivity activity;
    final Intent intent;

    DetailSimSlotClickListener(CalllogDetailActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // i is the position of the tapped item, so the list must offer slot 0 first. SimHelper
        // attaches the phone account for that slot.
        new SimHelper().attachPhoneAccount(this.intent, i);
        this.intent.putExtra("com.android.phone.extra.slot", i);
        this.intent.putExtra("simSlot", i);
        this.activity.startActivity(this.intent);
    }
}
