/*
 * Click handler that only dismisses the adapter's popup. It reads popup at click time, so it
 * closes whichever popup is current.
 */
package call.love.pink.id.caller.screen;

import android.view.View;

/**
 * Closes the current long-press popup without any other action.
 */
class ContactPopupDismissListener implements View.OnClickListener {
    final ContactLongClickListener owner;

    ContactPopupDismissListener(ContactLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.adapter.popup.dismiss();
    }
}
