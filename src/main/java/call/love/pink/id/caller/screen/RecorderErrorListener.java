package call.love.pink.id.caller.screen;

import android.media.MediaRecorder;

/**
 * Receives recorder errors and takes no action on them.
 */
class RecorderErrorListener implements MediaRecorder.OnErrorListener {
    final CallRecorder outer;

    RecorderErrorListener(CallRecorder outer) {
        this.outer = outer;
    }

    @Override
    public void onError(MediaRecorder mediaRecorder, int error, int extra) {
    }
}
