/*
 * Keeps one number given at construction and passes it to the fragment's dialNumber on each tap.
 * It behaves the same as ContactNumberClickListener.
 */
package call.love.pink.id.caller.screen;

import android.view.View;

class ContactNumberTapListener
        implements View.OnClickListener
{
    final ContactDetailFragment fragment;
    final String number;

    ContactNumberTapListener(ContactDetailFragment contactdetailfragment, String number)
    {
        fragment = contactdetailfragment;
        this.number = number;
    }

    @Override
    public void onClick(View view)
    {
        fragment.dialNumber(number);
    }
}
