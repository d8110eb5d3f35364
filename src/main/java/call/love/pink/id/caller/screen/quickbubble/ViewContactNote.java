package call.love.pink.id.caller.screen.quickbubble;

import android.app.Activity;

/**
 * MINIMAL version for the contacts part, so the details screen can open it; its owner
 * (call screens) keeps the full first-commit screen.
 */
public class ViewContactNote extends Activity {
}
