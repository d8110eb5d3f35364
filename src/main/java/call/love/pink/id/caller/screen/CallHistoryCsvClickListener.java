/*
 * Opens the CreateCallHistoryCSV screen from the settings fragment when clicked, sliding it in
 * over the held current screen.
 */
package call.love.pink.id.caller.screen;

import android.content.Intent;
import android.view.View;

class CallHistoryCsvClickListener implements View.OnClickListener {

    final SettingsFragment fragment;

    CallHistoryCsvClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(fragment.getActivity().getApplicationContext(), CreateCallHistoryCSV.class);
        fragment.startActivity(i);
        // Must follow startActivity so the animation applies to this launch.
        fragment.getActivity().overridePendingTransition(R.anim.myslideleft, R.anim.hold);
    }
}
