/*
 * Opens the full call history screen for the contact when tapped. It passes intentNumber as the
 * "number" extra and plays the slide-left entry while the detail screen holds.
 */
package call.love.pink.id.caller.screen;

import android.content.Intent;
import android.view.View;

class CallHistoryListener
        implements View.OnClickListener
{
    final ContactDetailFragment fragment;

    CallHistoryListener(ContactDetailFragment contactdetailfragment)
    {
        fragment = contactdetailfragment;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(fragment.getActivity(), ViewAllCallHistory.class);
        intent.putExtra("number", fragment.intentNumber);
        fragment.getActivity().startActivity(intent);
        fragment.getActivity().overridePendingTransition(R.anim.myslideleft, R.anim.hold);
    }
}
