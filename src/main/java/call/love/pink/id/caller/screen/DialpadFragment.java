/*
 * Drives the phone dialpad screen. onCreateView writes default settings on first launch, binds
 * themed views, attaches one listener object per key, and feeds in any number from the launching
 * intent. The listener classes get this fragment and read or change its package-visible fields
 * directly. ContactCycleListener, for example, moves contactIndex through contactsManager's list
 * and pushes the chosen contact into nameText, numberText, the speed-dial keys and the call-button
 * photo. Keys 4 to 9 double as messaging shortcuts: setupSpeedDials relabels them with app-name
 * tags, sendToApp dispatches on a tag, and resetSpeedDialButtons restores the plain keypad.
 * onDestroy detaches listeners and drops references.
 */
package call.love.pink.id.caller.screen;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import call.love.pink.id.caller.screen.messaging.MessengerLauncher;
import call.love.pink.id.caller.screen.search.SearchContact;
import call.love.pink.id.caller.screen.task.ContactLoader;
import call.love.pink.id.caller.screen.task.TaskCallback;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Random;

public class DialpadFragment extends Fragment implements TaskCallback {

    /**
     * Number of key presses, kept as a field for the listener classes to use.
     */
    int keyPressCount = 0;
    /**
     * Refreshed from the "keypadsound" setting on every playKeySound call, so this value only
     * mirrors the last call.
     */
    boolean keypadSoundEnabled = true;
    ThemeResourceManager themeManager;
    SharedPreferences settings;
    private ImageView callButton;
    private ImageView clearButton;
    ImageView addButton;
    private ImageView hashButton;
    TextView numberText;
    TextView nameText;
    Resources resources;

    /**
     * Indexed by digit: digitButtons[i] is the key for digit i. Each key's tag is "empty" or, for
     * keys 4 to 9 in speed-dial mode, the app name that sendToApp switches on.
     */
    ImageView[] digitButtons;
    private ImageView starButton;
    /**
     * Number waiting to be acted on, set and read by the listener classes.
     */
    String pendingNumber;
    SearchContact currentContact;
    private Bitmap contactBitmap;
    /**
     * Created once in setupListeners, reused for every key tone and released in onDestroy.
     */
    MediaPlayer tonePlayer;
    SharedPreferences speedDialPrefs;
    /**
     * Holds the one-shot flags "tapintro" and "popupintro" that gate the two intro hints.
     */
    SharedPreferences introPrefs;
    private LinearLayout numberContainer;

    Animation fadeInAnimation;
    Animation fadeOutAnimation;

    LinearLayout slideUpLayout;
    private LinearLayout singleSimLayout;
    Handler handler;
    /**
     * Delayed runnable posted by handleIntent and cancelled in onDestroy.
     */
    Runnable pendingTask;

    Activity activity;
    SharedPreferences appPreferences;
    /**
     * Next position in contactsManager's list that ContactCycleListener will show. It wraps to 0
     * after the last contact.
     */
    int contactIndex = 0;
    /**
     * Position of the contact shown last. When it is -1, ContactCycleListener steps one contact
     * forward before showing.
     */
    int lastContactIndex = 0;
    int actionButtonsState = 0;
    boolean rateDialogPending = true;
    boolean dualSimEnabled = true;
    boolean alwaysAskSim = true;
    boolean sim1Enabled = false;
    ImageView touchT9Image;
    TextView touchT9Text;
    PopupWindow introPopup;
    ContactLoader contactsManager;
    boolean sim2Enabled = false;
    int nextDigit = 0;

    Drawable defaultIcon = null;

    private View.OnClickListener numberClickListener = new ContactCycleListener(this);
    private View.OnLongClickListener previousEntryLongListener = new PreviousEntryLongClickListener(this);

    private View.OnLongClickListener numberLongClickListener = new CopyNumberLongClickListener(this);
    /**
     * While true, the next setupSpeedDials call fades the app icons in. resetSpeedDialButtons sets
     * it back to true, so the fade plays once per speed-dial session.
     */
    boolean speedDialFirstRun = true;

