/*
 * Click handler that raises the shared pickingFavorite flag and then moves the pager to page 3.
 */
package call.love.pink.id.caller.screen;

import android.view.View;

/**
 * The favourites add button: the next contact tapped on the contacts page becomes a favourite.
 */
class TabSwitchClickListener implements View.OnClickListener {
    final FavoritesFragment fragment;

    TabSwitchClickListener(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The flag is set before paging, so it is already up when page 3 comes into view.
        ActionFlags.pickingFavorite = true;
        Starting_Activity.pager.setCurrentItem(3);
    }
}
