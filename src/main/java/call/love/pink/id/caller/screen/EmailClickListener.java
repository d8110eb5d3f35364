/*
 * Opens an email composer for one address of a contact, or shows a toast when no installed app can
 * handle it.
 */
package call.love.pink.id.caller.screen;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

/**
 * Writes an email to an address of the contact.
 */
class EmailClickListener
        implements View.OnClickListener
{
    final ContactDetailFragment fragment;
    final String address;

    EmailClickListener(ContactDetailFragment contactdetailfragment, String address)
    {
        fragment = contactdetailfragment;
        this.address = address;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
        // resolveActivity returns null when nothing matches, and checking first keeps
        // startActivity from throwing ActivityNotFoundException.
        if (intent.resolveActivity(fragment.getActivity().getPackageManager()) != null)
        {
            fragment.getActivity().startActivity(intent);
        } else
        {
            Toast.makeText(fragment.getActivity(), "No Application Available on device to perform this Action", Toast.LENGTH_SHORT).show();
        }
    }
}
