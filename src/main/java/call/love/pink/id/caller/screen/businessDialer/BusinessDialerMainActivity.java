package call.love.pink.id.caller.screen.businessDialer;

import android.support.v7.app.AppCompatActivity;

/**
 * MINIMAL version for the settings branch to compile; the business part brings in the real one.
 */
public class BusinessDialerMainActivity extends AppCompatActivity {
}
