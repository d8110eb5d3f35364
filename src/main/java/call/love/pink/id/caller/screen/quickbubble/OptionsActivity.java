/*
 * Shows the quick options for the number in the "number" extra. Each option's listener receives
 * this activity, and two of them also get the number. The static isShowing and instance let
 * ChatHeadService see whether the screen is open and close it, so they are set at the end of
 * onCreate and cleared by back or destroy.
 */
package call.love.pink.id.caller.screen.quickbubble;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import call.love.pink.id.caller.screen.CallRecordService;
import call.love.pink.id.caller.screen.R;
import call.love.pink.id.caller.screen.util.CallUtils;

/**
 * The bubble's options during a call: calculator, calendar, record the call, take a note, back.
 */
public class OptionsActivity extends Activity {
    static boolean isShowing;
    static OptionsActivity instance;
    Intent callRecordIntent;
    String number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quick_options);
        number = getIntent().getStringExtra("number");
        // Prepared here for CallRecordService; nothing in this class starts it.
        callRecordIntent = new Intent(this, CallRecordService.class);
        findViewById(R.id.calculatorOption).setOnClickListener(new CalculatorLaunchListener(this));
        findViewById(R.id.calendarOption).setOnClickListener(new CalendarLaunchListener(this));
        findViewById(R.id.recordOption).setOnClickListener(new CallRecordClickListener(this, number));
        findViewById(R.id.noteOption).setOnClickListener(new TakeNoteClickListener(this, number));
        findViewById(R.id.optionsBack).setOnClickListener(new OptionsBackListener(this));
        findViewById(R.id.optionsOutside).setOnClickListener(new OptionsDismissListener(this));
        // Set last, so the statics only point at an activity whose listeners are all in place.
        isShowing = true;
        instance = this;
    }

    boolean isServiceRunning(Class<?> serviceClass, Context context) {
        return CallUtils.isServiceRunning(serviceClass, context);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        isShowing = false;
        instance = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the current instance clears the statics; an older activity destroyed after a newer
        // one opened leaves the newer one marked as showing.
        if (instance == this) {
            isShowing = false;
            instance = null;
        }
    }
}
