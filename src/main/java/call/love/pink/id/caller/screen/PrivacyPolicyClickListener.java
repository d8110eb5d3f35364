/*
 * Opens the Privacy_policy screen from whichever activity it was built with, using the myslideleft
 * enter and hold exit animations.
 */
package call.love.pink.id.caller.screen;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class PrivacyPolicyClickListener implements View.OnClickListener {

    final Activity activity;

    PrivacyPolicyClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, Privacy_policy.class));
        // Must come right after startActivity, because it sets the animations of the transition
        // that was just started.
        activity.overridePendingTransition(R.anim.myslideleft, R.anim.hold);
    }
}
