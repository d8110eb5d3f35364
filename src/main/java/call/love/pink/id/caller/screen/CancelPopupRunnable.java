/*
 * When the delayed post made by its CancelPopupClickListener runs, it dismisses the dialog held by
 * that listener.
 */
package call.love.pink.id.caller.screen;

class CancelPopupRunnable implements Runnable {
    final CancelPopupClickListener parent;

    CancelPopupRunnable(CancelPopupClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.dialog.dismiss();
    }
}
