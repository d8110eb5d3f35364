/*
 * Receives the result of a Facebook login for the friend list screen. Cancel and error are only
 * logged; on success the access token is stored on the screen and its friend fetch starts.
 */
package call.love.pink.id.caller.screen;

import android.util.Log;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

class FacebookLoginCallback
    implements FacebookCallback
{

    final ListOfFacebookFriend screen;

    FacebookLoginCallback(ListOfFacebookFriend listoffacebookfriend)
    {
        screen = listoffacebookfriend;
    }

    public void onCancel()
    {
        Log.e("_!onCancel", "On cancel");
    }

    public void onError(FacebookException facebookexception)
    {
        Log.e("onError", (new StringBuilder(String.valueOf(facebookexception.toString()))).append(facebookexception.getMessage()).toString());
    }

    public void onSuccess(Object result)
    {
        // The raw generic interface delivers an Object, so the cast expects the login manager to
        // pass a LoginResult.
        handleLoginResult((LoginResult)result);
    }

    public void handleLoginResult(LoginResult loginresult)
    {
        // The token is set before fetchFriends runs, so the fetch can read it from the screen.
        screen.accessToken = loginresult.getAccessToken();
        Log.e("_!onSuccess", "On cancel");
        screen.fetchFriends();
    }
}
