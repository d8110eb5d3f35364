/*
 * Toggles microphone mute based on the current system state rather than a stored flag, and swaps
 * the button image to the theme's mutehover or mutebutton drawable to match.
 */
package call.love.pink.id.caller.screen;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;

class MuteToggleListener implements View.OnClickListener {
    final CallReceivedScreen screen;

    MuteToggleListener(CallReceivedScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        AudioManager audioManager = (AudioManager) screen.getSystemService(Context.AUDIO_SERVICE);

        // Both branches set MODE_IN_CALL after changing mute, so the audio mode ends the same
        // whichever way the toggle goes.
        if (!audioManager.isMicrophoneMute())
        {
            audioManager.setMicrophoneMute(true);
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            screen.muteButton.setImageDrawable(screen.themeManager.getDrawable("mutehover", screen.resources));
        } else{
            audioManager.setMicrophoneMute(false);
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            screen.muteButton.setImageDrawable(screen.themeManager.getDrawable("mutebutton", screen.resources));
        }

    }
}
