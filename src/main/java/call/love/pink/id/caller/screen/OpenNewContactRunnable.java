/*
 * Dismisses the dialog, then opens AddNewContactActivity with the pending number in the "number"
 * extra. It also resets the contact index and applies the bottom_popup_dialog_enter transition.
 */
package call.love.pink.id.caller.screen;

import android.content.Intent;

class OpenNewContactRunnable implements Runnable {
    final DialpadCreateContactListener parent;

    OpenNewContactRunnable(DialpadCreateContactListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.dialog.dismiss();
        Intent intent = new Intent(parent.parent.dialer.getActivity(),
                AddNewContactActivity.class);
        intent.putExtra("number", "" + parent.parent.dialer.pendingNumber);
        parent.parent.dialer.startActivity(intent);
        parent.parent.dialer.contactIndex = 0;
        // overridePendingTransition follows startActivity directly, so the transition applies to
        // that launch.
        parent.parent.dialer.getActivity().overridePendingTransition(
                R.anim.bottom_popup_dialog_enter, R.anim.hold);
    }
}
