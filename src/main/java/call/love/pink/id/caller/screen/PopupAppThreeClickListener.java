/*
 * Handles taps on the third shortcut in the long-press popup. It dismisses adapter.popup, then
 * opens the app named by appIcon3's tag with the number captured when the popup was built.
 */
package call.love.pink.id.caller.screen;

import android.view.View;

class PopupAppThreeClickListener implements View.OnClickListener {
    final ContactLongClickListener owner;
    final String number;

    PopupAppThreeClickListener(ContactLongClickListener owner, String number) {
        this.owner = owner;
        this.number = number;
    }

    @Override
    public void onClick(View v) {
        owner.adapter.popup.dismiss();
        owner.adapter.openSelectedApp(owner.adapter.appIcon3.getTag().toString(), number);
    }
}