    String speedDialApp = null;


    @Override
    public void onFinish() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager attaches the returned view.
        View rootView = inflater.inflate(R.layout.dialpade, null);
        settings = getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE);

        // The "test" flag marks that the defaults below were already written, so they are written
        // once per install.
        boolean defaultsWritten = settings.getBoolean("test", false);

        handler = new Handler();

        touchT9Image = (ImageView) rootView.findViewById(R.id.touch_for_t9);

        touchT9Text = (TextView) rootView.findViewById(R.id.touch_for_t9_text);

        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/spirit2.ttf");
        touchT9Text.setTypeface(font);


        introPrefs = getActivity().getApplicationContext().getSharedPreferences("loadintro", Context.MODE_PRIVATE);

        // Resets the action-button state each time the view is rebuilt.
        actionButtonsState = 0;
        if (!defaultsWritten) {
            // First launch: write the default settings
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean("offonfullscreenid", true);
            editor.putBoolean("offonoutgoing", true);
            editor.putBoolean("offonincoming", true);
            editor.putBoolean("offoncallreceived", true);
            editor.putBoolean("test", true);
            editor.putBoolean("keypadsound", true);

            editor.putBoolean("hideallid", false);
            editor.putBoolean("hideid", true);
            editor.putBoolean("blockid", true);
            editor.putBoolean("quickTool", true);

            // Incoming delay defaults to 200 on Android M and later, 500 before that.
            int incomingDelay = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? 200 : 500;
            editor.putInt("outgoingdelay", 600);
            editor.putInt("incomingdelay", incomingDelay);
            // commit writes synchronously, so the settings exist before anything below reads them.
            editor.commit();
        }

        // The theme manager and its resources must exist before bindViews and setupListeners,
        // which take every drawable and color from them.
        themeManager = new ThemeResourceManager(getActivity());
        resources = themeManager.getResources();
        bindViews(rootView);
        // Must follow bindViews, because listeners are attached to the views bound there.
        setupListeners();

        hideButtons();
        initContactsManager();

        // Runs after the listeners are attached, since handleIntent may click the call button.
        handleIntent();

        appPreferences = getActivity().getSharedPreferences("preferences", Context.MODE_PRIVATE);
        boolean firstScreen = appPreferences.getBoolean("first_screen", true);
        // The rate dialog is configured once per fragment instance, and only after the first
        // screen has been passed. The host activity must be a Starting_Activity for the cast to
        // succeed.
        if (!firstScreen && rateDialogPending) {
            rateDialogPending = false;
            ((Starting_Activity) getActivity()).rateDialog
                    .setMessage(getResources().getString(R.string.rate_message))
                    .setTitle(getResources().getString(R.string.rate_title)).setCancelable(false)
                    .setLaunchThreshold(3).setDayThreshold(2);
        }

        return rootView;
    }

    /**
     * Add and clear start hidden until showActionButtons reveals them.
     */
    protected void hideButtons() {
        addButton.setVisibility(View.INVISIBLE);
        clearButton.setVisibility(View.INVISIBLE);
    }

    public void setupContext(Context c) {

    }

    protected void initContactsManager() {
        setupContext(getActivity());
        // ContactLoader is a shared instance. Registering this fragment as its TaskCallback routes
        // completion to onFinish.
        contactsManager = ContactLoader.getInstance(getActivity().getApplicationContext());
        contactsManager.setCallback(this);
    }

    private void setupListeners() {

        // The pressed drawables use the "_s" suffix, and the normal ones have no suffix.
        setStateDrawable(clearButton, themeManager.getDrawable("d_clear_s", resources), themeManager.getDrawable("d_clear", resources));
        setStateDrawable(callButton, themeManager.getDrawable("d_call_s", resources), themeManager.getDrawable("d_call", resources));
        addButton.setImageDrawable(themeManager.getDrawable("d_add", resources));

        // NumberTextWatcher reacts to every edit of the typed number.
        numberText.addTextChangedListener(new NumberTextWatcher(this));

        if (tonePlayer == null) {
            tonePlayer = new MediaPlayer();
        }

        numberText.requestFocus();

        // Configure listeners for typing numbers
        for (int i = 0; i < 10; i++) {
            String numberAsString = String.valueOf(i);
            digitButtons[i].setOnClickListener(new DigitKeyClickListener(this, i, numberAsString));
        }
        // Long press on a digit goes to the speed-dial handler with that digit's string.
        for (int i = 0; i < 10; i++) {
            String numberAsString = String.valueOf(i);
            digitButtons[i].setOnLongClickListener(new SpeedDialKeyLongClickListener(this, numberAsString));
        }
        // Tapping the number or the name cycles through the matching contacts
        numberContainer.setOnClickListener(numberClickListener);
        nameText.setOnClickListener(numberClickListener);

        // Add a listener for long-tapping the number's display element
        numberContainer.setOnLongClickListener(numberLongClickListener);
        nameText.setOnLongClickListener(numberLongClickListener);

        // Configure the plus button handling
        digitButtons[0].setLongClickable(true);
        // Replaces the speed-dial long-click set for key 0 in the loop above, so long press on 0
        // is handled by PlusLongClickListener.
        digitButtons[0].setOnLongClickListener(new PlusLongClickListener(this));

        // Configure the call/clear button listeners
        clearButton.setOnClickListener(new BackspaceClickListener(this));
        clearButton.setOnLongClickListener(new ClearLongClickListener(this));
        callButton.setOnClickListener(new DialpadCallButtonListener(this));
        // Star and hash carry their symbol as a tag for the listeners to read.
        starButton.setTag("*");
        starButton.setOnClickListener(new StarKeyListener(this));
        hashButton.setTag("#");
        hashButton.setOnClickListener(new HashKeyListener(this));
        hashButton.setOnLongClickListener(new SpeedDialLongClickListener(this));
        starButton.setOnLongClickListener(new AppsSpeedDialLongClickListener(this));
        addButton.setOnClickListener(new DialpadAddContactListener(this));

    }

    /**
     * Shows the "touch for T9" hint at most once. The flag is cleared as soon as the hint starts,
     * not when it is dismissed.
     */
    final void showTapIntro() {
        if (introPrefs.getBoolean("tapintro", true)) {
            touchT9Image.setVisibility(View.VISIBLE);
            touchT9Text.setVisibility(View.VISIBLE);
            Animation animationMoveTop = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.up_down_for_into);
            touchT9Image.startAnimation(animationMoveTop);
            SharedPreferences.Editor editor = introPrefs.edit();
            editor.putBoolean("tapintro", false);
            editor.commit();
        }
    }

    /**
     * Always hides the T9 hint. The popup shows only when the tap hint was already shown
     * ("tapintro" false) and the popup was not ("popupintro" true). On a fresh install, the first
     * call shows nothing. After showTapIntro has run, the next call shows the popup once.
     */
    final void hideIntro() {
        touchT9Image.setVisibility(View.GONE);
        touchT9Text.setVisibility(View.GONE);
        touchT9Image.setAnimation(null);
        if (introPrefs.getBoolean("popupintro", true)) {
            if (!introPrefs.getBoolean("tapintro", true)) {

                showIntroPopup();
                SharedPreferences.Editor editor = introPrefs.edit();
                editor.putBoolean("popupintro", false);
                editor.commit();

            }
        }
    }

    /**
     * Full-screen, focusable popup that holds the app-icon intro, using the same asset font as the
     * T9 hint.
     */
    void showIntroPopup() {
        Context context = getActivity().getBaseContext();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.intro_layout_app_icons, null);

        TextView introTextOne = (TextView) layout.findViewById(R.id.intro_text_one);
        TextView introTextTwo = (TextView) layout.findViewById(R.id.intro_text_two);

        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/spirit2.ttf");
        introTextOne.setTypeface(font);
        introTextTwo.setTypeface(font);

        introPopup = new PopupWindow(
                layout,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        introPopup.setTouchable(true);
        introPopup.setFocusable(true);
        introPopup.setOutsideTouchable(true);
        introPopup.setBackgroundDrawable(new BitmapDrawable(null, ""));

        introPopup.showAtLocation(layout, Gravity.CENTER, 0, 0);

        LinearLayout windowPopup = (LinearLayout) layout.findViewById(R.id.window_popup);

        // Taps on the popup's root layout go to FingerHintDismissListener, which gets the inflated
        // layout.
        windowPopup.setOnClickListener(new FingerHintDismissListener(this, layout));
    }

    /**
     * Restores the keypad first, then opens the app whose name matches the tapped key's tag,
     * passing the number currently in numberText. The case strings must match the tags set in
     * setupSpeedDials. "null" and any unknown tag do nothing.
     */
    final void sendToApp(String customText) {
        resetSpeedDialButtons();
        switch (customText) {
            case "Whatsapp":
                new MessengerLauncher(getActivity()).openWhatsapp(numberText.getText().toString());
                break;
            case "Hike":
                new MessengerLauncher(getActivity()).openHike(numberText.getText().toString());
                break;
            case "SMS":
                new MessengerLauncher(getActivity()).sendSms(numberText.getText().toString());
                break;
            case "Whatsapp Call":
                new MessengerLauncher(getActivity()).startWhatsappCall(numberText.getText().toString());
                break;
            case "Viber":
                new MessengerLauncher(getActivity()).openViber(numberText.getText().toString());
                break;

            case "Skype":
                new MessengerLauncher(getActivity()).openSkype(numberText.getText().toString());
                break;
            case "null":
                break;
            default:
                break;
        }
    }

    /**
     * Plays the "up" animation on slideUpLayout; the field must be set before this is called.
     */
    protected void slideUpPanel() {
        Animation animateUp = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.up);
        slideUpLayout.startAnimation(animateUp);
    }


    /**
     * Order matters. A StateListDrawable uses the first state that matches, and the empty state
     * set matches everything. If the pressed state were added after it, it would never show.
     */
    private void setStateDrawable(ImageView v, Drawable pressed, Drawable normal) {
        StateListDrawable stateListDrawable = new StateListDrawable();

        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        stateListDrawable.addState(new int[]{}, normal);

        v.setImageDrawable(stateListDrawable);
    }

    /**
     * The fade-in animation is loaded lazily here, but setupSpeedDials and fadeInCallImage replace
     * the field. fillAfter keeps the end frame so the buttons stay fully shown.
     */
    final void showActionButtons() {
        addButton.setVisibility(View.VISIBLE);
        clearButton.setVisibility(View.VISIBLE);
        if (fadeInAnimation == null) {
            fadeInAnimation = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.myfadein);
        }
        fadeInAnimation.setFillAfter(true);
        fadeInAnimation.setRepeatCount(0);
        addButton.startAnimation(fadeInAnimation);
        clearButton.startAnimation(fadeInAnimation);
    }

    protected void fadeOutButtons() {

        addButton.setVisibility(View.INVISIBLE);
        clearButton.setVisibility(View.INVISIBLE);
        fadeOutAnimation = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.myfadeout);
        fadeOutAnimation.setRepeatCount(0);
        addButton.startAnimation(fadeOutAnimation);
        clearButton.startAnimation(fadeOutAnimation);
    }


    final void resetCallButton() {
        setStateDrawable(callButton, themeManager.getDrawable("d_call_s", resources), themeManager.getDrawable("d_call", resources));
    }

    /**
     * Looks up the contact id for the number, loads that contact's display photo, rounds it, and
     * shows it on the call button.
     */
    final void loadContactPhoto(String number) {
        try {
            contactBitmap = loadContactBitmap(Long.parseLong(lookupContactId(number)));
            callButton.setImageBitmap(contactBitmap);
            fadeInCallImage();
            // The ImageView now holds the bitmap, so the field is cleared.
            contactBitmap = null;
        } catch (FileNotFoundException ioe) {
            resetCallButton();
        } catch (IOException ioe) {

        }
    }

    /**
     * Queries PhoneLookup's filter URI with the URI-encoded number. Each matching row overwrites
     * id, so the last row's _ID is returned, as a decimal string for Long.parseLong in
     * loadContactPhoto.
     */
    String lookupContactId(String number) {
        String encodedNo = Uri.encode(number);
        Random random = new Random();
        int id = random.nextInt();
        Cursor cursor = getActivity().getContentResolver().query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, encodedNo),
                new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup._ID}, null, null, null);
        while (cursor.moveToNext()) {
            id = cursor.getInt(cursor.getColumnIndexOrThrow(ContactsContract.PhoneLookup._ID));
        }
        cursor.close();
        return id + "";
    }

    private Bitmap loadContactBitmap(Long id) throws FileNotFoundException, IOException {
        Bitmap bitmap = null;
        // Builds the contact URI, then appends the display-photo path to get the full-size photo
        // stream.
        Uri person = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id);
        Uri photoUri = Uri.withAppendedPath(person, ContactsContract.Contacts.Photo.DISPLAY_PHOTO);
        bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), photoUri);
        // Decodes the photo from the content resolver, then passes it through BitmapRounder.round.
        bitmap = new BitmapRounder().round(bitmap);
        return bitmap;
    }

    /**
     * Loads a fresh fade-in each time and holds the end frame on the call button.
     */
    final void fadeInCallImage() {
        fadeInAnimation = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.myfadein);
        fadeInAnimation.setFillAfter(true);
        fadeInAnimation.setRepeatCount(0);
        callButton.startAnimation(fadeInAnimation);
    }

    /**
     * Plays the key sound.
     *
     * @param number key to play.
     * @param mp     player used for the sound.
     */
    void playKeySound(String number, MediaPlayer mp) {
        // The setting is read on every press, so a change applies to the next key. Playback stops
        // before the enabled check, so turning sound off also cuts a tone that is already playing.
        keypadSoundEnabled = settings.getBoolean("keypadsound", false);
        if (mp.isPlaying()) mp.stop();
        if (!keypadSoundEnabled) return;

        try {
            // reset returns the player to idle, which setDataSource requires after an earlier
            // prepare or start.
            mp.reset();

            // Prefer the theme's sound, fall back to the app's own asset
            AssetManager am = themeManager.getAssets();
            AssetFileDescriptor afd = null;
            // The theme's assets are tried first. Any exception there falls back to the app's own
            // asset at the same path, for example "sounds/5.wav" for key 5.
            try {
                afd = am.openFd("sounds/" + number + ".wav");
            } catch (Exception e) {
                afd = getActivity().getAssets().openFd("sounds/" + number + ".wav");
            }
            mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // MediaPlayer lets the caller close the descriptor once setDataSource returns. prepare
            // then loads the sound synchronously before start.
            afd.close();
            mp.prepare();
            mp.start();
        } catch (IllegalStateException ise) {
            ise.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }


    /**
     * Fills in a number passed through the launching intent.
     */
    private void handleIntent() {
        Intent intent = getActivity().getIntent();
        // Acts only when the intent carries a data URI or a "callbackno" extra. When both are
        // present, the extra wins.
        if (intent.getData() != null || intent.getStringExtra("callbackno") != null) {
            String number = "";

            if (intent.getData() != null)
                number = intent.getData().getSchemeSpecificPart();
            if (intent.getStringExtra("callbackno") != null) {
                // For a callback number, the number is entered and the call button is clicked
                // immediately.
                number = intent.getStringExtra("callbackno").trim();
                numberText.setText(number);
                callButton.performClick();
            }
            // Set the phone number
            numberText.setText(number);
            // The delayed runnable gets this fragment and runs 500 ms later. onDestroy removes it
            // if it is still pending.
            pendingTask = new RefreshLookupRunnable(this);
            handler.postDelayed(pendingTask, 500L);
        }
    }

    /**
     * Binds global custom themed views to their XML elements.
     */
    private void bindViews(View rootView) {
        numberText = (TextView) rootView.findViewById(R.id.numberTextView);
        callButton = (ImageView) rootView.findViewById(R.id.buttonCall);
        clearButton = (ImageView) rootView.findViewById(R.id.buttonC);
        starButton = (ImageView) rootView.findViewById(R.id.buttonStar);
        hashButton = (ImageView) rootView.findViewById(R.id.buttonHash);
        addButton = (ImageView) rootView.findViewById(R.id.buttonAdd);
        nameText = (TextView) rootView.findViewById(R.id.nameTextView);
        numberContainer = (LinearLayout) rootView.findViewById(R.id.numberTextContainer);
        singleSimLayout = (LinearLayout) rootView.findViewById(R.id.singleSimDial);


        // Slots 0 to 9 map to the button0 to button9 views. All keys start with the tag "empty"
        // and their themed digit selector drawable.
        digitButtons = new ImageView[10];
        digitButtons[0] = ((ImageView) rootView.findViewById(R.id.button0));
        digitButtons[1] = ((ImageView) rootView.findViewById(R.id.button1));
        digitButtons[2] = ((ImageView) rootView.findViewById(R.id.button2));
        digitButtons[3] = ((ImageView) rootView.findViewById(R.id.button3));
        digitButtons[4] = ((ImageView) rootView.findViewById(R.id.button4));
        digitButtons[5] = ((ImageView) rootView.findViewById(R.id.button5));
        digitButtons[6] = ((ImageView) rootView.findViewById(R.id.button6));
        digitButtons[7] = ((ImageView) rootView.findViewById(R.id.button7));
        digitButtons[8] = ((ImageView) rootView.findViewById(R.id.button8));
        digitButtons[9] = ((ImageView) rootView.findViewById(R.id.button9));
        digitButtons[0].setTag("empty");
        digitButtons[1].setTag("empty");
        digitButtons[2].setTag("empty");
        digitButtons[3].setTag("empty");
        digitButtons[4].setTag("empty");
        digitButtons[5].setTag("empty");
        digitButtons[6].setTag("empty");
        digitButtons[7].setTag("empty");
        digitButtons[8].setTag("empty");
        digitButtons[9].setTag("empty");
        digitButtons[0].setImageDrawable(themeManager.getDrawable("btn0_selector", resources));
        digitButtons[1].setImageDrawable(themeManager.getDrawable("btn1_selector", resources));
        digitButtons[2].setImageDrawable(themeManager.getDrawable("btn2_selector", resources));
        digitButtons[3].setImageDrawable(themeManager.getDrawable("btn3_selector", resources));
        digitButtons[4].setImageDrawable(themeManager.getDrawable("btn4_selector", resources));
        digitButtons[5].setImageDrawable(themeManager.getDrawable("btn5_selector", resources));
        digitButtons[6].setImageDrawable(themeManager.getDrawable("btn6_selector", resources));
        digitButtons[7].setImageDrawable(themeManager.getDrawable("btn7_selector", resources));
        digitButtons[8].setImageDrawable(themeManager.getDrawable("btn8_selector", resources));
        digitButtons[9].setImageDrawable(themeManager.getDrawable("btn9_selector", resources));


        starButton.setImageDrawable(themeManager.getDrawable("btn_star_selector", resources));
        hashButton.setImageDrawable(themeManager.getDrawable("btn_h_selector", resources));
        numberText.setTextColor(themeManager.getColor("common_text_color", resources));

        nameText.setTextColor(themeManager.getColor("common_text_color", resources));
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Returns from speed-dial mode: keys 0 to 3, star and hash reappear, and keys 4 to 9 get back
     * their digit drawables and the "empty" tag. Setting speedDialFirstRun makes the next
     * setupSpeedDials fade the icons in again.
     */
    void resetSpeedDialButtons() {
        speedDialFirstRun = true;
        digitButtons[0].setVisibility(View.VISIBLE);
        digitButtons[1].setVisibility(View.VISIBLE);
        digitButtons[2].setVisibility(View.VISIBLE);
        digitButtons[3].setVisibility(View.VISIBLE);
        starButton.setVisibility(View.VISIBLE);
        hashButton.setVisibility(View.VISIBLE);

        digitButtons[4].setImageDrawable(themeManager.getDrawable("btn4_selector", resources));
        digitButtons[5].setImageDrawable(themeManager.getDrawable("btn5_selector", resources));
        digitButtons[6].setImageDrawable(themeManager.getDrawable("btn6_selector", resources));
        digitButtons[7].setImageDrawable(themeManager.getDrawable("btn7_selector", resources));
        digitButtons[8].setImageDrawable(themeManager.getDrawable("btn8_selector", resources));
        digitButtons[9].setImageDrawable(themeManager.getDrawable("btn9_selector", resources));

        digitButtons[4].setTag("empty");
        digitButtons[5].setTag("empty");

        digitButtons[6].setTag("empty");
        digitButtons[7].setTag("empty");
        digitButtons[8].setTag("empty");
        digitButtons[9].setTag("empty");
    }


    /**
     * Turns keys 4 to 9 into app shortcuts and hides keys 0 to 3, star and hash. A new fade-in
     * animation is shared by all six keys.
     */
    void setupSpeedDials() {
        int j = 4;
        digitButtons[0].setVisibility(View.INVISIBLE);
        digitButtons[1].setVisibility(View.INVISIBLE);
        digitButtons[2].setVisibility(View.INVISIBLE);
        digitButtons[3].setVisibility(View.INVISIBLE);
        starButton.setVisibility(View.INVISIBLE);
        hashButton.setVisibility(View.INVISIBLE);
        fadeInAnimation = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.myfadein);
        fadeInAnimation.setFillAfter(true);
        fadeInAnimation.setRepeatCount(0);
        String appOrder = settings.getString("app_pos", "null");
        // A missing "app_pos" setting is read as the string "null", which selects the default
        // layout: Whatsapp, Hike, Viber, Skype, Whatsapp Call and SMS on keys 4 to 9.
        if (appOrder.equals("null")) {
            // No custom order saved: use the default app icons on keys 4 to 9
            digitButtons[4].setImageDrawable(themeManager.getDrawable("whatsapp_speeddial", resources));
            digitButtons[5].setImageDrawable(themeManager.getDrawable("hike_speeddial", resources));
            digitButtons[6].setImageDrawable(themeManager.getDrawable("viber_icon_png", resources));
            digitButtons[7].setImageDrawable(themeManager.getDrawable("skype_icon_png", resources));
            digitButtons[8].setImageDrawable(themeManager.getDrawable("whatsapp_call_icon", resources));

            digitButtons[9].setImageDrawable(themeManager.getDrawable("msg_speeddial", resources));
            if (speedDialFirstRun) {
                digitButtons[4].startAnimation(fadeInAnimation);
                digitButtons[5].startAnimation(fadeInAnimation);
                digitButtons[6].startAnimation(fadeInAnimation);
                digitButtons[7].startAnimation(fadeInAnimation);
                digitButtons[8].startAnimation(fadeInAnimation);
                digitButtons[9].startAnimation(fadeInAnimation);
                speedDialFirstRun = false;
            }
            digitButtons[4].setTag("Whatsapp");
            digitButtons[5].setTag("Hike");
            digitButtons[6].setTag("Viber");
            digitButtons[7].setTag("Skype");
            digitButtons[8].setTag("Whatsapp Call");
            digitButtons[9].setTag("SMS");

        } else {
            String speedDial;
            for (int i = 0; i < 6; i++) {

                speedDial = settings.getString("app_pos" + i, "null");
                digitButtons[j].setTag(speedDial);
                setSpeedDialIcon(speedDial, digitButtons[j]);
                if (speedDialFirstRun) {
                    digitButtons[j].startAnimation(fadeInAnimation);
                }
                j++;
            }
            speedDialFirstRun = false;
        }
    }

    /**
     * Unknown names and "null" leave the key's current drawable unchanged.
     */
    void setSpeedDialIcon(String iconName, ImageView v) {


        switch (iconName) {

            case "Whatsapp":
                v.setImageDrawable(themeManager.getDrawable("whatsapp_speeddial", resources));
                break;
            case "Hike":
                v.setImageDrawable(themeManager.getDrawable("hike_speeddial", resources));
                break;
            case "SMS":
                v.setImageDrawable(themeManager.getDrawable("msg_speeddial", resources));
                break;
            case "Whatsapp Call":
                v.setImageDrawable(themeManager.getDrawable("whatsapp_call_icon", resources));
                break;
            case "Viber":
                v.setImageDrawable(themeManager.getDrawable("viber_icon_png", resources));
                break;

            case "Skype":
                v.setImageDrawable(themeManager.getDrawable("skype_icon_png", resources));
                break;
            case "null":
                break;
            default:
                break;
        }

    }

    /**
     * Marks the keypad tab as selected: hides the host's hint views, clears both AppState tab
     * flags, gives the keypad tab its "_s" drawable and the other four tabs their normal ones. Any
     * exception, such as a host that is not a Starting_Activity, stops the remaining steps without
     * a report.
     */
    void applyTabBackgrounds() {
        try {
            Starting_Activity host = (Starting_Activity) getActivity();
            host.animatedHint.setAnimation(null);
            host.animatedHint.setVisibility(View.GONE);
            host.hintLabel.setVisibility(View.GONE);
            host.hintBackground.setVisibility(View.GONE);
            AppState.secondTabActive = false;
            AppState.firstTabActive = false;
            host.keypadTab.setBackground(themeManager.getDrawable("keypad_s", resources));
            host.recentsTab.setBackground(themeManager.getDrawable("recentcalls", resources));
            host.favoritesTab.setBackground(themeManager.getDrawable("favorites", resources));
            host.contactsTab.setBackground(themeManager.getDrawable("contacts", resources));
            host.settingsTab.setBackground(themeManager.getDrawable("voicemailsettings", resources));
        } catch (Exception e) {

        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only while the fragment is being removed, it also commits an explicit remove that allows
        // state loss. A failure is logged.
        if (isRemoving()) {
            try {
                getActivity().getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } catch (Exception e) {
                Log.d("_!onDestroyView dialpad", " = " + e.getMessage());
            }
        }

    }

    /**
     * Detaches listeners and drops views, bitmaps, animations and helpers. The try block means a
     * failure is only logged, and super.onDestroy still runs.
     */
    @Override
    public void onDestroy() {

        try {
            for (int i = 0; i < 10; i++) {
                digitButtons[i].setOnClickListener(null);
                digitButtons[i].setOnLongClickListener(null);
                digitButtons[i].setImageBitmap(null);
                digitButtons[i] = null;
            }

            numberClickListener = null;
            previousEntryLongListener = null;
            numberLongClickListener = null;
            numberContainer.setOnClickListener(null);
            numberContainer.setOnLongClickListener(null);
            nameText.setOnClickListener(null);
            nameText.setOnLongClickListener(null);
            themeManager.release();
            tonePlayer.release();
            // Removing the pending runnable keeps the delayed lookup from running after the views
            // below are cleared.
            handler.removeCallbacks(pendingTask);
            callButton.setImageBitmap(null);

            touchT9Image.setImageBitmap(null);

            clearButton.setImageBitmap(null);

            addButton.setImageBitmap(null);

            hashButton.setImageBitmap(null);

            starButton.setImageBitmap(null);
            numberText.setText(null);
            fadeInAnimation = null;
            fadeOutAnimation = null;
            contactsManager = null;
            tonePlayer = null;
            contactBitmap = null;
            currentContact = null;
            activity = null;
            themeManager = null;
            resources = null;
            callButton = null;
            clearButton = null;
            addButton = null;
            hashButton = null;
            starButton = null;
            numberText = null;
            digitButtons = null;

        } catch (Exception e) {
            Log.d("_!Error dialpad", " = " + e.getMessage());
            e.printStackTrace();
        }
        // Called outside the try so the framework's own teardown always happens.
        super.onDestroy();
    }
}
