/*
 * End-call button handler. It plays the click animation and asks the screen to disconnect. It also
 * sends a headset-hook key-down as an ordered MEDIA_BUTTON broadcast, which only receivers holding
 * CALL_PRIVILEGED can get, and then resets the shared lookup and timer state.
 */
package call.love.pink.id.caller.screen;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import call.love.pink.id.caller.screen.util.ContactNameLookup;

class EndCallListener implements View.OnClickListener {
    final CallReceivedScreen screen;

    EndCallListener(CallReceivedScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        view.startAnimation(screen.clickAnimation);
        screen.disconnectCall();
        Intent buttonPressIntent = new Intent("android.intent.action.MEDIA_BUTTON");
        KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK);
        buttonPressIntent.putExtra(Intent.EXTRA_KEY_EVENT, keyEvent);
        // Only a key-down event is sent here, with no matching key-up.
        screen.sendOrderedBroadcast(buttonPressIntent, "android.permission.CALL_PRIVILEGED");
        // Clears the shared name lookups and stops the shared call timer.
        ContactNameLookup.clear();
        CallReceivedScreen.callTimer.stop();


    }
}
