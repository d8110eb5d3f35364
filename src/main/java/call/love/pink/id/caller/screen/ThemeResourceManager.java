/*
 * Constructing it is the same as constructing a ThemeManager with the same context.
 */
package call.love.pink.id.caller.screen;

import android.content.Context;

/**
 * The skin helper as the tabs name it: a ThemeManager that adds nothing.
 */
public class ThemeResourceManager extends ThemeManager {

    public ThemeResourceManager(Context context) {
        super(context);
    }
}
