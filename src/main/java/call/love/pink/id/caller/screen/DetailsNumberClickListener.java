/*
 * Handler for taps on the number on the call-log detail screen. It shares dialNumber with the call
 * button.
 */
package call.love.pink.id.caller.screen;

import android.view.View;

class DetailsNumberClickListener implements View.OnClickListener {
    final CalllogDetailActivity activity;

    DetailsNumberClickListener(CalllogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Dials the number through the activity, the same as DetailsCallClickListener.
        this.activity.dialNumber();
    }
}
