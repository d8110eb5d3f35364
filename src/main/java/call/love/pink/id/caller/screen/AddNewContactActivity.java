package call.love.pink.id.caller.screen;

import android.app.Activity;

/**
 * Minimal version for the dialpad, which opens it with the extra "number"; the add-contact part
 * owns the screen.
 */
public class AddNewContactActivity extends Activity {
}
