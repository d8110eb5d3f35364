/*
 * Flips the vibrate setting of the lock details screen, storing it under "vibrate" with a
 * synchronous commit and redrawing the switch with the theme's on or off image.
 */
package call.love.pink.id.caller.screen;

import android.content.SharedPreferences;
import android.view.View;

class VibrateToggleListener
    implements android.view.View.OnClickListener
{

    final Lockdetail lockScreen;

    VibrateToggleListener(Lockdetail lockdetail)
    {
        lockScreen = lockdetail;
    }

    public void onClick(View view)
    {
        // Unlike ChildLockToggleListener, this toggle changes no other setting; the in-memory flag
        // is set first so it matches the stored value.
        if (!lockScreen.vibrateEnabled)
        {
            lockScreen.vibrateEnabled = true;
            SharedPreferences.Editor editor = lockScreen.prefs.edit();
            editor.putBoolean("vibrate", true);
            editor.commit();
            lockScreen.vibrateButton.setImageDrawable(lockScreen.themeHelper.getDrawable("button_on", lockScreen.themeResources));
        } else
        {
            lockScreen.vibrateEnabled = false;
            SharedPreferences.Editor editor = lockScreen.prefs.edit();
            editor.putBoolean("vibrate", false);
            editor.commit();
            lockScreen.vibrateButton.setImageDrawable(lockScreen.themeHelper.getDrawable("button_off", lockScreen.themeResources));
        }
    }
}
