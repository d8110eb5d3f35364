/*
 * Closes the options activity by passing a click on its back control to onBackPressed.
 */
package call.love.pink.id.caller.screen.quickbubble;

import android.view.View;

class OptionsBackListener implements View.OnClickListener {

    final OptionsActivity activity;

    OptionsBackListener(OptionsActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
