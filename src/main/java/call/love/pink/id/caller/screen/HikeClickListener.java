/*
 * Opens a messenger for the number on the call log detail screen through
 * MessengerLauncher.openHike. numberExtra is read at click time, so its current value is the one
 * used.
 */
package call.love.pink.id.caller.screen;

import android.view.View;

import call.love.pink.id.caller.screen.messaging.MessengerLauncher;

class HikeClickListener implements View.OnClickListener {
    final CalllogDetailActivity activity;

    HikeClickListener(CalllogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Passes numberExtra unchanged, and a new MessengerLauncher is built on each click.
        new MessengerLauncher(this.activity).openHike(this.activity.numberExtra);
    }
}
