/*
 * Posted by the cancel listener; it dismisses the add-contact popup and does nothing else.
 */
package call.love.pink.id.caller.screen;

class CancelDismissTask implements Runnable {
    final CancelDialogClickListener owner;

    CancelDismissTask(CancelDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.dialog.dismiss();
    }
}
