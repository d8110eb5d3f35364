/*
 * Dismisses the add-contact popup after the layout tap; the detail activity stays open.
 */
package call.love.pink.id.caller.screen;

class PopupDismissTask implements Runnable {
    final PopupDismissClickListener owner;

    PopupDismissTask(PopupDismissClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.dialog.dismiss();
    }
}
