/*
 * One OK button serves both modes. Setting checks that both entries match and are non-empty before
 * saving; unlocking compares the entry with the stored password. On success with a number, the
 * static callAllowed flag is raised before the call is placed again. A wrong password shows a
 * toast and may vibrate.
 */
package call.love.pink.id.caller.screen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The child-lock password screen. With the extra "setpass" the user enters a new password twice
 * and it is stored as "ChildLock_password" in "settings". Without it the stored password must be
 * entered: for an outgoing call (extra "number") a right one lets the call through once.
 */
public class Childlock extends Activity implements View.OnClickListener {

    /**
     * Static and never reset in this class, so it outlives this activity.
     */
    static boolean callAllowed = false;
    SharedPreferences prefs;
    boolean setPassword;
    EditText passwordText, confirmText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.childlock);
        prefs = getSharedPreferences("settings", MODE_PRIVATE);
        // Only the presence of the extra matters, not its value.
        setPassword = getIntent().hasExtra("setpass");
        passwordText = (EditText) findViewById(R.id.childlock_password);
        confirmText = (EditText) findViewById(R.id.childlock_confirm);
        ((TextView) findViewById(R.id.childlock_title)).setText(setPassword ? R.string.set_password : R.string.enter_password);
        if (!setPassword) {
            confirmText.setVisibility(View.GONE);
        }
        findViewById(R.id.childlock_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        String password = passwordText.getText().toString();
        if (setPassword) {
            // For example, "1234" entered twice is saved, while a blank entry or a differing
            // confirmation is refused.
            if (password.length() > 0 && password.equals(confirmText.getText().toString())) {
                prefs.edit().putString("ChildLock_password", password).commit();
                Toast.makeText(this, "Password saved", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(this, "Passwords do not match", Toast.LENGTH_SHORT).show();
            }
        } else if (password.equals(prefs.getString("ChildLock_password", "empty"))) {
            String number = getIntent().getStringExtra("number");
            // Without a number, a right password only closes the screen.
            if (number != null) {
                callAllowed = true;
                // The flag is raised before the call intent is started.
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
            }
            finish();
        } else {
            Toast.makeText(this, "Wrong password", Toast.LENGTH_SHORT).show();
            // Vibrates for 300 ms only when the "vibrate" setting is on.
            if (prefs.getBoolean("vibrate", false)) {
                ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(300);
            }
        }
    }
}
