package call.love.pink.id.caller.screen;

import android.support.v4.app.Fragment;

/**
 * The type under which CallLogTabFragment keeps its missed-calls page (MissedCallsFragment).
 */
public class NotificationFragment extends Fragment {
}
