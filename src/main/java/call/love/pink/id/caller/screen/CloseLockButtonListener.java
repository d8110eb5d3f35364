/*
 * Closes the lock details screen when clicked, playing the hold and myslideoutright animations.
 */
package call.love.pink.id.caller.screen;

import android.view.View;

class CloseLockButtonListener
    implements android.view.View.OnClickListener
{

    final Lockdetail lockScreen;

    CloseLockButtonListener(Lockdetail lockdetail)
    {
        lockScreen = lockdetail;
    }

    public void onClick(View view)
    {
        lockScreen.finish();
        lockScreen.overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
    }
}
