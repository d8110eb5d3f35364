/*
 * Page that inflates a fixed layout with no data or listeners. Its refresh method, like
 * AllGroupsFragment's, does nothing here.
 */
package call.love.pink.id.caller.screen.businessDialer;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import call.love.pink.id.caller.screen.R;

/**
 * The "Favorite Group(s)" page. No favourite groups are defined yet, so the page only says so.
 */
public class FavoriteGroupsFragment extends Fragment {

    /**
     * Empty public constructor, which the fragment manager needs to recreate the page.
     */
    public FavoriteGroupsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.business_favorite_groups, container, false);
    }

    /** Nothing to reload: the page has no list yet. */
    public void refresh() {
    }
}
