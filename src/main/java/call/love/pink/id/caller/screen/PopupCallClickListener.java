/*
 * Handles the popup's call button: it dismisses adapter.popup and calls the number captured when
 * ContactLongClickListener built the popup.
 */
package call.love.pink.id.caller.screen;

import android.view.View;

class PopupCallClickListener implements View.OnClickListener {
    final ContactLongClickListener owner;
    final String number;

    PopupCallClickListener(ContactLongClickListener owner, String number) {
        this.owner = owner;
        this.number = number;
    }

    @Override
    public void onClick(View v) {
        owner.adapter.popup.dismiss();
        owner.adapter.callNumber(number);
    }
}
