/*
 * Closes the contact detail screen when its back control is tapped, and picks the exit animation
 * from the intent that started the screen.
 */
package call.love.pink.id.caller.screen;

import android.view.View;

class BackButtonListener
        implements View.OnClickListener
{
    final ContactDetailFragment fragment;

    BackButtonListener(ContactDetailFragment contactdetailfragment)
    {
        fragment = contactdetailfragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.getActivity().finish();
        // This needs a non-null backlabel extra. Any label other than "Back" plays the hold and
        // slide-out-right exit pair.
        if (!fragment.getActivity().getIntent().getExtras().getString("backlabel").equals("Back"))
            fragment.getActivity().overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
    }
}
