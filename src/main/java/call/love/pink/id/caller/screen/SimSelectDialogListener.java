/*
 * Starts a call intent on the SIM picked in a dialog. The item index is used as the slot number:
 * SimHelper attaches it as a phone account, and it is also added as two slot extras before the
 * activity is started.
 */
package call.love.pink.id.caller.screen;

import android.content.DialogInterface;
import android.content.Intent;

class SimSelectDialogListener implements DialogInterface.OnClickListener {
    final Intent intent;
    final FavoritesAdapter adapter;

    SimSelectDialogListener(FavoritesAdapter adapter, Intent intent) {
        this.intent = intent;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SimHelper helper = new SimHelper();
        helper.attachPhoneAccount(intent, which);
        intent.putExtra("com.android.phone.extra.slot", which);
        intent.putExtra("simSlot", which);
        adapter.activity.startActivity(intent);
    }
}
