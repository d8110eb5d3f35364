/*
 * Starts a SENDTO intent with an sms: URI built from the entry's number, so a messaging app can
 * compose a text to that number. The new screen slides in from the left.
 */
package call.love.pink.id.caller.screen;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class SendSmsClickListener implements View.OnClickListener {
    final CalllogDetailActivity activity;

    SendSmsClickListener(CalllogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Uri uri = Uri.parse("sms:" + this.activity.numberExtra);
        Intent intent = new Intent("android.intent.action.SENDTO", uri);
        this.activity.startActivity(intent);
        this.activity.overridePendingTransition(R.anim.myslideleft, R.anim.hold);
    }
}
