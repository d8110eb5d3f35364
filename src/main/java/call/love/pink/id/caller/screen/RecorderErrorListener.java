/*
 * Error callback that CallRecorder attaches to its MediaRecorder; onError has an empty body and
 * takes no action.
 */
package call.love.pink.id.caller.screen;

import android.media.MediaRecorder;

class RecorderErrorListener implements MediaRecorder.OnErrorListener {
    final CallRecorder recorder;

    RecorderErrorListener(CallRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void onError(MediaRecorder mediaRecorder, int error, int extra) {
    }
}
