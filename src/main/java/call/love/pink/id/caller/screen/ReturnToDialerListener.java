/*
 * Click handler on the call screen that starts the activity answering the CALL_BUTTON intent, with
 * the same slide-from-the-left transition as the call button.
 */
package call.love.pink.id.caller.screen;

import android.content.Intent;
import android.view.View;

class ReturnToDialerListener implements View.OnClickListener {
    final CallReceivedScreen screen;

    ReturnToDialerListener(CallReceivedScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent("android.intent.action.CALL_BUTTON");
        screen.startActivity(intent);
        // This must come right after startActivity, because it replaces the default animation for
        // that launch.
        screen.overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);


    }
}
