/*
 * Flips the child-lock setting of the lock details screen, keeps the in-memory flag and the stored
 * "childlock" key equal, and redraws the switch with the theme's on or off image.
 */
package call.love.pink.id.caller.screen;

import android.content.SharedPreferences;
import android.view.View;

class ChildLockToggleListener
    implements android.view.View.OnClickListener
{

    final Lockdetail lockScreen;

    ChildLockToggleListener(Lockdetail lockdetail)
    {
        lockScreen = lockdetail;
    }

    public void onClick(View view)
    {
        if (!lockScreen.childLockEnabled)
        {
            lockScreen.childLockEnabled = true;
            SharedPreferences.Editor editor = lockScreen.prefs.edit();
            editor.putBoolean("childlock", lockScreen.childLockEnabled);
            // commit writes synchronously, so the value is stored before the switch image changes.
            editor.commit();
            lockScreen.childLockButton.setImageDrawable(lockScreen.themeHelper.getDrawable("button_on", lockScreen.themeResources));
        } else
        {
            // Turning child lock off also turns vibrate off, in memory and under the "vibrate"
            // key, and redraws both switches; turning it on leaves vibrate unchanged.
            lockScreen.childLockEnabled = false;
            SharedPreferences.Editor editor = lockScreen.prefs.edit();
            editor.putBoolean("childlock", lockScreen.childLockEnabled);
            lockScreen.vibrateEnabled = false;
            editor.putBoolean("vibrate", false);
            editor.commit();
            lockScreen.childLockButton.setImageDrawable(lockScreen.themeHelper.getDrawable("button_off", lockScreen.themeResources));
            lockScreen.vibrateButton.setImageDrawable(lockScreen.themeHelper.getDrawable("button_off", lockScreen.themeResources));
        }
    }
}
