/*
 * Closes the About screen when its close control is tapped, pairing finish with a
 * slide-out-to-the-right exit animation.
 */
package call.love.pink.id.caller.screen;

import android.view.View;

class AboutCloseClickListener implements View.OnClickListener {
    final About activity;

    AboutCloseClickListener(About activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
        this.activity.overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
    }
}
