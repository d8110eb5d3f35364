/*
 * Flips the static paused flag shared with CallProgressTask and NextCallTask, which stop counting
 * while it is set. The button shows pause while calls run and play while they are paused.
 */
package call.love.pink.id.caller.screen.businessDialer;

import android.view.View;

import call.love.pink.id.caller.screen.R;

class PlayPauseClickListener implements View.OnClickListener {
    final MembersActivity activity;

    PlayPauseClickListener(MembersActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (MembersActivity.paused) {
            MembersActivity.paused = false;
            this.activity.playPauseButton.setImageResource(R.drawable.pause);
            return;
        }
        MembersActivity.paused = true;
        this.activity.playPauseButton.setImageResource(R.drawable.play);
    }
}
