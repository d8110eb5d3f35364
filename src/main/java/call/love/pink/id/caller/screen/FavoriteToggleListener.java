package call.love.pink.id.caller.screen;

import android.view.View;
import android.widget.Toast;

class FavoriteToggleListener implements View.OnClickListener {
	final ContactDetailFragment fragment;

	FavoriteToggleListener(ContactDetailFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		fragment.showInterstitialAd();
		String addressField = "" + fragment.collapsingToolbar.getTitle().toString().trim();
		// An empty title skips the toggle, though the ad has already been shown.
		if (!addressField.equals("")) {
			// Membership is checked by contactId, but the favorite is added and removed by display
			// name.
			if (!fragment.isFavorite(fragment.contactId)) {
				CallCounter.ContactNameLookup.addFavorite(fragment.getActivity(), addressField);
				Toast.makeText(fragment.getActivity(), "Favorite Saved!", Toast.LENGTH_SHORT).show();
				// The label flips to offer the opposite action next time.
				fragment.addFavoriteText2.setText(fragment.themeHelper.getString2("remove_from_fav",  fragment.themeResources));
			} else {
				CallCounter.ContactNameLookup.removeFavorite(fragment.getActivity(), addressField);
				Toast.makeText(fragment.getActivity(), "Contact Removed From Favorite!", Toast.LENGTH_SHORT).show();
				fragment.addFavoriteText2.setText(fragment.themeHelper.getString2("add_to_fav",  fragment.themeResources));
			}
		}
	}
}
