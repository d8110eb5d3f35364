/*
 * Reads four flags from the settings preferences and shows each as a themed image. It hands this
 * activity to one listener per image and to the close button. The flags, images and prefs are
 * fields so those listeners can change the shown state and the stored values together.
 * DialpadCallButtonListener rereads the same keys on every call, so a change here applies to the
 * next call.
 */
package call.love.pink.id.caller.screen;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Dual-SIM setup: dual-SIM dialing on/off, and one choice among SIM 1, SIM 2 and always ask. All
 * four live in "settings".
 */
public class DualSimSetupActivity extends Activity {

    SharedPreferences prefs;
    /**
     * Loaded once in onCreate. A value written only to prefs does not reach these fields.
     */
    boolean dualSimEnabled, sim1Enabled, sim2Enabled, alwaysAskEnabled;
    ImageView dualSimToggle, sim1Toggle, sim2Toggle, alwaysAskToggle;
    ThemeManager themeManager;
    Resources resources;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dual_sim_setup);
        // Missing keys read as false, so on a first run every switch and choice shows off.
        prefs = getSharedPreferences("settings", MODE_PRIVATE);
        dualSimEnabled = prefs.getBoolean("offondualsimservice", false);
        sim1Enabled = prefs.getBoolean("offonsim1", false);
        sim2Enabled = prefs.getBoolean("offonsim2", false);
        alwaysAskEnabled = prefs.getBoolean("offonalwaysask", false);
        themeManager = new ThemeManager(this);
        resources = themeManager.getResources();
        dualSimToggle = (ImageView) findViewById(R.id.dual_sim_toggle);
        sim1Toggle = (ImageView) findViewById(R.id.sim1_toggle);
        sim2Toggle = (ImageView) findViewById(R.id.sim2_toggle);
        alwaysAskToggle = (ImageView) findViewById(R.id.always_ask_toggle);
        // The dual-SIM switch uses on/off button images, and the three SIM choices use radio
        // images. Both come from the current theme's resources.
        dualSimToggle.setImageDrawable(themeManager.getDrawable(dualSimEnabled ? "button_on" : "button_off", resources));
        sim1Toggle.setImageDrawable(themeManager.getDrawable(sim1Enabled ? "radiobtnon" : "radiobtnoff", resources));
        sim2Toggle.setImageDrawable(themeManager.getDrawable(sim2Enabled ? "radiobtnon" : "radiobtnoff", resources));
        alwaysAskToggle.setImageDrawable(themeManager.getDrawable(alwaysAskEnabled ? "radiobtnon" : "radiobtnoff", resources));
        dualSimToggle.setOnClickListener(new DualSimToggleListener(this));
        sim1Toggle.setOnClickListener(new Sim1ToggleListener(this));
        sim2Toggle.setOnClickListener(new Sim2ToggleListener(this));
        alwaysAskToggle.setOnClickListener(new AlwaysAskToggleListener(this));
        findViewById(R.id.dual_sim_close).setOnClickListener(new CloseSetupListener(this));
    }
}
