/*
 * Info callback that CallRecorder attaches to its MediaRecorder; onInfo has an empty body and
 * takes no action.
 */
package call.love.pink.id.caller.screen;

import android.media.MediaRecorder;

class RecorderInfoListener implements MediaRecorder.OnInfoListener {
    final CallRecorder recorder;

    RecorderInfoListener(CallRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void onInfo(MediaRecorder mediaRecorder, int what, int extra) {
    }
}
