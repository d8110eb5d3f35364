/*
 * Each tap flips the speakerphone and swaps the speaker button between "speakerhover" (on) and
 * "speaker". The live AudioManager state decides the direction, not a stored flag, and in-call
 * mode is set before the change.
 */
package call.love.pink.id.caller.screen;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;

class SpeakerClickListener implements View.OnClickListener {
	final OutgoingCallerScreen screen;

	SpeakerClickListener(OutgoingCallerScreen screen) {
		this.screen = screen;
	}



	public void onClick(View v) {
		AudioManager audioManager = (AudioManager) screen
				.getSystemService(Context.AUDIO_SERVICE);
		if (!audioManager.isSpeakerphoneOn()) {
			audioManager.setMode(AudioManager.MODE_IN_CALL);
			audioManager.setSpeakerphoneOn(true);
			screen.speakerButton.setImageDrawable(screen.themeManager
					.getDrawable("speakerhover", screen.resources));
		} else {
			audioManager.setMode(AudioManager.MODE_IN_CALL);
			audioManager.setSpeakerphoneOn(false);
			screen.speakerButton.setImageDrawable(screen.themeManager
					.getDrawable("speaker", screen.resources));
		}
	}
}
