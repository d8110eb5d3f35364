/*
 * Drives the members screen's progress ring on a 100 ms handler loop. Its counters stop while the
 * shared paused flag is set, and the loop ends once a ten-second cycle completes or the call
 * service is no longer running.
 */
package call.love.pink.id.caller.screen.businessDialer;

import call.love.pink.id.caller.screen.R;

class CallProgressTask implements Runnable {
    final MembersActivity activity;

    CallProgressTask(MembersActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (!MembersActivity.paused) {
            // Each tick adds 100 ms and 3.6 degrees, so 100 ticks reach 10000 ms and 360 degrees,
            // and after 25 ticks the ring shows 90.
            this.activity.elapsedMs = this.activity.elapsedMs + 100;
            this.activity.progressDegrees = this.activity.progressDegrees + 3.6f;
        }
        // This is an equality test, so elapsedMs must start at a multiple of 100 to land exactly
        // on 10000.
        if (this.activity.elapsedMs == 10000) {
            this.activity.elapsedMs = 0;
            this.activity.progressDegrees = 0.0f;
            this.activity.progressBar.setProgress(360);
            this.activity.progressBar.setEnabled(false);
            this.activity.playPauseButton.setImageResource(R.drawable.play);
        } else if (this.activity.isServiceRunning(BusinessCallService.class, this.activity.getApplicationContext())) {
            this.activity.progressBar.setProgress((int) this.activity.progressDegrees);
            this.activity.handler.postDelayed(this, 100);
        }
    }
}
