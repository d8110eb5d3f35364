/*
 * Puts a full-screen window over other apps while a call rings, showing the caller's name, number
 * and photo, and lets the user answer, decline, hide the screen or reply by SMS. onCreate reads
 * the intent extras and the "settings" preferences and builds the view. It wires every button and
 * the CallSlider to listener objects that call back into this activity, adds the view to the
 * WindowManager, and starts listening for SMS reports and call-state changes. The view lives
 * outside the activity's own window, so onDestroy must undo each of those registrations.
 * handOverOnOffhook and dismissed are the shared flags that stop the answer and dismiss paths from
 * running twice.
 */
package call.love.pink.id.caller.screen;

import android.app.Activity;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.io.InputStream;

import call.love.pink.id.caller.screen.util.CallUtils;

/**
 * Shown over the phone's own screen while a call rings: the caller's name, number and photo in an
 * overlay view. Sliding right answers, sliding left hides; the reply button sends a quick SMS.
 */
public class IncomingCallerScreen extends Activity implements OnCompleteListener, View.OnClickListener {
    Animation animation;
    SharedPreferences settings;
    SharedPreferences hideCallerIdPrefs;
    String number;
    String contactName;
    String replyMessage;
    WindowManager windowManager;
    View overlayView;
    ViewGroup rootLayout;
    View screenView;
    TelephonyManager telephonyManager;
    PhoneStateListener phoneStateListener;
    ImageView circle1Image, circle2Image, circle3Image, callerImage;
    RippleTimer rippleTimer;
    /**
     * Set true at the end of onCreate and cleared by onComplete, so the answer hand-over happens
     * on only one of the two paths.
     */
    boolean handOverOnOffhook;
    /**
     * Guards dismissScreen so its callback runs at most once, however many events ask for it.
     */
    boolean dismissed;
    SmsSentReceiver smsSentReceiver;
    SmsDeliveredReceiver smsDeliveredReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras fall back to an empty string, so later code tests length instead of null: an
        // empty number hides the reply button, and an empty name shows unknown_caller.
        number = getIntent().getStringExtra("incoming_phone_number");
        if (number == null) {
            number = "";
        }
        contactName = getIntent().getStringExtra("contactName");
        if (contactName == null) {
            contactName = "";
        }
        settings = getSharedPreferences("settings", MODE_PRIVATE);
        animation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Inflated with no parent because it goes straight into the WindowManager instead of
        // setContentView; the activity never sets content of its own.
        overlayView = getLayoutInflater().inflate(R.layout.incoming_caller_screen, null);
        rootLayout = (ViewGroup) overlayView;
        screenView = overlayView.findViewById(R.id.screenView);
        circle1Image = (ImageView) overlayView.findViewById(R.id.circle1Image);
        circle2Image = (ImageView) overlayView.findViewById(R.id.circle2Image);
        circle3Image = (ImageView) overlayView.findViewById(R.id.circle3Image);
        callerImage = (ImageView) overlayView.findViewById(R.id.callerImage);
        ((TextView) overlayView.findViewById(R.id.callerName)).setText(contactName.length() > 0 ? contactName : getString(R.string.unknown_caller));
        ((TextView) overlayView.findViewById(R.id.callerNumber)).setText(number);

        // The photo is loaded once and used by whichever of the two layouts below is chosen.
        Bitmap photo = loadPhoto();
        rippleTimer = new RippleTimer(this);
        // offonfullscreenid, true when unset, picks the layout. When true, the photo fills the
        // screen centre-cropped, the three ripple circles are gone and the ripple timer is never
        // started. Otherwise the photo is rounded and the circles ripple.
        if (settings.getBoolean("offonfullscreenid", true)) {
            callerImage.setLayoutParams(new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            callerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            callerImage.setImageBitmap(photo);
            circle1Image.setVisibility(View.GONE);
            circle2Image.setVisibility(View.GONE);
            circle3Image.setVisibility(View.GONE);
        } else {
            callerImage.setImageBitmap(new BitmapRounder().round(photo));
            rippleTimer.start();
        }

        overlayView.findViewById(R.id.answerButton).setOnClickListener(new AnswerClickListener(this));
        View decline = overlayView.findViewById(R.id.declineButton);
        decline.setOnClickListener(new DeclineClickListener(this));
        decline.setOnLongClickListener(new DeclineLongClickListener(this));
        overlayView.findViewById(R.id.hideButton).setOnClickListener(new HideScreenClickListener(this));
        View reply = overlayView.findViewById(R.id.replyButton);
        reply.setOnClickListener(this);
        // With no number there is nobody to text, so the reply button is removed.
        if (number.length() == 0) {
            reply.setVisibility(View.GONE);
        }
        // The slider reports three things: its movement to AlphaUpdateListener for the caller-info
        // block, its left end to HideScreenCallback, and its right end to onComplete here.
        CallSlider slider = (CallSlider) overlayView.findViewById(R.id.callSlider);
        slider.slideListener = new AlphaUpdateListener(this, (LinearLayout) overlayView.findViewById(R.id.callerInfo));
        slider.leftListener = new HideScreenCallback(this);
        slider.rightListener = this;

        // A MATCH_PARENT window of TYPE_PHONE drawn over other apps. FLAG_SHOW_WHEN_LOCKED shows
        // it above the lock screen and FLAG_TURN_SCREEN_ON wakes the display when it is added.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON,
                PixelFormat.TRANSLUCENT);
        windowManager.addView(overlayView, params);

