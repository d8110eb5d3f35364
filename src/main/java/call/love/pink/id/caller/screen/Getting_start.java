/*
 * Shows the first-run layout, opens the private "preferences" file into prefs, and hands the start
 * button's clicks to a GettingStartedClickListener built with this activity.
 */
package call.love.pink.id.caller.screen;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

/**
 * The first-run screen: it explains why notification access is needed, and its button goes on.
 */
public class Getting_start extends Activity {
    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.getting_start);
        // prefs is set before the listener is attached, so it is non-null by the time any click
        // arrives.
        prefs = getSharedPreferences("preferences", MODE_PRIVATE);
        findViewById(R.id.getting_start_button).setOnClickListener(new GettingStartedClickListener(this));
    }
}
