/*
 * Closes the call-log detail screen. The pending transition is set right after finish so the
 * screen slides out to the right.
 */
package call.love.pink.id.caller.screen;

import android.view.View;

class CloseActivityClickListener implements View.OnClickListener {
    final CalllogDetailActivity activity;

    CloseActivityClickListener(CalllogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
        this.activity.overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
    }
}
