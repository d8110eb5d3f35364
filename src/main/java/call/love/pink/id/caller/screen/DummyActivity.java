/*
 * Starts without a content view and posts FinishActivityRunnable to run 500 ms later.
 */
package call.love.pink.id.caller.screen;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

/**
 * An invisible screen that finishes itself shortly after it starts.
 */
public class DummyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs on the main thread, so this Handler posts to the main looper and the
        // finish runs there.
        new Handler().postDelayed(new FinishActivityRunnable(this), 500);
    }
}
