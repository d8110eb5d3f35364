/*
 * Starts a ready-made intent from the given activity when the view is clicked, with a slide-in
 * animation while the current screen holds.
 */
package call.love.pink.id.caller.screen;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * A call-log row tap: opens CalllogDetailActivity with the row's extras.
 */
class CallLogDetailClickListener implements View.OnClickListener {
    final Activity activity;
    final Intent intent;

    CallLogDetailClickListener(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(intent);
        // Only takes effect right after startActivity, where it replaces that start's default
        // transition.
        activity.overridePendingTransition(R.anim.myslideleft, R.anim.hold);
    }
}
