/*
 * Runs just after the popup's exit animation starts. It closes the dialog, asks the system to
 * insert or edit a contact prefilled with the log entry's number, then finishes the detail
 * activity.
 */
package call.love.pink.id.caller.screen;

import android.content.Intent;

class AddToContactTask implements Runnable {
    final AddToContactClickListener owner;

    AddToContactTask(AddToContactClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.dialog.dismiss();
        Intent intent = new Intent("android.intent.action.INSERT_OR_EDIT");
        intent.putExtra("phone", this.owner.parent.activity.numberExtra);
        intent.setType("vnd.android.cursor.item/contact");
        this.owner.parent.activity.startActivity(intent);
        this.owner.parent.activity.finish();
    }
}
