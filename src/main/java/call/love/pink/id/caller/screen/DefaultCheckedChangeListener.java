/*
 * Copies a check box's state into adapter.rememberChoice, which DefaultNumberDialogListener reads
 * to decide whether a picked number becomes the contact's default.
 */
package call.love.pink.id.caller.screen;

import android.widget.CompoundButton;

class DefaultCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final FavoritesAdapter adapter;

    DefaultCheckedChangeListener(FavoritesAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        adapter.rememberChoice = isChecked;
    }
}
