/*
 * Shows the about layout and hands this activity to the listeners of its two buttons, one for
 * closing the page and one for opening the privacy policy.
 */
package call.love.pink.id.caller.screen;

import android.app.Activity;
import android.os.Bundle;

/**
 * The about page: a short text, a link to the privacy policy and a close button.
 */
public class About extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        findViewById(R.id.about_close).setOnClickListener(new AboutCloseClickListener(this));
        findViewById(R.id.privacy_link).setOnClickListener(new PrivacyPolicyClickListener(this));
    }
}
