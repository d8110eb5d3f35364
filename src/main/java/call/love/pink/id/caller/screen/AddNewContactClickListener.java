/*
 * Click listener that starts AddNewContactActivity from ContactsHostFragment without a "number"
 * extra, so the new contact's number field starts empty.
 */
package call.love.pink.id.caller.screen;

import android.content.Intent;
import android.view.View;

/**
 * Opens AddNewContactActivity with a bottom popup animation while the current screen holds still.
 */
class AddNewContactClickListener implements View.OnClickListener {
    final ContactsHostFragment fragment;

    AddNewContactClickListener(ContactsHostFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), AddNewContactActivity.class);
        fragment.startActivity(intent);
        // Must follow startActivity to apply to that transition.
        fragment.getActivity().overridePendingTransition(
                R.anim.bottom_popup_dialog_enter, R.anim.hold);
    }
}
