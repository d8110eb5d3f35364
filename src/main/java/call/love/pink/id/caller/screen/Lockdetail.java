/*
 * Child-lock settings screen. onCreate reads the two flags and paints each toggle with the theme's
 * button_on or button_off drawable. Every control is handed to a listener object built with this
 * activity, so those listeners work on the fields declared here. themeHelper and themeResources
 * must be set before any drawable is looked up.
 */
package call.love.pink.id.caller.screen;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Child-lock settings: lock on/off, vibrate on a wrong password, set and change the password. The
 * flags and the password live in "settings" ("childlock", "vibrate", "ChildLock_password").
 */
public class Lockdetail extends Activity {

    SharedPreferences prefs;
    boolean childLockEnabled, vibrateEnabled;
    ImageView childLockButton, vibrateButton;
    ThemeManager themeHelper;
    Resources themeResources;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lockdetail);
        prefs = getSharedPreferences("settings", MODE_PRIVATE);
        // Missing keys read as false, so a fresh install shows both toggles off.
        childLockEnabled = prefs.getBoolean("childlock", false);
        vibrateEnabled = prefs.getBoolean("vibrate", false);
        themeHelper = new ThemeManager(this);
        themeResources = themeHelper.getResources();
        childLockButton = (ImageView) findViewById(R.id.childlock_toggle);
        vibrateButton = (ImageView) findViewById(R.id.vibrate_toggle);
        childLockButton.setImageDrawable(themeHelper.getDrawable(childLockEnabled ? "button_on" : "button_off", themeResources));
        vibrateButton.setImageDrawable(themeHelper.getDrawable(vibrateEnabled ? "button_on" : "button_off", themeResources));
        childLockButton.setOnClickListener(new ChildLockToggleListener(this));
        vibrateButton.setOnClickListener(new VibrateToggleListener(this));
        findViewById(R.id.set_password).setOnClickListener(new ChildLockSetupListener(this));
        findViewById(R.id.change_password).setOnClickListener(new ChildLockOpenListener(this));
        findViewById(R.id.lock_close).setOnClickListener(new CloseLockButtonListener(this));
    }
}
