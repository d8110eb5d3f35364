/*
 * Call button on the call-log detail screen. All dialing work happens in the activity.
 */
package call.love.pink.id.caller.screen;

import android.view.View;

class DetailsCallClickListener implements View.OnClickListener {
    final CalllogDetailActivity activity;

    DetailsCallClickListener(CalllogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Dials the number through the activity, the same as DetailsNumberClickListener.
        this.activity.dialNumber();
    }
}
