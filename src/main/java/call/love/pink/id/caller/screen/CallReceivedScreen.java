/*
 * Shows the caller from the start intent, or from a later intent to the same instance, and wires
 * each call control to its own listener class holding this activity. A phone-state listener is
 * registered in onCreate and removed in onDestroy; it is what closes the screen when the call
 * ends.
 */
package call.love.pink.id.caller.screen;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import call.love.pink.id.caller.screen.util.CallUtils;

/**
 * The in-call screen after an incoming call is answered: who is on the line, the call time, and
 * the end, mute, speaker, keypad and back-to-call buttons. It closes when the call ends.
 */
public class CallReceivedScreen extends Activity {
    /**
     * Static, so it holds the chronometer of the most recently created screen.
     */
    static Chronometer callTimer;
    Animation clickAnimation;
    ImageView muteButton;
    ImageView speakerButton;
    ThemeManager themeManager;
    Resources resources;
    TelephonyManager telephonyManager;
    PhoneStateListener phoneStateListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.call_received_screen);
        themeManager = new ThemeManager(this);
        resources = themeManager.getResources();
        // A fade-in kept for the listeners; it is not started here.
        clickAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        callTimer = (Chronometer) findViewById(R.id.callTime);
        muteButton = (ImageView) findViewById(R.id.muteButton);
        speakerButton = (ImageView) findViewById(R.id.speakerButton);
        showCaller(getIntent());
        findViewById(R.id.endCallButton).setOnClickListener(new EndCallListener(this));
        muteButton.setOnClickListener(new MuteToggleListener(this));
        speakerButton.setOnClickListener(new SpeakerToggleListener(this));
        findViewById(R.id.callScreenButton).setOnClickListener(new CallButtonListener(this));
        findViewById(R.id.returnButton).setOnClickListener(new ReturnToDialerListener(this));
        findViewById(R.id.keypadButton).setOnClickListener(new OpenKeypadListener(this));
        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        phoneStateListener = new CallStateListener(this, this);
        // Must be undone in onDestroy, because the manager keeps the listener, and with it this
        // activity, until then.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * Started with SINGLE_TOP, so a second start for the same call lands here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Uses the new intent directly, because getIntent still returns the first one when
        // setIntent is not called.
        showCaller(intent);
    }

    void showCaller(Intent intent) {
        // A missing or empty name shows unknown_caller, and a missing number leaves the number
        // text empty.
        String contactName = intent.getStringExtra("contactName");
        ((TextView) findViewById(R.id.callerName)).setText(contactName != null && contactName.length() > 0 ? contactName : getString(R.string.unknown_caller));
        ((TextView) findViewById(R.id.callerNumber)).setText(intent.getStringExtra("incoming_phone_number"));
    }

    void disconnectCall() {
        // Ends the call through CallUtils, with this activity as the context.
        CallUtils.endCall(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops call-state callbacks so none reach this destroyed activity.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
    }
}
