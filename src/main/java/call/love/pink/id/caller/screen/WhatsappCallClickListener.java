/*
 * Starts a WhatsApp call to the detail activity's numberExtra through a MessengerLauncher built on
 * that activity.
 */
package call.love.pink.id.caller.screen;

import android.view.View;

import call.love.pink.id.caller.screen.messaging.MessengerLauncher;

class WhatsappCallClickListener implements View.OnClickListener {
    /**
     * Used for both the launcher context and the number, which is read on each click rather than
     * at construction.
     */
    final CalllogDetailActivity activity;

    WhatsappCallClickListener(CalllogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Passes numberExtra unchanged; no separators are stripped here.
        new MessengerLauncher(this.activity).startWhatsappCall(this.activity.numberExtra);
    }
}
