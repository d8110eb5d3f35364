/*
 * Swaps a fresh tagged-numbers list into the call-log tab's viewfragmiss container, replacing
 * whatever fragment is there.
 */
package call.love.pink.id.caller.screen;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

/**
 * Click handler for the tagged-numbers view. It hides the edit and cancel controls first.
 */
class TaggedNumbersClickListener implements View.OnClickListener {
    final CallLogTabFragment fragment;

    TaggedNumbersClickListener(CallLogTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Both controls are hidden at once, before the transaction below, which may run later.
        this.fragment.editText.setVisibility(View.GONE);
        this.fragment.cancelText.setVisibility(View.GONE);
        FragmentManager supportFragmentManager = this.fragment.getActivity().getSupportFragmentManager();
        // A new TaggedNumbersFragment is built on every click, unlike the cached missed-calls fragment.
        TaggedNumbersFragment allCallsFragment = new TaggedNumbersFragment();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // replace removes any fragment already in the container, so only one list shows at a time.
        transaction.replace(R.id.viewfragmiss, allCallsFragment);
        // commit schedules the change on the main thread rather than running it immediately.
        transaction.commit();
    }
}
