/*
 * Removes one entry row and its divider from the activity's container. viewCount drops by one for
 * each removed view, so one tap subtracts two.
 */
package call.love.pink.id.caller.screen;

import android.view.View;
import android.widget.LinearLayout;

class RemoveViewsClickListener implements View.OnClickListener {
    final LinearLayout layout;
    final View divider;
    final ContactRowController controller;

    RemoveViewsClickListener(ContactRowController controller, LinearLayout layout, View divider) {
        this.controller = controller;
        this.layout = layout;
        this.divider = divider;
    }

    @Override
    public void onClick(View v) {
        controller.activity.container.removeView(layout);
        controller.activity.viewCount--;
        controller.activity.container.removeView(divider);
        controller.activity.viewCount--;
    }
}
