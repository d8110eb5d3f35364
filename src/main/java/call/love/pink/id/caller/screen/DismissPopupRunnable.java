/*
 * When the delayed post made by its PopupLayoutClickListener runs, it dismisses the dialog held by
 * that listener.
 */
package call.love.pink.id.caller.screen;

class DismissPopupRunnable implements Runnable {
    final PopupLayoutClickListener parent;

    DismissPopupRunnable(PopupLayoutClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.dialog.dismiss();
    }
}
