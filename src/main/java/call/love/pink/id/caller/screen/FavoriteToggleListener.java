/*
 * Toggles the shown contact between favorite and not favorite. The current status is checked
 * through fragment.isFavorite with the contact id, while ContactNameLookup adds or removes the
 * contact by its trimmed toolbar title. The label then switches to the opposite action.
 */
package call.love.pink.id.caller.screen;

import android.view.View;
import android.widget.Toast;

import call.love.pink.id.caller.screen.util.ContactNameLookup;

class FavoriteToggleListener implements View.OnClickListener {
	final ContactDetailFragment fragment;

	FavoriteToggleListener(ContactDetailFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		fragment.showInterstitialAd();
		String name = "" + fragment.collapsingToolbar.getTitle().toString().trim();
		// An empty title skips the toggle; only the ad call before it still runs.
		if (!name.equals("")) {
			if (!fragment.isFavorite(fragment.contactId)) {
				ContactNameLookup.addFavorite(fragment.getActivity(), name);
				Toast.makeText(fragment.getActivity(), "Favorite Saved!", Toast.LENGTH_SHORT).show();
				fragment.addFavoriteText.setText(fragment.themeHelper.getString("remove_from_fav",  fragment.themeResources));
			} else {
				ContactNameLookup.removeFavorite(fragment.getActivity(), name);
				Toast.makeText(fragment.getActivity(), "Contact Removed From Favorite!", Toast.LENGTH_SHORT).show();
				fragment.addFavoriteText.setText(fragment.themeHelper.getString("add_to_fav",  fragment.themeResources));
			}
		}
	}
}
