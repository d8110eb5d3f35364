/*
 * Text watcher for the friends search box; only onTextChanged acts, and the other two callbacks
 * are empty.
 */
package call.love.pink.id.caller.screen;

import android.text.Editable;

/**
 * Passes each change in the search text to the adapter's search filter.
 */
class FriendSearchTextWatcher
    implements android.text.TextWatcher
{

    final MatchContactsTask owner;

    FriendSearchTextWatcher(MatchContactsTask matchcontactstask)
    {
        owner = matchcontactstask;
    }

    public void afterTextChanged(Editable editable)
    {
    }

    public void beforeTextChanged(CharSequence charsequence, int start, int count, int after)
    {
    }

    /**
     * A fresh Filter is built on each change. Filter.filter runs the filtering off the UI thread
     * and publishes results on it, so the list updates asynchronously.
     */
    public void onTextChanged(CharSequence charsequence, int start, int before, int count)
    {
        // The null check covers the case where the adapter has not been built yet.
        if (owner.matcher.screen.adapter != null)
            owner.matcher.screen.adapter.getSearchFilter().filter(charsequence);
    }
}
