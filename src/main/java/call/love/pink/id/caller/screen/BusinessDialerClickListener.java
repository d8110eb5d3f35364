/*
 * Starts BusinessDialerMainActivity from the settings fragment, using the same slide-in transition
 * as the fragment's other navigation listeners.
 */
package call.love.pink.id.caller.screen;

import android.content.Intent;
import android.view.View;

class BusinessDialerClickListener implements View.OnClickListener {

    final SettingsFragment fragment;

    BusinessDialerClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(fragment.getActivity().getApplicationContext(), call.love.pink.id.caller.screen.businessDialer.BusinessDialerMainActivity.class);
        fragment.startActivity(i);
        // overridePendingTransition comes right after startActivity so that the slide applies to
        // this launch.
        fragment.getActivity().overridePendingTransition(R.anim.myslideleft, R.anim.hold);
    }
}
