package call.love.pink.id.caller.screen;

/**
 * Runs on the UI thread to swap in a freshly loaded cursor after a delete, closing the old one.
 */
class CursorRefreshRunnable implements Runnable {
    final VcfDeleteConfirmListener listener;

    CursorRefreshRunnable(VcfDeleteConfirmListener vcfDeleteConfirmListener) {
        listener = vcfDeleteConfirmListener;
    }

    @Override
    public void run() {
        listener.listener.activity.adapter.changeCursor(listener.listener.activity.helper.queryVcfs());
    }
}
