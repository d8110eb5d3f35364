/*
 * Flips the favourites screen between edit and normal mode: the fragment's flag is inverted, the
 * button label is swapped, and the flag is copied to the adapter before the rows are rebound. The
 * Done label comes from the app's own strings; the Edit label comes from the theme provider's
 * resources.
 */
package call.love.pink.id.caller.screen;

import android.view.View;

/**
 * Edit shows each favourite's remove control; Done hides them again.
 */
class EditToggleClickListener implements View.OnClickListener {
    final FavoritesFragment fragment;

    EditToggleClickListener(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.editMode = !fragment.editMode;
        fragment.editButton.setText(fragment.editMode ? fragment.getString(R.string.done_text)
                : fragment.themeProvider.getString("edit_text", fragment.resources));
        // The adapter keeps its own copy of the flag, which bindView reads, so it must be set
        // before notifyDataSetChanged.
        fragment.adapter.editMode = fragment.editMode;
        fragment.adapter.notifyDataSetChanged();
    }
}
