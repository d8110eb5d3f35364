/*
 * Runs the in-call screen for a call the user places. onCreate fills in the caller name, falling
 * back to unknown_caller when the extra is null or empty, and shows the number. Each button goes
 * to a listener object built with this activity, so those listeners use muteButton, speakerButton,
 * themeManager and resources from here. OutgoingCallStateListener is registered last, after
 * callTimer is found, because it starts and stops that timer. The activity finishes when the call
 * goes idle, and onDestroy unregisters the listener again for any other way the screen closes.
 */
package call.love.pink.id.caller.screen;

import android.app.Activity;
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
 * Shown while an outgoing call is placed and under way: who is called, the call time, and the
 * end, mute, speaker, call-screen, redial and keypad buttons. It closes when the call ends.
 */
public class OutgoingCallerScreen extends Activity {
    Animation clickAnimation;
    ImageView muteButton;
    ImageView speakerButton;
    ThemeManager themeManager;
    Resources resources;
    Chronometer callTimer;
    TelephonyManager telephonyManager;
    PhoneStateListener stateListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.outgoing_caller_screen);
        // Read under the same extra name the incoming screen uses; a null value is passed to
        // setText as it is.
        String number = getIntent().getStringExtra("incoming_phone_number");
        String contactName = getIntent().getStringExtra("contactName");
        themeManager = new ThemeManager(this);
        resources = themeManager.getResources();
        clickAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        ((TextView) findViewById(R.id.callerName)).setText(contactName != null && contactName.length() > 0 ? contactName : getString(R.string.unknown_caller));
        ((TextView) findViewById(R.id.callerNumber)).setText(number);
        callTimer = (Chronometer) findViewById(R.id.callTime);
        muteButton = (ImageView) findViewById(R.id.muteButton);
        speakerButton = (ImageView) findViewById(R.id.speakerButton);
        findViewById(R.id.endCallButton).setOnClickListener(new AnimatedClickListener(this));
        muteButton.setOnClickListener(new MuteClickListener(this));
        speakerButton.setOnClickListener(new SpeakerClickListener(this));
        findViewById(R.id.callScreenButton).setOnClickListener(new CallButtonClickListener(this));
        findViewById(R.id.redialButton).setOnClickListener(new RedialClickListener(this));
        findViewById(R.id.keypadButton).setOnClickListener(new BackToStartClickListener(this));
        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        stateListener = new OutgoingCallStateListener(this, this);
        telephonyManager.listen(stateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    void hangUp() {
        // Ending the call is left to CallUtils.endCall; the screen itself closes only when the
        // state listener sees idle.
        CallUtils.endCall(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        telephonyManager.listen(stateListener, PhoneStateListener.LISTEN_NONE);
    }
}
