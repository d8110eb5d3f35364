/*
 * Opens SmsActivity with the slide-in transition, then calls the fragment's showAdAndReload and
 * noOp.
 */
package call.love.pink.id.caller.screen;

import android.content.Intent;
import android.view.View;

class SmsClickListener implements View.OnClickListener {

    final SettingsFragment fragment;

    SmsClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(fragment.getActivity().getApplicationContext(), SmsActivity.class);
        fragment.startActivity(i);
        fragment.getActivity().overridePendingTransition(R.anim.myslideleft, R.anim.hold);
        // Comes after the launch and transition calls, so SmsActivity has already been requested
        // here.
        fragment.showAdAndReload();
        fragment.noOp();
    }
}
