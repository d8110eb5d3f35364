/*
 * Runs a search on each text change in the contacts search box while the box has focus. The
 * trimmed text goes to whichever fragment is active, and the list container is then hidden when
 * that fragment's list is empty.
 */
package call.love.pink.id.caller.screen;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final ContactsHostFragment fragment;

    SearchTextWatcher(ContactsHostFragment contactsHostFragment) {
        fragment = contactsHostFragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.searchText = fragment.searchBox.getText().toString().trim();
        if (fragment.searchFocused) {
            if (fragment.searchText.length() > 0) {
                // A null groupFragment is taken to mean contactsFragment is set, since the group
                // menu listener keeps just one of the two non-null.
                if (fragment.groupFragment == null)
                    fragment.contactsFragment.search(fragment.searchText);
                else
                    fragment.groupFragment.applySearch(fragment.searchText);
            }
            // Input made only of whitespace trims to empty, so it clears the search just as an
            // empty box does.
            if (fragment.searchText.length() == 0) {
                if (fragment.contactsFragment == null)
                    fragment.groupFragment.applySearch("");
                else
                    fragment.contactsFragment.search("");
            }
            // The container follows the active list's row count: zero rows hides it, and any rows
            // show it.
            if (fragment.contactsFragment != null) {
                if (fragment.contactsFragment.getListView().getCount() == 0) {
                    fragment.listContainer.setVisibility(View.GONE);
                } else {
                    fragment.listContainer.setVisibility(View.VISIBLE);
                }
            }else{
                if (fragment.groupFragment.getListView().getCount() == 0) {
                    fragment.listContainer.setVisibility(View.GONE);
                } else {
                    fragment.listContainer.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Only onTextChanged does work; TextWatcher requires the other two callbacks.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
