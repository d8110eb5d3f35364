package call.love.pink.id.caller.screen;

import android.app.Activity;

/**
 * MINIMAL version for the contacts part, so the details screen can open it; its owner writes the
 * full screen.
 */
public class ReportForContactLog extends Activity {
}
