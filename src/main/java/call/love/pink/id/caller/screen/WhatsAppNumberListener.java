/*
 * Click listener bound to one number from the contact detail fragment; it builds a new
 * MessengerLauncher on the fragment's activity for each click.
 */
package call.love.pink.id.caller.screen;

import android.view.View;

import call.love.pink.id.caller.screen.messaging.MessengerLauncher;

/**
 * Hands the bound number to MessengerLauncher.openWhatsapp.
 */
class WhatsAppNumberListener
        implements View.OnClickListener
{
    /**
     * getActivity is read at click time, so the fragment must still be attached then.
     */
    final ContactDetailFragment fragment;
    final String number;

    WhatsAppNumberListener(ContactDetailFragment contactdetailfragment, String number)
    {
        fragment = contactdetailfragment;
        this.number = number;
    }

    @Override
    public void onClick(View view)
    {
        (new MessengerLauncher(fragment.getActivity())).openWhatsapp(number);
    }
}
