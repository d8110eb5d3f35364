package call.love.pink.id.caller.screen;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

/**
 * Shows an address in Google Maps.
 */
class MapsLocationListener
        implements View.OnClickListener
{
    final ContactDetailFragment fragment;
    final String address;

    MapsLocationListener(ContactDetailFragment contactdetailfragment, String address)
    {
        fragment = contactdetailfragment;
        this.address = address;
    }

    @Override
    public void onClick(View view)
    {
        // The geo:0,0?q= form searches for the address text instead of fixed coordinates. The text
        // is encoded, so a "#" or "&" in it stays part of the address.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse((new StringBuilder()).append("geo:0,0?q=").append(Uri.encode(address)).toString()));
        // Pinning the package means resolveActivity returns null when that app is absent. The
        // toast covers that case.
        intent.setPackage("com.google.android.apps.maps");
        if (intent.resolveActivity(fragment.getActivity().getPackageManager()) != null)
        {
            fragment.getActivity().startActivity(intent);
            return;
        } else
        {
            Toast.makeText(fragment.getActivity(), "No Application Available on device to perform this Action", Toast.LENGTH_SHORT).show();
            return;
        }
    }
}
