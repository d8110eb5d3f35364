/*
 * Activity that inflates nine rows into one layout, each showing its key digit and a field filled
 * from the speeddialpref preferences. It writes every field back in onPause, so the edits are
 * stored however the screen is left, by the title, the back key or another screen coming on top.
 */
package call.love.pink.id.caller.screen;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Speed dial setup: a number typed in for each of the keys 1 to 9.
 * The numbers are stored in "speeddialpref" under the key's digit when the screen is left; an
 * emptied row removes its key.
 */
public class SpeedDialActivity extends AppCompatActivity implements View.OnClickListener {
    SharedPreferences speedDialPrefs;
    /**
     * Ten slots so that the key digit is the index itself; slot 0 is never filled or read.
     */
    final EditText[] numberFields = new EditText[10];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.speed_dial_activity);
        speedDialPrefs = getSharedPreferences("speeddialpref", MODE_PRIVATE);
        TextView back = (TextView) findViewById(R.id.speed_dial_back);
        back.setText(R.string.speed_dial_title);
        back.setOnClickListener(this);
        LinearLayout rows = (LinearLayout) findViewById(R.id.speed_dial_rows);
        for (int key = 1; key <= 9; key++) {
            View row = getLayoutInflater().inflate(R.layout.speed_dial_row, rows, false);
            ((TextView) row.findViewById(R.id.speed_dial_key)).setText(String.valueOf(key));
            numberFields[key] = (EditText) row.findViewById(R.id.speed_dial_number);
            numberFields[key].setText(speedDialPrefs.getString(String.valueOf(key), ""));
            rows.addView(row);
        }
    }

    /**
     * The title goes back.
     */
    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SharedPreferences.Editor editor = speedDialPrefs.edit();
        for (int key = 1; key <= 9; key++) {
            // Surrounding spaces are trimmed, so a field holding only spaces counts as empty.
            String number = numberFields[key].getText().toString().trim();
            if (number.isEmpty()) {
                // Removing a key that was never stored has no effect.
                editor.remove(String.valueOf(key));
            } else {
                editor.putString(String.valueOf(key), number);
            }
        }
        editor.commit();
    }

    @Override
    public void finish() {
        super.finish();
        // Applies to every finish, the title's included, so each exit uses the same animations.
        overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
    }
}
