/*
 * Activity that loads four reply fields from the settings preferences when it is created. The save
 * button writes them back and closes the screen with the hold and myslideoutright animations.
 */
package call.love.pink.id.caller.screen;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

/**
 * Edits the quick replies that the incoming-call screen offers: "settings" keys reply1..reply4,
 * defaulting to the string resources of the same names.
 */
public class SmsActivity extends Activity implements View.OnClickListener {

    SharedPreferences prefs;
    /**
     * Index i holds reply i + 1, matching the defaults array and the keys built from it; for
     * example, index 0 is reply1.
     */
    EditText[] replies;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sms_replies);
        prefs = getSharedPreferences("settings", MODE_PRIVATE);
        replies = new EditText[]{(EditText) findViewById(R.id.reply1), (EditText) findViewById(R.id.reply2),
                (EditText) findViewById(R.id.reply3), (EditText) findViewById(R.id.reply4)};
        int[] defaults = {R.string.reply1, R.string.reply2, R.string.reply3, R.string.reply4};
        for (int i = 0; i < replies.length; i++) {
            // A reply never saved shows its resource default, while a saved one is shown as
            // stored.
            replies[i].setText(prefs.getString("reply" + (i + 1), getString(defaults[i])));
        }
        findViewById(R.id.sms_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        SharedPreferences.Editor editor = prefs.edit();
        // An emptied reply is not stored: it keeps its earlier text.
        for (int i = 0; i < replies.length; i++) {
            if (replies[i].getText().length() > 0) {
                editor.putString("reply" + (i + 1), replies[i].getText().toString());
            }
        }
        // commit is synchronous, so the replies are already stored when the screen closes.
        editor.commit();
        finish();
        overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
    }
}
