/*
 * Matches one contact against the user's Facebook friends. onCreate reads the contact id and hides
 * the list. If a current access token exists, it fetches friends right away. Otherwise it starts a
 * Facebook login asking for public_profile and user_friends. The login result comes back through
 * onActivityResult into the CallbackManager, which passes it to FacebookLoginCallback, while
 * FriendsGraphCallback receives the graph response. The remaining fields hold state that those
 * callbacks and the adapter share.
 */
package call.love.pink.id.caller.screen;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the Facebook friends that match one contact (extra "contact_id"); tapping one saves the
 * friend's picture as that contact's photo.
 */
public class ListOfFacebookFriend extends Activity {

    AccessToken accessToken;
    ProgressDialog progressDialog;
    int friendCounter;
    ArrayList friendList = new ArrayList();
    String contactId;
    FriendMatchAdapter adapter;
    ListView friendListView;
    EditText searchEditText;
    CallbackManager callbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_of_facebook_friend);
        contactId = getIntent().getStringExtra("contact_id");
        friendListView = (ListView) findViewById(R.id.friend_list);
        friendListView.setVisibility(View.GONE);
        searchEditText = (EditText) findViewById(R.id.friend_search);
        findViewById(R.id.friend_back).setOnClickListener(new FriendsBackButtonListener(this));
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback(this));
        // Null when the user has never logged in or has logged out, which is what decides between
        // fetching and logging in.
        accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null) {
            fetchFriends();
        } else {
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "user_friends"));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded so the CallbackManager can deliver the login outcome to the
        // callback registered in onCreate; without this the login would never finish here.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    void fetchFriends() {
        // A me-request on the current token, run asynchronously; FriendsGraphCallback gets the
        // response.
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new FriendsGraphCallback(this));
        request.executeAsync();
    }
}
