/*
 * Runnable that replaces the favourites adapter's cursor with the one given at construction; it
 * touches the adapter, so it must run on the UI thread.
 */
package call.love.pink.id.caller.screen;

import android.database.Cursor;

/**
 * Hands the requeried favorites cursor to the adapter. onResume posts it only when the row count
 * changed.
 */
class FavoritesCursorSwapper implements Runnable {
    final Cursor cursor;
    final FavoritesFragment owner;

    FavoritesCursorSwapper(FavoritesFragment owner, Cursor cursor) {
        this.owner = owner;
        this.cursor = cursor;
    }

    @Override
    public void run() {
        owner.adapter.swapCursor(cursor);
    }
}
