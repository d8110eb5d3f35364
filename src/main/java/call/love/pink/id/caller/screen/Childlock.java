package call.love.pink.id.caller.screen;

import android.app.Activity;

/**
 * MINIMAL version for the call screens (the settings part owns the full screen): only the flag
 * the phone-state receiver reads. Set when the right password lets an outgoing call through.
 */
public class Childlock extends Activity {
    static boolean callAllowed;
}
