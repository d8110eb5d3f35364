/*
 * Activity that shows the readme layout and closes itself when its close button is tapped.
 */
package call.love.pink.id.caller.screen;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * A static help page with a close button.
 */
public class Readme extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.readme);
        findViewById(R.id.readme_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        finish();
        // Called right after finish, so the closing uses the hold and myslideoutright animations.
        overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
    }
}