        // The sent and delivered reports for a quick reply come back under the action names
        // SMS_SENT and SMS_DELIVERED; both receivers stay registered until onDestroy.
        smsSentReceiver = new SmsSentReceiver(this);
        smsDeliveredReceiver = new SmsDeliveredReceiver(this);
        registerReceiver(smsSentReceiver, new IntentFilter("SMS_SENT"));
        registerReceiver(smsDeliveredReceiver, new IntentFilter("SMS_DELIVERED"));
        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // The listener gets this activity twice, once as the screen and once as the Context.
        phoneStateListener = new IncomingCallStateListener(this, this);
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        // Set only after the view, receivers and listener are all in place.
        handOverOnOffhook = true;
    }

    /**
     * The caller's contact photo, or the default picture when there is none.
     */
    Bitmap loadPhoto() {
        Bitmap photo = null;
        try {
            // PhoneLookup matches the number and returns only the PHOTO_URI column. A null cursor,
            // no row or a null URI all leave photo null.
            Cursor cursor = getContentResolver().query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)),
                    new String[]{ContactsContract.PhoneLookup.PHOTO_URI}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst() && cursor.getString(0) != null) {
                    InputStream in = getContentResolver().openInputStream(Uri.parse(cursor.getString(0)));
                    photo = BitmapFactory.decodeStream(in);
                    in.close();
                }
                cursor.close();
            }
        } catch (Exception e) {
        }
        // The catch swallows any failure, so when the lookup or decode fails before photo is set,
        // the bundled caller_photo drawable is decoded and returned instead.
        return photo != null ? photo : BitmapFactory.decodeResource(getResources(), R.drawable.caller_photo);
    }

    /**
     * The right end of the slider answers the call.
     */
    @Override
    public void onComplete() {
        // IncomingCallStateListener must not run the same hand-over again when the call goes off-hook.
        handOverOnOffhook = false;
        // AnswerCallRunnable runs on a later pass of this thread's message queue, after the slider
        // callback has returned.
        new Handler().post(new AnswerCallRunnable(this));
    }

    void answerRingingCall() {
        // Answering itself is left to CallUtils.answerCall, with this activity as the context.
        CallUtils.answerCall(this);
    }

    /**
     * The reply button: a menu of the quick replies.
     */
    @Override
    public void onClick(View v) {
        PopupMenu popup = new PopupMenu(this, v);
        // There are four quick replies. Each one is the string saved under reply1 to reply4 in
        // settings, or its bundled default string when nothing is saved.
        int[] defaults = {R.string.reply1, R.string.reply2, R.string.reply3, R.string.reply4};
        for (int i = 0; i < defaults.length; i++) {
            popup.getMenu().add(settings.getString("reply" + (i + 1), getString(defaults[i])));
        }
        popup.setOnMenuItemClickListener(new SmsSendMenuListener(this));
        popup.show();
    }

    /**
     * The screen steps aside after a reply but stays until the call ends, so the sent and
     * delivered reports still arrive.
     */
    void onReplySent() {
        hideScreen();
    }

    void hideScreen() {
        // Hiding only sets the overlay GONE; the window, the receivers and the call-state listener
        // stay registered until the activity is destroyed.
        overlayView.setVisibility(View.GONE);
    }

    void dismissScreen() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        new DismissScreenCallback(this).onComplete();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every registration made in onCreate is undone here: the call-state listener, the ripple
        // timer, both SMS receivers and the overlay window.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        rippleTimer.cancel();
        unregisterReceiver(smsSentReceiver);
        unregisterReceiver(smsDeliveredReceiver);
        // Any exception from removing the view is ignored, so onDestroy completes even if the
        // overlay is no longer attached.
        try {
            windowManager.removeView(overlayView);
        } catch (Exception e) {
        }
    }
}
