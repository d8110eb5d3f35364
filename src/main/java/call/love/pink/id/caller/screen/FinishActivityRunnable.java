/*
 * When run, it finishes the DummyActivity passed to its constructor. It keeps no other state.
 */
package call.love.pink.id.caller.screen;

class FinishActivityRunnable implements Runnable {
    final DummyActivity activity;

    FinishActivityRunnable(DummyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
