package call.love.pink.id.caller.screen;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

/**
 * Click handler for the all-calls tab. It hides the edit and cancel controls first.
 */
class AllCallTabClickListener implements View.OnClickListener {
    final CallLogTabFragment fragment;

    AllCallTabClickListener(CallLogTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.editText.setVisibility(View.GONE);
        this.fragment.cancelText.setVisibility(View.GONE);
        FragmentManager supportFragmentManager = this.fragment.getActivity().getSupportFragmentManager();
        // A new AllCallsFragment is built on every click, unlike the cached missed-calls fragment.
        AllCallsFragment allCallsFragment = new AllCallsFragment();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.viewfragmiss, allCallsFragment);
        transaction.commit();
    }
}
