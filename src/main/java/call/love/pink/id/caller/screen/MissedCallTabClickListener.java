/*
 * Reacts to the missed tab by showing the edit text and hiding cancel, then restyling both tab
 * buttons from the theme loader. It then replaces the shared container with a single cached
 * MissedCallsFragment.
 */
package call.love.pink.id.caller.screen;

import android.view.View;

/**
 * Click handler for the missed-call tab in CallLogTabFragment. It restyles both tab buttons and
 * swaps the missed-calls list into the shared viewfragmiss container.
 */
class MissedCallTabClickListener implements View.OnClickListener {
    final CallLogTabFragment fragment;

    MissedCallTabClickListener(CallLogTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.editText.setVisibility(View.VISIBLE);
        this.fragment.editText.setText(this.fragment.themeLoader.getString("edit_text", this.fragment.resources));
        this.fragment.cancelText.setVisibility(View.GONE);
        // The all button is given the missed_call_color key and the missed button the all_color
        // key, along with their hover backgrounds.
        this.fragment.allButton.setTextColor(this.fragment.themeLoader.getColor("missed_call_color", this.fragment.resources));
        this.fragment.missedButton.setTextColor(this.fragment.themeLoader.getColor("all_color", this.fragment.resources));
        this.fragment.allButton.setBackground(this.fragment.themeLoader.getDrawable("button_all_hover", this.fragment.resources));
        this.fragment.missedButton.setBackground(this.fragment.themeLoader.getDrawable("button_misscall_hover", this.fragment.resources));
        this.fragment.fragmentManager = this.fragment.getActivity().getSupportFragmentManager();
        // The missed fragment is created only once and kept on the parent fragment, so later taps
        // reuse the same instance.
        if (this.fragment.missedFragment == null) {
            this.fragment.missedFragment = new MissedCallsFragment();
        }
        this.fragment.transaction = this.fragment.fragmentManager.beginTransaction();
        this.fragment.transaction.replace(R.id.viewfragmiss, this.fragment.missedFragment);
        this.fragment.transaction.commit();
    }
}
