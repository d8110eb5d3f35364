/*
 * Runs a Facebook log-in for the public_profile and user_friends read permissions as soon as the
 * activity is created, then closes itself whatever the outcome. The SDK returns its result through
 * onActivityResult, which hands it to the CallbackManager, which in turn calls onSuccess, onCancel
 * or onError on this activity.
 */
package call.love.pink.id.caller.screen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

/**
 * Logs in to Facebook; on success it records facebook_pref/fb_login=true, which lets a contact's
 * details offer the photo sync.
 */
public class FacebookLoginClass extends Activity implements FacebookCallback<LoginResult> {

    CallbackManager callbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.facebook_login);
        // The callback must be registered before the log-in starts, otherwise the result that
        // arrives later has no receiver.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, this);
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "user_friends"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forward the SDK never learns the outcome and none of the three callbacks
        // run.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccess(LoginResult result) {
        // commit writes synchronously, so the flag is stored before the activity finishes.
        getSharedPreferences("facebook_pref", MODE_PRIVATE).edit().putBoolean("fb_login", true).commit();
        Toast.makeText(this, "Logged in to Facebook", Toast.LENGTH_SHORT).show();
        close();
    }

    @Override
    public void onCancel() {
        // A cancelled log-in leaves fb_login as it was.
        close();
    }

    @Override
    public void onError(FacebookException error) {
        Toast.makeText(this, "Facebook log-in failed", Toast.LENGTH_SHORT).show();
        close();
    }

    void close() {
        finish();
        // Called after finish so the closing slide replaces the default exit animation.
        overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
    }
}
