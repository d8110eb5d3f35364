/*
 * Click handler that opens Childlock like ChildLockOpenListener, but only while no child-lock
 * password is stored.
 */
package call.love.pink.id.caller.screen;

import android.content.Intent;
import android.view.View;

class ChildLockSetupListener
    implements android.view.View.OnClickListener
{

    final Lockdetail lockScreen;

    ChildLockSetupListener(Lockdetail lockdetail)
    {
        lockScreen = lockdetail;
    }

    public void onClick(View view)
    {
        // A missing key reads as the default "empty", so an unset password opens the screen; any
        // other stored value makes the click do nothing.
        if (lockScreen.prefs.getString("ChildLock_password", "empty").equals("empty"))
        {
            Intent intent = new Intent(lockScreen, call.love.pink.id.caller.screen.Childlock.class);
            intent.putExtra("setpass", "null");
            lockScreen.startActivity(intent);
            lockScreen.overridePendingTransition(R.anim.hold, android.R.anim.fade_out);
        }
    }
}
