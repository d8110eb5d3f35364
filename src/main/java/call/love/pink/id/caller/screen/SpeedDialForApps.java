package call.love.pink.id.caller.screen;

import android.app.Activity;

/**
 * MINIMAL version for the settings branch to compile; the dialpad part writes the real screen.
 */
public class SpeedDialForApps extends Activity {
}
