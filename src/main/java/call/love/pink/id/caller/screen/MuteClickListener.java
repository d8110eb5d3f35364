/*
 * Each tap flips the microphone mute state and swaps the mute button between the "mutehover"
 * drawable (muted) and the "mutebutton" drawable.
 */
package call.love.pink.id.caller.screen;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;

class MuteClickListener implements View.OnClickListener {
	final OutgoingCallerScreen screen;

	MuteClickListener(OutgoingCallerScreen screen) {
		this.screen = screen;
	}



	public void onClick(View v) {
		AudioManager audioManager = (AudioManager) screen
				.getSystemService(Context.AUDIO_SERVICE);
		// Audio mode is set to normal before the mute state is read, then back to in-call after
		// the change. Either way, the mode ends as in-call.
		audioManager.setMode(AudioManager.MODE_NORMAL);
		if (!audioManager.isMicrophoneMute()) {
			audioManager.setMicrophoneMute(true);
			audioManager.setMode(AudioManager.MODE_IN_CALL);
			screen.muteButton.setImageDrawable(screen.themeManager
					.getDrawable("mutehover", screen.resources));
		} else {
			audioManager.setMicrophoneMute(false);
			audioManager.setMode(AudioManager.MODE_IN_CALL);
			screen.muteButton.setImageDrawable(screen.themeManager
					.getDrawable("mutebutton", screen.resources));
		}
	}
}
