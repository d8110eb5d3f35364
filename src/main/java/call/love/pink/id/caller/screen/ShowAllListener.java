/*
 * Switches the call-log tab to the all-calls view. It shows the edit text with the theme's label,
 * hides the cancel text, and restyles the all and missed buttons from the theme. It then places
 * RecentCallsFragment into the viewfragmiss container.
 */
package call.love.pink.id.caller.screen;

import android.view.View;

class ShowAllListener implements View.OnClickListener {
    final CallLogTabFragment fragment ;

    ShowAllListener(CallLogTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.editText.setVisibility(View.VISIBLE);

        fragment.editText.setText(fragment.themeLoader.getString("edit_text",fragment.resources));
        fragment.cancelText.setVisibility(View.GONE);


        fragment.allButton.setTextColor(fragment.themeLoader.getColor("all_color",fragment.resources));
        fragment.missedButton.setTextColor(fragment.themeLoader.getColor("missed_call_color",fragment.resources));
        fragment.allButton.setBackground(fragment.themeLoader.getDrawable("button_all",fragment.resources));
        fragment.missedButton.setBackground(fragment.themeLoader.getDrawable("button_misscall",fragment.resources));

        // getActivity must be non-null, so this click only works while the fragment is attached to
        // an activity.
        fragment.fragmentManager = fragment.getActivity().getSupportFragmentManager();
        // The recent-calls fragment is created once and reused, so repeated taps put the same
        // instance back into the container.
        if (fragment.recentFragment==null) {
            fragment.recentFragment = new RecentCallsFragment();
        }
        fragment.transaction = fragment.fragmentManager.beginTransaction();
        fragment.transaction.replace(R.id.viewfragmiss,fragment.recentFragment);
        fragment.transaction.commit();

    }
}
