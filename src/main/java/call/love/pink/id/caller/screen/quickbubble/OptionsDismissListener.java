/*
 * Passes a dismiss click to the options activity's onBackPressed, closing it the same way as its
 * back control.
 */
package call.love.pink.id.caller.screen.quickbubble;

import android.view.View;

class OptionsDismissListener implements View.OnClickListener {

    final OptionsActivity activity;

    OptionsDismissListener(OptionsActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
