package call.love.pink.id.caller.screen;

/**
 * Runs on the UI thread to swap in a freshly loaded cursor after a delete, closing the old one.
 */
class CsvDeleteRefreshRunnable implements Runnable {
    final CsvDeleteConfirmListener listener;

    CsvDeleteRefreshRunnable(CsvDeleteConfirmListener csvDeleteConfirmListener) {
        listener = csvDeleteConfirmListener;
    }

    @Override
    public void run() {
        listener.listener.activity.adapter.changeCursor(listener.listener.activity.helper.queryCallLogCsvs());
    }
}
