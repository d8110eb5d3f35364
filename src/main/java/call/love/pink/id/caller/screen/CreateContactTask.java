/*
 * Closes the popup and starts AddNewContactActivity with the number and a "fromcalllog" flag. It
 * then finishes the detail activity with a bottom-popup enter transition.
 */
package call.love.pink.id.caller.screen;

import android.content.Intent;

class CreateContactTask implements Runnable {
    final CreateContactClickListener owner;

    CreateContactTask(CreateContactClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.dialog.dismiss();
        Intent intent = new Intent(this.owner.parent.activity, AddNewContactActivity.class);
        // Concatenating with "" turns a null numberExtra into the text "null" instead of passing
        // null.
        intent.putExtra("number", "" + this.owner.parent.activity.numberExtra);
        intent.putExtra("fromcalllog", "true");
        this.owner.parent.activity.startActivity(intent);
        this.owner.parent.activity.finish();
        this.owner.parent.activity.overridePendingTransition(R.anim.bottom_popup_dialog_enter, R.anim.hold);
    }
}
