package call.love.pink.id.caller.screen;

/**
 * Runs on the UI thread to swap in a freshly loaded cursor after a delete.
 */
class CsvDeleteRefreshRunnable implements Runnable {
    final CsvDeleteConfirmListener listener;

    CsvDeleteRefreshRunnable(CsvDeleteConfirmListener csvDeleteConfirmListener) {
        listener = csvDeleteConfirmListener;
    }

    @Override
    public void run() {
        listener.listener.activity.adapter.swapCursor(listener.listener.activity.helper.queryCallLogCsvs());
    }
}
