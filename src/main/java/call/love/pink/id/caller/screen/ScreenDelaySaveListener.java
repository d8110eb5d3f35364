/*
 * Save-button handler for the delay dialog that writes both fields as ints into the settings
 * preferences.
 */
package call.love.pink.id.caller.screen;

import android.content.DialogInterface;

class ScreenDelaySaveListener implements DialogInterface.OnClickListener {

    final ScreenDelayClickListener listener;

    ScreenDelaySaveListener(ScreenDelayClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // Both values are parsed before commit, so a field that is empty or outside the int
            // range throws before anything is written, and neither delay changes.
            listener.fragment.settingsPrefs.edit()
                    .putInt("incomingdelay", Integer.parseInt(listener.incomingDelay.getText().toString()))
                    .putInt("outgoingdelay", Integer.parseInt(listener.outgoingDelay.getText().toString()))
                    .commit();
        } catch (NumberFormatException e) {
        }
    }
}
