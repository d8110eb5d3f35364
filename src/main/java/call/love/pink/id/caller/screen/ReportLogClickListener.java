/*
 * Opens ReportForContactLog for this call-log entry, passing the contact name and number as the
 * "name" and "number" extras. The new screen slides in from the left.
 */
package call.love.pink.id.caller.screen;

import android.content.Intent;
import android.view.View;

class ReportLogClickListener implements View.OnClickListener {
    final CalllogDetailActivity activity;

    ReportLogClickListener(CalllogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, ReportForContactLog.class);
        intent.putExtra("name", this.activity.contactNameExtra);
        intent.putExtra("number", this.activity.numberExtra);
        this.activity.startActivity(intent);
        this.activity.overridePendingTransition(R.anim.myslideleft, R.anim.hold);
    }
}
