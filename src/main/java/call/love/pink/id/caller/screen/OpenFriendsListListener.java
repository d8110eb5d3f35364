/*
 * Opens ListOfFacebookFriend for the contact, passing contactId as the "contact_id" extra. This
 * happens only while isNetworkConnected reports a connection.
 */
package call.love.pink.id.caller.screen;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class OpenFriendsListListener
        implements View.OnClickListener
{
    final ContactDetailFragment fragment;

    OpenFriendsListListener(ContactDetailFragment contactdetailfragment)
    {
        fragment = contactdetailfragment;
    }

    @Override
    public void onClick(View view)
    {
        if (fragment.isNetworkConnected())
        {
            Intent intent = new Intent(fragment.getActivity(), ListOfFacebookFriend.class);
            intent.putExtra("contact_id", fragment.contactId);
            fragment.getActivity().startActivity(intent);
            return;
        } else
        {
            // When offline, only this toast appears and no screen is started.
            Toast.makeText(fragment.getActivity(), "Oops! Please check internet connection.", Toast.LENGTH_SHORT).show();
            return;
        }
    }
}
