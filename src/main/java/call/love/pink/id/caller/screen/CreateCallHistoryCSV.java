package call.love.pink.id.caller.screen;

import android.app.Activity;

public class CreateCallHistoryCSV extends Activity {
}
