/*
 * Activity that shows six rows, one for each key from 4 to 9, each with a spinner over the same
 * six app names. It reads any saved choice when created and saves every spinner in onPause. The
 * name list is both the spinner content and the stored form, so its spelling and order decide what
 * each key maps to.
 */
package call.love.pink.id.caller.screen;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

/**
 * Chooses the app on each of the keys 4 to 9 that the dialpad offers for a shown number. The
 * choice is stored in "settings" when the screen is left: "app_pos" marks a custom order, and
 * "app_pos0" to "app_pos5" hold the app names of keys 4 to 9, spelled as DialpadFragment's
 * sendToApp expects them.
 */
public class SpeedDialForApps extends AppCompatActivity implements View.OnClickListener {
    /**
     * The order is also the default: with no saved choice, row i selects index i, so key 4 gets
     * Whatsapp and key 9 gets SMS.
     */
    static final List<String> APPS = Arrays.asList("Whatsapp", "Hike", "Viber", "Skype", "Whatsapp Call", "SMS");
    SharedPreferences settings;
    final Spinner[] appSpinners = new Spinner[6];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.speed_dial_activity);
        settings = getSharedPreferences("settings", MODE_PRIVATE);
        TextView back = (TextView) findViewById(R.id.speed_dial_back);
        back.setText(R.string.speed_dial_apps_title);
        back.setOnClickListener(this);
        // The text "null" stands for not set; any other stored app_pos value means a saved order
        // exists.
        boolean custom = !settings.getString("app_pos", "null").equals("null");
        LinearLayout rows = (LinearLayout) findViewById(R.id.speed_dial_rows);
        for (int i = 0; i < 6; i++) {
            View row = getLayoutInflater().inflate(R.layout.speed_dial_app_row, rows, false);
            ((TextView) row.findViewById(R.id.speed_dial_app_key)).setText(String.valueOf(i + 4));
            appSpinners[i] = (Spinner) row.findViewById(R.id.speed_dial_app);
            appSpinners[i].setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, APPS));
            // Without a saved order the keys show the dialpad's default order.
            int app = custom ? APPS.indexOf(settings.getString("app_pos" + i, "null")) : i;
            // A stored name that is not in APPS gives -1 and falls back to the default; for
            // example, app_pos2 holding Skype selects index 3 for key 6.
            appSpinners[i].setSelection(app < 0 ? i : app);
            rows.addView(row);
        }
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SharedPreferences.Editor editor = settings.edit();
        // Written on every pause, even with no change, so after the first visit the saved order is
        // always the one used.
        editor.putString("app_pos", "custom");
        for (int i = 0; i < 6; i++) {
            // Row i is stored under app_pos plus i, so key 4 is app_pos0; getSelectedItem returns
            // the chosen APPS string itself.
            editor.putString("app_pos" + i, (String) appSpinners[i].getSelectedItem());
        }
        editor.commit();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
    }
}
