/*
 * Click listener for the friends screen's back button. It calls onBackPressed on the
 * ListOfFacebookFriend it was built with, so any override there applies here too.
 */
package call.love.pink.id.caller.screen;

import android.view.View;

/**
 * Routes the on-screen back button through onBackPressed, giving it the same behaviour as the
 * system back key.
 */
class FriendsBackButtonListener
    implements android.view.View.OnClickListener
{
    final ListOfFacebookFriend screen;

    FriendsBackButtonListener(ListOfFacebookFriend listoffacebookfriend)
    {
        screen = listoffacebookfriend;
    }

    public void onClick(View view)
    {
        screen.onBackPressed();
    }
}
