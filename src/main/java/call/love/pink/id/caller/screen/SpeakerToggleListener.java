/*
 * Toggles speakerphone based on the current system state and swaps the button image to the theme's
 * speakerhover or speaker drawable to match.
 */
package call.love.pink.id.caller.screen;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;

class SpeakerToggleListener implements View.OnClickListener {
    final CallReceivedScreen screen;

    SpeakerToggleListener(CallReceivedScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        AudioManager audioManager = (AudioManager) screen.getSystemService(Context.AUDIO_SERVICE);

        if(!audioManager.isSpeakerphoneOn()) {
            // In both branches MODE_IN_CALL is set before speakerphone is changed, which is the
            // reverse of the order used by the mute toggle.
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            audioManager.setSpeakerphoneOn(true);
            screen.speakerButton.setImageDrawable(screen.themeManager.getDrawable("speakerhover", screen.resources));

        }
        else{
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            audioManager.setSpeakerphoneOn(false);
            screen.speakerButton.setImageDrawable(screen.themeManager.getDrawable("speaker", screen.resources));

        }
    }
}
