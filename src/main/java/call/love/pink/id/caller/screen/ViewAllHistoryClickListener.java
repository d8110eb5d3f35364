/*
 * Opens ViewAllCallHistory for the current number, passed as the "number" extra, with the same
 * slide-from-left transition that the other detail-screen actions use.
 */
package call.love.pink.id.caller.screen;

import android.content.Intent;
import android.view.View;

class ViewAllHistoryClickListener implements View.OnClickListener {
    final CalllogDetailActivity activity;

    ViewAllHistoryClickListener(CalllogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, ViewAllCallHistory.class);
        intent.putExtra("number", this.activity.numberExtra);
        this.activity.startActivity(intent);
        this.activity.overridePendingTransition(R.anim.myslideleft, R.anim.hold);
    }
}
