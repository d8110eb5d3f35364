/*
 * Toggles blocking for every number of the shown contact, using the text of blockContactText as
 * the current state. When the text reads the themed block_con string, each number is stored as
 * true in the "settings" preferences and the label changes to unblock_con. Otherwise each number
 * is stored as false and the label changes back. Both branches end by showing an interstitial ad.
 */
package call.love.pink.id.caller.screen;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.widget.Toast;

class BlockContactListener
        implements View.OnClickListener
{
    final ContactDetailFragment fragment;

    BlockContactListener(ContactDetailFragment contactdetailfragment)
    {
        fragment = contactdetailfragment;
    }

    @Override
    public void onClick(View view)
    {
        // With no numbers, nothing is written and only a toast is shown.
        if (fragment.phoneNumbers.size() != 0)
            if (fragment.blockContactText.getText().toString().equals(fragment.themeHelper.getString("block_con", fragment.themeResources)))
            {
                fragment.blockContactText.setText(fragment.themeHelper.getString("unblock_con", fragment.themeResources));
                fragment.settingsPrefs = fragment.getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = fragment.settingsPrefs.edit();
                // Keys are the numbers with separators stripped, so "555-123 4567" and
                // "5551234567" write the same entry.
                for (int i = 0; fragment.phoneNumbers.size() > i; i++)
                    editor.putBoolean(PhoneNumberUtils.stripSeparators((String)fragment.phoneNumbers.get(i)), true);

                // commit writes the batch synchronously before the ad is shown.
                editor.commit();
                fragment.showInterstitialAd();
            } else
            {
                fragment.blockContactText.setText(fragment.themeHelper.getString("block_con", fragment.themeResources));
                fragment.settingsPrefs = fragment.getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = fragment.settingsPrefs.edit();
                for (int j = 0; fragment.phoneNumbers.size() > j; j++)
                    editor.putBoolean(PhoneNumberUtils.stripSeparators((String)fragment.phoneNumbers.get(j)), false);

                editor.commit();
                fragment.showInterstitialAd();
            }
        else
            Toast.makeText(fragment.getActivity(), "Enter Number first to Block!", Toast.LENGTH_SHORT).show();
    }
}
