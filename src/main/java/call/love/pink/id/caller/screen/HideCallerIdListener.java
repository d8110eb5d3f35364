/*
 * Toggles the hide-caller-ID flag for every number of the shown contact, using the text of
 * hideContactText as the current state. When the text reads hide_c_id, each number is set to true
 * in the "hidecallerid" preferences and the label becomes unhide_c_id. Otherwise each number is
 * set to false and the label changes back. Both branches end with an interstitial ad.
 */
package call.love.pink.id.caller.screen;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.widget.Toast;

class HideCallerIdListener
        implements View.OnClickListener
{
    final ContactDetailFragment fragment;

    HideCallerIdListener(ContactDetailFragment contactdetailfragment)
    {
        fragment = contactdetailfragment;
    }

    @Override
    public void onClick(View view)
    {
        // Without numbers, no flag changes and a toast asks for one.
        if (fragment.phoneNumbers.size() != 0)
            if (fragment.hideContactText.getText().toString().equals(fragment.themeHelper.getString("hide_c_id", fragment.themeResources)))
            {
                fragment.hideContactText.setText(fragment.themeHelper.getString("unhide_c_id", fragment.themeResources));
                // settingsPrefs is a fragment field shared with other listeners. Here it is
                // pointed at the hidecallerid file, so a later reader has to fetch its own file,
                // as ReminderClickListener does.
                fragment.settingsPrefs = fragment.getActivity().getSharedPreferences("hidecallerid", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = fragment.settingsPrefs.edit();
                // Stripping separators makes "+1 (555) 010" and "+1555010" the same key.
                for (int i = 0; fragment.phoneNumbers.size() > i; i++)
                    editor.putBoolean(PhoneNumberUtils.stripSeparators((String)fragment.phoneNumbers.get(i)), true);

                editor.commit();
                fragment.showInterstitialAd();
            } else
            {
                fragment.hideContactText.setText(fragment.themeHelper.getString("hide_c_id", fragment.themeResources));
                fragment.settingsPrefs = fragment.getActivity().getSharedPreferences("hidecallerid", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = fragment.settingsPrefs.edit();
                for (int j = 0; fragment.phoneNumbers.size() > j; j++)
                    editor.putBoolean(PhoneNumberUtils.stripSeparators((String)fragment.phoneNumbers.get(j)), false);

                editor.commit();
                fragment.showInterstitialAd();
            }
        else
            Toast.makeText(fragment.getActivity(), "Enter Number first to Hide!", Toast.LENGTH_SHORT).show();
    }
}
