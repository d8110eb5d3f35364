/*
 * Binds one phone number to a view, so that tapping the view asks the contact detail fragment to
 * dial that number through dialNumber.
 */
package call.love.pink.id.caller.screen;

import android.view.View;

class ContactNumberClickListener
        implements View.OnClickListener
{
    final ContactDetailFragment fragment;
    final String number;

    ContactNumberClickListener(ContactDetailFragment contactdetailfragment, String number)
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
