package call.love.pink.id.caller.screen;

import android.media.MediaRecorder;

/**
 * Receives recorder info events and takes no action on them.
 */
class RecorderInfoListener implements MediaRecorder.OnInfoListener {
    final CallRecorder outer;

    RecorderInfoListener(CallRecorder outer) {
        this.outer = outer;
    }

    @Override
    public void onInfo(MediaRecorder mediaRecorder, int what, int extra) {
    }
}
