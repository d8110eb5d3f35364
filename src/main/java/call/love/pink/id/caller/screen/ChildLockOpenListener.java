/*
 * Click handler on the lock details screen that opens Childlock on every click, passing "setpass",
 * then plays the hold and fade-out animations.
 */
package call.love.pink.id.caller.screen;

import android.content.Intent;
import android.view.View;

class ChildLockOpenListener
    implements android.view.View.OnClickListener
{

    final Lockdetail lockScreen;

    ChildLockOpenListener(Lockdetail lockdetail)
    {
        lockScreen = lockdetail;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent(lockScreen, call.love.pink.id.caller.screen.Childlock.class);
        // The extra is the four-letter string "null", not a null reference.
        intent.putExtra("setpass", "null");
        lockScreen.startActivity(intent);
        lockScreen.overridePendingTransition(R.anim.hold, android.R.anim.fade_out);
    }
}
