/*
 * A long-press listener for the favorites list that reports every long press as not handled.
 */
package call.love.pink.id.caller.screen;

import android.view.View;
import android.widget.AdapterView;

/**
 * A row's long press is handled by the row's own ContactLongClickListener; the list does nothing.
 */
class ListItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final FavoritesFragment fragment;

    ListItemLongClickListener(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning false tells the list the long press was not consumed.
        return false;
    }
}
