/*
 * Builds and runs the settings screen inside the app's main activity. When the view is created it
 * reads the on/off flags from the private "settings" preferences, writes most of them straight
 * back, and shows each flag as a skinned on/off image with a click listener; each listener is
 * built with a reference to this fragment. Every label, color and image is looked up by name
 * through one ThemeManager and its Resources. Interstitial and native ads are loaded when the tab
 * is selected. When the fragment is destroyed it clears and drops its view references, and it
 * releases the theme helper last.
 */
package call.love.pink.id.caller.screen;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

/**
 * The view fields and flag fields have package visibility, and every click listener gets this
 * fragment as its constructor argument. onCreateView must run before any method that touches these
 * fields, because they are all assigned there or in bindTextViews.
 */
public class SettingsFragment extends Fragment {
    /**
     * The private "settings" file, not the app's default preferences.
     */
    SharedPreferences settingsPrefs;
    String storeUrl;
    /**
     * The framework re-creates fragments through their public no-argument constructor, so this
     * constructor must stay public and must take no arguments.
     */
    public SettingsFragment() {
    }
    LinearLayout extraLayout;
    /**
     * Found in onCreateView, loaded in loadInterstitialAds, and destroyed and set to null in
     * releaseViews. Any ad call made after releaseViews has run reaches a null reference.
     */
    NativeExpressAdView mNativeExpressView;
    /**
     * These fields are passed by value to setDividerColor. The lookup inside that method assigns
     * its own parameter, so these fields are not changed by it.
     */
    View dividerView1,dividerView2,dividerView3,dividerView4,dividerView5,dividerView6,dividerView7,dividerView8,dividerView9,
            dividerView10,dividerView11,dividerView12,dividerView13,dividerView14,dividerView15,dividerView16,dividerView17,dividerView18,
            dividerView19,dividerView20,dividerView21,dividerView22,dividerView23,dividerView24,dividerView25,dividerView26,dividerView27,
            dividerView28,dividerView29,dividerView30,dividerView31,dividerView32,dividerView33,dividerView34,dividerView35,dividerView16_1,
            dividerView30_1,dividerView30_2,dividerView17_1,dividerView17_2,dividerView30_3;
    LinearLayout spareLayout,spareLayout2;
    TextView buyProAdText,missedCallManageText,missedCallSubText, dualSimText,displayContactText,speedDialSetupText,speedDialAppsText;
    TextView homeShortcutText,groupShortcutText;
    TextView keypadSoundText,blockIdText,blockIdSubtext,hideCallerIdServiceText,hideCallerIdServiceSubtext,hideCallerIdText;
    TextView hideCallerIdSubtext,childLockText,childLockSubtext;
    TextView betaFeatureText,betaFeatureOptionalText,outScreenBetaText,outScreenBetaSubtext,incomingBetaText,incomingBetaSubtext;
    TextView callReceiveText,callReceiveSubtext,quickBubbleText,quickBubbleSubtext,callRecordingText,callRecordingSubtext;
    TextView screenDelayText,screenDelaySubtext,fullScreenIdText,fullScreenIdSubtext,autoReplyText,autoReplySubtext;
    TextView privacyText,generalText,othersText,readmeText,rateUsText,moreAppText,settingText,effectText;
    TextView realCallerIdText,realCallerIdSubtext,themeText,aboutText,facebookSyncText;

    TextView csvLogExportText,businessDialerText,exportVcfText,businessDialerSubtext;
    LinearLayout speedDialLayout,screenDelayLayout,simManagementLayout,childLockLayout,effectLayout,appDialLayout,shortcutIconLayout,shortcutIconGroupLayout;
    LinearLayout rateUsLayout,moreAppLayout,notificationLayout,aboutLayout,facebookSyncLayout,csvLogExportLayout,exportVcfLayout,businessDialerLayout;
    LinearLayout themeLayout,sendSmsLayout,readmeLayout,buyProLayout;
    ImageView fullScreenIdButton,incomingScreenButton,callReceivedButton,displayContactsByButton,hideAllIdButton,hideIdButton;
    ImageView touchSoundButton,blockIdButton,quickBubbleButton,recordButton,outgoingScreenButton;
    /**
     * This fragment's own interstitial. It is separate from the activity's interstitialAd field,
     * which this code also shows and reloads. loadInterstitialAds creates a new one on every call,
     * and showAdAndReload expects it to be non-null.
     */
    private InterstitialAd interstitialAd;
    AdRequest interstitialAdRequest,bannerAdRequest;
    /**
     * Comes from skinHelper.getResources(). It is passed with every name lookup so that strings,
     * colors and drawables resolve against the current theme.
     */
    Resources skinResources;
    ThemeManager skinHelper;
    /**
     * These start values only matter before onCreateView runs, because it replaces each of them
     * with the stored preference, which uses the same default. callRecord is the only flag that
     * defaults to false.
     */
    boolean offOnFullscreenId = true,offOnOutgoing = true,offOnIncoming = true;
    boolean offOnCallReceived = true;
    boolean keypadSound = true ,hideAllId = true ,hideId = true, blockId = true, quickTool = true, callRecord = false;
    boolean displayByLastName = true;
    String pendingText = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * Runs when the settings tab becomes active. It hides the activity's animated hint, sets the
     * shared ActionFlags to mark settings as open and the dialpad as closed, gives each tab its
     * skinned background, and then loads ads. The whole body is inside one try. If the cast to
     * Starting_Activity fails, or any view is null, every later step is skipped without a trace,
     * including the ad loading.
     */
    void applyTabBackgrounds() {
        try {
            Starting_Activity activity = ((Starting_Activity) getActivity());
            // The animation is cleared before the view is hidden, so the hint does not keep
            // animating while it is gone.
            activity.animatedHint.setAnimation(null);
            activity.animatedHint.setVisibility(View.GONE);
            activity.hintBackground.setVisibility(View.GONE);
            ActionFlags.settingsOpened = true;
            ActionFlags.dialpadOpened = false;
            // The keypad, recents, favorites and contacts tabs get their plain drawables. Only the
            // settings tab gets the "voicemail_s" drawable.
            activity.keypadTab.setBackground(skinHelper.getDrawable("keypad", skinResources));
            activity.recentsTab.setBackground(skinHelper.getDrawable("recentcalls", skinResources));
            activity.favoritesTab.setBackground(skinHelper.getDrawable("favorites", skinResources));
            activity.contactsTab.setBackground(skinHelper.getDrawable("contacts", skinResources));
            activity.settingsTab.setBackground(skinHelper.getDrawable("voicemail_s", skinResources));
            // This is called last. Because of that, a failure in the tab styling above also stops
            // the ads from loading.
            loadInterstitialAds();
        } catch (Exception e) {
        }
    }
    /**
     * The steps run in this order. First the Heyzap interstitial is displayed. Then the activity's
     * AdMob interstitial is shown if it is ready, and is reloaded with a fresh request. After that
     * a new fragment-level interstitial is created and loaded, and finally the native banner is
     * loaded. Both AdMob interstitial requests name the fixed test device and the one read from
     * R.string.deviceid.
     */
    void loadInterstitialAds() {
        com.heyzap.sdk.ads.InterstitialAd.display(getActivity());
        // The activity's ad is shown only if isLoaded() is true, but it is reloaded either way. A
        // second call made while a load is still running starts another load.
        if (((Starting_Activity) getActivity()).interstitialAd.isLoaded()) {
            ((Starting_Activity) getActivity()).interstitialAd.show();
        }
        ((Starting_Activity) getActivity()).interstitialAdRequest =
                new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .addTestDevice(getResources().getString(R.string.deviceid)).build();
        ((Starting_Activity) getActivity()).interstitialAd.loadAd(((Starting_Activity) getActivity()).interstitialAdRequest);
        // A new InterstitialAd replaces the earlier one on every call. The ad unit id is read from
        // R.string.ad_settings_button_id.
        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(getResources().getString(R.string.ad_settings_button_id));
        interstitialAdRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice(getResources().getString(R.string.deviceid)).build();
        interstitialAd.loadAd(interstitialAdRequest);
        // The banner request has no test devices. mNativeExpressView is assigned in onCreateView,
        // so this line throws if the method runs before the view exists. When the call comes
        // through applyTabBackgrounds, that exception is swallowed there.
        bannerAdRequest = new AdRequest.Builder().build();
        mNativeExpressView.loadAd(bannerAdRequest);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the layout parameters declared on the root
        // element are not applied at this point.
        View rootView = inflater.inflate(R.layout.voicemail, null);
        mNativeExpressView = (NativeExpressAdView) rootView.findViewById(R.id.nativeAdView);
        // skinHelper and skinResources must be set before bindTextViews and before the toggle
        // images below, because every name lookup goes through them.
        skinHelper = new ThemeManager(getActivity());
        skinResources = skinHelper.getResources();
        // Each key is read with the same default that the matching field starts with. Preference
        // keys are case-sensitive, so the mixed spellings such as "quickTool" and "callRecord"
        // must stay exactly as written.
        settingsPrefs =getActivity().getSharedPreferences("settings",Context.MODE_PRIVATE);
        offOnFullscreenId = settingsPrefs.getBoolean("offonfullscreenid", true);
        offOnOutgoing = settingsPrefs.getBoolean("offonoutgoing", true);
        offOnIncoming = settingsPrefs.getBoolean("offonincoming", true);
        offOnCallReceived = settingsPrefs.getBoolean("offoncallreceived", true);
        hideAllId = settingsPrefs.getBoolean("hideallid", true);
        hideId = settingsPrefs.getBoolean("hideid", true);
        blockId = settingsPrefs.getBoolean("blockid", true);
        quickTool = settingsPrefs.getBoolean("quickTool", true);
        keypadSound = settingsPrefs.getBoolean("keypadsound", true);
        displayByLastName = settingsPrefs.getBoolean("display_by_lastname", true);
        callRecord = settingsPrefs.getBoolean("callRecord", false);
        // The values just read are written back, so every flag listed here is stored explicitly
        // from now on. "hideid" and "blockid" are not part of this write. "real_id_service" is set
        // to false every time the view is created, whatever it held before. commit() writes
        // synchronously on the calling thread.
        SharedPreferences.Editor editor = settingsPrefs.edit();
        editor.putBoolean("offonfullscreenid", offOnFullscreenId);
        editor.putBoolean("offonoutgoing", offOnOutgoing);
        editor.putBoolean("offonincoming", offOnIncoming);
        editor.putBoolean("offoncallreceived", offOnCallReceived);
        editor.putBoolean("hideallid", hideAllId);
        editor.putBoolean("keypadsound", keypadSound);
        editor.putBoolean("display_by_lastname", displayByLastName);
        editor.putBoolean("quickTool", quickTool);
        editor.putBoolean("callRecord", callRecord);
        editor.putBoolean("real_id_service", false);
        editor.commit();
        // Binds and styles the text views. It needs the skin helper, which was created above.
        bindTextViews(rootView);
        rateUsLayout = (LinearLayout) rootView.findViewById(R.id.rateus);
        rateUsLayout.setOnClickListener(new RateUsClickListener(this));
        moreAppLayout = (LinearLayout) rootView.findViewById(R.id.moreapp);
        moreAppLayout.setOnClickListener(new MoreAppClickListener(this));
        buyProLayout = (LinearLayout) rootView.findViewById(R.id.buypro);
        buyProLayout.setOnClickListener(new AntivirusStoreClickListener(this));
        notificationLayout = (LinearLayout) rootView.findViewById(R.id.notification);
        // The notification-access row only does something on API 18 and later, where notification
        // listener services exist. On older versions the row is hidden and gets no listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            notificationLayout.setOnClickListener(new NotificationAccessClickListener(this));
        } else {
            notificationLayout.setVisibility(View.GONE);
        }
        sendSmsLayout = (LinearLayout) rootView.findViewById(R.id.SetSMS_btn_sendSMS);
        sendSmsLayout.setOnClickListener(new SmsClickListener(this));
        readmeLayout = (LinearLayout) rootView.findViewById(R.id.readme);
        readmeLayout.setOnClickListener(new ReadmeClickListener(this));
        fullScreenIdButton = (ImageView) rootView.findViewById(R.id.fullscreenidbtn);
        // The field name and the view id do not match. The id is cb_incoming_call, but the field
        // holds the outgoing-screen toggle.
        outgoingScreenButton = (ImageView) rootView.findViewById(R.id.cb_incoming_call);
        incomingScreenButton = (ImageView) rootView.findViewById(R.id.offonbtn);
        callReceivedButton = (ImageView) rootView.findViewById(R.id.callreceivedbtn);
        hideAllIdButton = (ImageView) rootView.findViewById(R.id.hideallidbtn);
        touchSoundButton = (ImageView) rootView.findViewById(R.id.touchsoundbtn);
        displayContactsByButton = (ImageView) rootView.findViewById(R.id.display_contacts_by_btn);
        // Every toggle below follows this same pattern: choose the "button_on" or "button_off"
        // drawable from the stored flag, assign the flag its own value again, then attach the
        // listener. A flag that is true shows "button_on".
        if (offOnFullscreenId) {
            fullScreenIdButton.setImageDrawable(skinHelper.getDrawable("button_on",skinResources));
            offOnFullscreenId = true;
        } else {
            fullScreenIdButton.setImageDrawable(skinHelper.getDrawable("button_off",skinResources));
            offOnFullscreenId = false;
        }
        fullScreenIdButton.setOnClickListener(new FullscreenToggleClickListener(this));
        // This toggle is the reverse of the others. displayByLastName set to true shows
        // "button_off", and false shows "button_on". Keep this in mind when changing the click
        // listener.
        if (displayByLastName) {
            displayContactsByButton.setImageDrawable(skinHelper.getDrawable("button_off", skinResources));
            displayByLastName = true;
        } else {
            displayContactsByButton.setImageDrawable(skinHelper.getDrawable("button_on", skinResources));
            displayByLastName = false;
        }
        displayContactsByButton.setOnClickListener(new LastNameToggleClickListener(this));
        // outgoingScreenButton (cb_incoming_call) shows the outgoing screen setting, and its click
        // listener is OutgoingToggleClickListener.
        if (offOnOutgoing) {
            outgoingScreenButton.setImageDrawable(skinHelper.getDrawable("button_on",skinResources));
            offOnOutgoing = true;
        } else {
            outgoingScreenButton.setImageDrawable(skinHelper.getDrawable("button_off",skinResources));
            offOnOutgoing = false;
        }
        outgoingScreenButton.setOnClickListener(new OutgoingToggleClickListener(this));
        // incomingScreenButton shows the incoming screen setting, and its click listener is
        // IncomingScreenClickListener.
        if (offOnIncoming) {
            incomingScreenButton.setImageDrawable(skinHelper.getDrawable("button_on",skinResources));
            offOnIncoming = true;
        } else {
            incomingScreenButton.setImageDrawable(skinHelper.getDrawable("button_off",skinResources));
            offOnIncoming = false;
        }
        incomingScreenButton.setOnClickListener(new IncomingScreenClickListener(this));
        if (offOnCallReceived) {
            callReceivedButton.setImageDrawable(skinHelper.getDrawable("button_on", skinResources));
            offOnCallReceived = true;
        } else {
            callReceivedButton.setImageDrawable(skinHelper.getDrawable("button_off", skinResources));
            offOnCallReceived = false;
        }
        callReceivedButton.setOnClickListener(new CallReceivedClickListener(this));
        hideIdButton = (ImageView) rootView.findViewById(R.id.hideidbutton);
        // setImageResource sets the bundled drawable first, and setImageDrawable then replaces it
        // with the skinned one. Only the skinned image stays visible.
        if (hideId) {
            hideIdButton.setImageResource(R.drawable.button_on);
            hideIdButton.setImageDrawable(skinHelper.getDrawable("button_on", skinResources));
            hideId = true;
        } else {
            hideIdButton.setImageResource(R.drawable.button_off);
            hideIdButton.setImageDrawable(skinHelper.getDrawable("button_off", skinResources));
            hideId = false;
        }
        hideIdButton.setOnClickListener(new HideIdClickListener(this));
        quickBubbleButton = (ImageView) rootView.findViewById(R.id.quick_bubble_btn);
        if (quickTool) {
            quickBubbleButton.setImageDrawable(skinHelper.getDrawable("button_on",skinResources));
            quickTool = true;
        } else {
            quickBubbleButton.setImageDrawable(skinHelper.getDrawable("button_off",skinResources));
            quickTool = false;
        }
        quickBubbleButton.setOnClickListener(new QuickBubbleClickListener(this));
        recordButton = (ImageView) rootView.findViewById(R.id.record_btn);
        if (callRecord) {
            recordButton.setImageDrawable(skinHelper.getDrawable("button_on",skinResources));
            callRecord = true;
        } else {
            recordButton.setImageDrawable(skinHelper.getDrawable("button_off",skinResources));
            callRecord = false;
        }
        recordButton.setOnClickListener(new CallRecordClickListener(this));

        // The view id is spelled "blockidbutoon". It must match the layout exactly as written.
        blockIdButton = (ImageView) rootView.findViewById(R.id.blockidbutoon);
        if (blockId) {
            blockIdButton.setImageDrawable(skinHelper.getDrawable("button_on",skinResources));
            blockId = true;
        } else {
            blockIdButton.setImageDrawable(skinHelper.getDrawable("button_off",skinResources));
            blockId = false;
        }
        blockIdButton.setOnClickListener(new BlockIdClickListener(this));
        if (hideAllId) {
            hideAllIdButton.setImageDrawable(skinHelper.getDrawable("button_on", skinResources));
            hideAllId = true;
        } else {
            hideAllIdButton.setImageDrawable(skinHelper.getDrawable("button_off", skinResources));
            hideAllId = false;
        }
        hideAllIdButton.setOnClickListener(new HideAllIdClickListener(this));
        if (keypadSound) {
            touchSoundButton.setImageDrawable(skinHelper.getDrawable("button_on",skinResources));
            keypadSound = true;
        } else {
            touchSoundButton.setImageDrawable(skinHelper.getDrawable("button_off",skinResources));
            keypadSound = false;
        }
        touchSoundButton.setOnClickListener(new TouchSoundClickListener(this));
        // These rows have no stored state here. They only get click listeners, each constructed
        // with this fragment.
        speedDialLayout = (LinearLayout) rootView.findViewById(R.id.speedial);
        speedDialLayout.setOnClickListener(new SpeedDialClickListener(this));
        screenDelayLayout = (LinearLayout) rootView.findViewById(R.id.screendelay);
        screenDelayLayout.setOnClickListener(new ScreenDelayClickListener(this));
        childLockLayout = (LinearLayout) rootView.findViewById(R.id.childlock);
        childLockLayout.setOnClickListener(new ChildLockClickListener(this));
        themeLayout = (LinearLayout) rootView.findViewById(R.id.theme);
        themeLayout.setOnClickListener(new ThemeClickListener(this));
        simManagementLayout = (LinearLayout) rootView.findViewById(R.id.simmanagement);
        simManagementLayout.setOnClickListener(new SimManagementClickListener(this));
        effectLayout = (LinearLayout) rootView.findViewById(R.id.effect);
        effectLayout.setOnClickListener(new EffectClickListener(this));
        appDialLayout = (LinearLayout) rootView.findViewById(R.id.appdial);
        appDialLayout.setOnClickListener(new AppDialClickListener(this));

        shortcutIconLayout = (LinearLayout) rootView.findViewById(R.id.shortcut_icon);
        shortcutIconLayout.setOnClickListener(new IconCreateClickListener(this));
        shortcutIconGroupLayout = (LinearLayout) rootView.findViewById(R.id.shortcut_icon_group);
        shortcutIconGroupLayout.setOnClickListener(new IconCreateGroupClickListener(this));

        aboutLayout = (LinearLayout) rootView.findViewById(R.id.about_option);
        aboutLayout.setOnClickListener(new AboutClickListener(this));
        facebookSyncLayout = (LinearLayout) rootView.findViewById(R.id.facebook_sync);
        facebookSyncLayout.setOnClickListener(new FacebookLoginClickListener(this));
        csvLogExportLayout = (LinearLayout) rootView.findViewById(R.id.csv_log_export);
        csvLogExportLayout.setOnClickListener(new CallHistoryCsvClickListener(this));
        exportVcfLayout = (LinearLayout) rootView.findViewById(R.id.export_vcf);
        exportVcfLayout.setOnClickListener(new ContactVcfClickListener(this));
        businessDialerLayout= (LinearLayout) rootView.findViewById(R.id.businessDialer_layout);
        businessDialerLayout.setOnClickListener(new BusinessDialerClickListener(this));
        // The returned root is the inflated layout. All of the fields above now point into it
        // until releaseViews clears them.
        return rootView;
    }
    /**
     * Finds every label and heading under rootView, then styles them in groups. Section headings
     * get the "option_heading" background and the "option_color" text. Main labels use
     * "field_text_color", sub-texts use "hint_color_setting", and the title uses "title_color".
     * Divider views are painted last. Any id missing from the layout causes a NullPointerException
     * that passes straight out of onCreateView.
     */
    private void bindTextViews(View rootView){
        buyProAdText = (TextView)rootView.findViewById(R.id.buy_pro_ad);
        missedCallManageText = (TextView)rootView.findViewById(R.id.missed_call_manage_text);
        missedCallSubText = (TextView)rootView.findViewById(R.id.missed_call_sub_text);
        dualSimText = (TextView)rootView.findViewById(R.id.dual_sim_text);
        displayContactText =(TextView)rootView.findViewById(R.id.display_contact_text);
        speedDialSetupText = (TextView)rootView.findViewById(R.id.speed_dial_setup_text);
        speedDialAppsText = (TextView)rootView.findViewById(R.id.speen_dial_apps_text);
        homeShortcutText = (TextView)rootView.findViewById(R.id.home_shortcut_text);
        groupShortcutText = (TextView)rootView.findViewById(R.id.group_shortcut_text);
        effectText = (TextView)rootView.findViewById(R.id.effect_text);
        keypadSoundText = (TextView)rootView.findViewById(R.id.keypad_sound_text);
        blockIdText = (TextView)rootView.findViewById(R.id.block_id_text);
        hideCallerIdServiceText = (TextView)rootView.findViewById(R.id.hide_caller_id_service_text);
        hideCallerIdText = (TextView)rootView.findViewById(R.id.hide_caller_id_text);
        childLockText = (TextView)rootView.findViewById(R.id.child_lock_text);
        outScreenBetaText = (TextView)rootView.findViewById(R.id.out_screen_beta_text);
        incomingBetaText = (TextView)rootView.findViewById(R.id.incoming_beta_text);
        callReceiveText = (TextView)rootView.findViewById(R.id.call_receive_text);
        screenDelayText = (TextView)rootView.findViewById(R.id.screen_delay_text);
        fullScreenIdText = (TextView)rootView.findViewById(R.id.full_screen_id_text);
        autoReplyText = (TextView)rootView.findViewById(R.id.auto_reply_text);
        readmeText = (TextView)rootView.findViewById(R.id.readme_text);
        rateUsText = (TextView)rootView.findViewById(R.id.rateus_text);
        moreAppText = (TextView)rootView.findViewById(R.id.more_app_text);
        realCallerIdText = (TextView)rootView.findViewById(R.id.real_caller_id_text);
        aboutText = (TextView)rootView.findViewById(R.id.about_textview);
        facebookSyncText = (TextView)rootView.findViewById(R.id.facebook_sync_text);
        quickBubbleText = (TextView)rootView.findViewById(R.id.quick_bubble_text);
        callRecordingText = (TextView)rootView.findViewById(R.id.call_recording_text);
        blockIdSubtext = (TextView)rootView.findViewById(R.id.block_id_subtext);
        hideCallerIdServiceSubtext = (TextView)rootView.findViewById(R.id.hide_caller_id_service_subtext);
        hideCallerIdSubtext = (TextView)rootView.findViewById(R.id.hide_caller_id_subtext);
        childLockSubtext = (TextView)rootView.findViewById(R.id.child_lock_subtext);
        outScreenBetaSubtext = (TextView)rootView.findViewById(R.id.out_screen_beta_subtext);
        incomingBetaSubtext = (TextView)rootView.findViewById(R.id.incoming_beta_subtext);
        callReceiveSubtext = (TextView)rootView.findViewById(R.id.call_receive_subtext);
        screenDelaySubtext = (TextView)rootView.findViewById(R.id.screen_delay_subtext);
        fullScreenIdSubtext = (TextView)rootView.findViewById(R.id.full_screen_id_subtext);
        autoReplySubtext = (TextView)rootView.findViewById(R.id.auto_reply_subtext);
        realCallerIdSubtext = (TextView)rootView.findViewById(R.id.real_caller_id_subtext);
        themeText = (TextView)rootView.findViewById(R.id.theme_text);
        quickBubbleSubtext = (TextView)rootView.findViewById(R.id.quick_bubble_subtext);
        callRecordingSubtext = (TextView)rootView.findViewById(R.id.call_recording_subtext);
        csvLogExportText = (TextView)rootView.findViewById(R.id.csv_log_export_text);
        exportVcfText = (TextView)rootView.findViewById(R.id.export_vcf_text);
        businessDialerText = (TextView)rootView.findViewById(R.id.businessDialerText);
        businessDialerSubtext = (TextView)rootView.findViewById(R.id.businessDialerSubtext);
        othersText = (TextView)rootView.findViewById(R.id.others_text);
        betaFeatureText = (TextView)rootView.findViewById(R.id.beta_feature_text);
        betaFeatureOptionalText = (TextView)rootView.findViewById(R.id.beta_feature_optional_text);
        privacyText = (TextView)rootView.findViewById(R.id.privacy_text);
        generalText = (TextView)rootView.findViewById(R.id.general_text);
        extraLayout = (LinearLayout)rootView.findViewById(R.id.extra_layout);
        settingText = (TextView)rootView.findViewById(R.id.setting_text);
        // extraLayout is a layout, not a heading label, but it gets the same "option_heading"
        // background as the five section headings.
        othersText.setBackgroundColor(skinHelper.getColor("option_heading", skinResources));
        betaFeatureText.setBackgroundColor(skinHelper.getColor("option_heading", skinResources));
        betaFeatureOptionalText.setBackgroundColor(skinHelper.getColor("option_heading", skinResources));
        privacyText.setBackgroundColor(skinHelper.getColor("option_heading", skinResources));
        generalText.setBackgroundColor(skinHelper.getColor("option_heading", skinResources));
        extraLayout.setBackgroundColor(skinHelper.getColor("option_heading", skinResources));

        buyProAdText.setText(skinHelper.getString("buypro", skinResources));
        // From API 23 (M) on, the missed-call row uses the "_m" string variants and starts out
        // red. onResume then sets the final color depending on whether notification access is
        // granted. Below API 23 the row uses the normal strings and the field text color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            missedCallManageText.setText(skinHelper.getString("notionoff_m", skinResources));
            missedCallSubText.setText(skinHelper.getString("noti_subtext_m", skinResources));
            missedCallManageText.setTextColor(Color.RED);
            missedCallSubText.setTextColor(Color.RED);
        } else {
            missedCallManageText.setText(skinHelper.getString("notionoff", skinResources));
            missedCallSubText.setText(skinHelper.getString("noti_subtext", skinResources));
            missedCallManageText.setTextColor(skinHelper.getColor("field_text_color", skinResources));
            missedCallSubText.setTextColor(skinHelper.getColor("field_text_color", skinResources));
        }
        dualSimText.setText(skinHelper.getString("simmanagement", skinResources));
        speedDialSetupText.setText(skinHelper.getString("speeddial", skinResources));
        effectText.setText(skinHelper.getString("effect_string", skinResources));
        keypadSoundText.setText(skinHelper.getString("touchsound", skinResources));
        blockIdText.setText(skinHelper.getString("onoffblockid", skinResources));
        blockIdSubtext.setText(skinHelper.getString("block_subtext", skinResources));
        hideCallerIdServiceText.setText(skinHelper.getString("onoffhideid", skinResources));
        hideCallerIdServiceSubtext.setText(skinHelper.getString("hide_service_subtext", skinResources));
        hideCallerIdText.setText(skinHelper.getString("onoffhideallid", skinResources));
        hideCallerIdSubtext.setText(skinHelper.getString("hide_all_subtext", skinResources));
        childLockText.setText(skinHelper.getString("childlockonoff", skinResources));
        childLockSubtext.setText(skinHelper.getString("outgoinglock", skinResources));
        outScreenBetaText.setText(skinHelper.getString("onoffoutgoing", skinResources));
        outScreenBetaSubtext.setText(skinHelper.getString("outgoing_subtext_", skinResources));
        incomingBetaText.setText(skinHelper.getString("onoffincoming", skinResources));
        // The incoming and call-received sub-texts reuse the "outgoing_subtext_" string, so all
        // three rows show the same text.
        incomingBetaSubtext.setText(skinHelper.getString("outgoing_subtext_", skinResources));
        callReceiveText.setText(skinHelper.getString("onoffcallreceived", skinResources));
        callReceiveSubtext.setText(skinHelper.getString("outgoing_subtext_", skinResources));
        screenDelayText.setText(skinHelper.getString("screendelay", skinResources));
        screenDelaySubtext.setText(skinHelper.getString("delay_subtext", skinResources));
        fullScreenIdText.setText(skinHelper.getString("onofffullscreenid", skinResources));
        fullScreenIdSubtext.setText(skinHelper.getString("full_screen_photo_id_subtext", skinResources));
        autoReplySubtext.setText(skinHelper.getString("auto_reply_subtext", skinResources));
        readmeText.setText(skinHelper.getString("readme", skinResources));
        settingText.setText(skinHelper.getString("setting_text", skinResources));
        generalText.setText(skinHelper.getString("general_option_setting", skinResources));
        displayContactText.setText(skinHelper.getString("display_contact_by_text", skinResources));
        speedDialAppsText.setText(skinHelper.getString("speed_dial_app_text", skinResources));
        homeShortcutText.setText(skinHelper.getString("homescreen_shortcut_text", skinResources));
        groupShortcutText.setText(skinHelper.getString("group_shortcut_text", skinResources));
        privacyText.setText(skinHelper.getString("privacy_option_setting", skinResources));
        betaFeatureText.setText(skinHelper.getString("beta_feature_text", skinResources));
        betaFeatureOptionalText.setText(skinHelper.getString("beta_feature_option_text", skinResources));
        autoReplyText.setText(skinHelper.getString("auto_reply_text", skinResources));
        othersText.setText(skinHelper.getString("others_option_text", skinResources));
        rateUsText.setText(skinHelper.getString("rate_us_text", skinResources));
        moreAppText.setText(skinHelper.getString("more_app_text", skinResources));
        realCallerIdText.setText(skinHelper.getString("real_caller_id_text", skinResources));
        realCallerIdSubtext.setText(skinHelper.getString("real_caller_id_subtext", skinResources));
        themeText.setText(skinHelper.getString("theme_text", skinResources));
        aboutText.setText(skinHelper.getString("about_us", skinResources));
        facebookSyncText.setText(skinHelper.getString("fb_sync_login", skinResources));
        quickBubbleText.setText(skinHelper.getString("quick_tool_text", skinResources));
        quickBubbleSubtext.setText(skinHelper.getString("quick_tool_subtext", skinResources));
        callRecordingSubtext.setText(skinHelper.getString("call_record_subtext", skinResources));
        callRecordingText.setText(skinHelper.getString("call_record_text", skinResources));
        csvLogExportText.setText(skinHelper.getString("export_csv", skinResources));
        exportVcfText.setText(skinHelper.getString("export_vcf", skinResources));
        businessDialerText.setText(skinHelper.getString("business_dialer_text", skinResources));
        businessDialerSubtext.setText(skinHelper.getString("business_dialer_subtext", skinResources));

        // The missed-call texts are not in this group, because their color was already chosen by
        // API level above.
        buyProAdText.setTextColor(skinHelper.getColor("field_text_color", skinResources));
        dualSimText.setTextColor(skinHelper.getColor("field_text_color", skinResources));
        displayContactText.setTextColor(skinHelper.getColor("field_text_color", skinResources));
        speedDialSetupText.setTextColor(skinHelper.getColor("field_text_color", skinResources));
        speedDialAppsText.setTextColor(skinHelper.getColor("field_text_color",skinResources));
        homeShortcutText.setTextColor(skinHelper.getColor("field_text_color",skinResources));
        groupShortcutText.setTextColor(skinHelper.getColor("field_text_color",skinResources));
        effectText.setTextColor(skinHelper.getColor("field_text_color", skinResources));
        keypadSoundText.setTextColor(skinHelper.getColor("field_text_color", skinResources));
        blockIdText.setTextColor(skinHelper.getColor("field_text_color", skinResources));
        hideCallerIdServiceText.setTextColor(skinHelper.getColor("field_text_color", skinResources));
        hideCallerIdText.setTextColor(skinHelper.getColor("field_text_color", skinResources));
        childLockText.setTextColor(skinHelper.getColor("field_text_color", skinResources));
        betaFeatureOptionalText.setTextColor(skinHelper.getColor("field_text_color", skinResources));
        outScreenBetaText.setTextColor(skinHelper.getColor("field_text_color", skinResources));
        incomingBetaText.setTextColor(skinHelper.getColor("field_text_color", skinResources));
        callReceiveText.setTextColor(skinHelper.getColor("field_text_color", skinResources));
        screenDelayText.setTextColor(skinHelper.getColor("field_text_color", skinResources));
        fullScreenIdText.setTextColor(skinHelper.getColor("field_text_color", skinResources));
        autoReplyText.setTextColor(skinHelper.getColor("field_text_color", skinResources));
        readmeText.setTextColor(skinHelper.getColor("field_text_color", skinResources));
        rateUsText.setTextColor(skinHelper.getColor("field_text_color", skinResources));
        moreAppText.setTextColor(skinHelper.getColor("field_text_color", skinResources));
        realCallerIdText.setTextColor(skinHelper.getColor("field_text_color", skinResources));
        themeText.setTextColor(skinHelper.getColor("field_text_color", skinResources));
        aboutText.setTextColor(skinHelper.getColor("field_text_color", skinResources));
        facebookSyncText.setTextColor(skinHelper.getColor("field_text_color", skinResources));
        quickBubbleText.setTextColor(skinHelper.getColor("field_text_color", skinResources));
        callRecordingText.setTextColor(skinHelper.getColor("field_text_color", skinResources));
        csvLogExportText.setTextColor(skinHelper.getColor("field_text_color", skinResources));
        exportVcfText.setTextColor(skinHelper.getColor("field_text_color", skinResources));
        businessDialerText.setTextColor(skinHelper.getColor("field_text_color", skinResources));

        // Only sub-text views are in this group. The hint color sets them apart from the main
        // labels above.
        blockIdSubtext.setTextColor(skinHelper.getColor("hint_color_setting", skinResources));
        hideCallerIdServiceSubtext.setTextColor(skinHelper.getColor("hint_color_setting", skinResources));
        hideCallerIdSubtext.setTextColor(skinHelper.getColor("hint_color_setting", skinResources));
        childLockSubtext.setTextColor(skinHelper.getColor("hint_color_setting", skinResources));
        outScreenBetaSubtext.setTextColor(skinHelper.getColor("hint_color_setting", skinResources));
        incomingBetaSubtext.setTextColor(skinHelper.getColor("hint_color_setting", skinResources));
        callReceiveSubtext.setTextColor(skinHelper.getColor("hint_color_setting", skinResources));
        screenDelaySubtext.setTextColor(skinHelper.getColor("hint_color_setting", skinResources));
        fullScreenIdSubtext.setTextColor(skinHelper.getColor("hint_color_setting", skinResources));
        autoReplySubtext.setTextColor(skinHelper.getColor("hint_color_setting", skinResources));
        realCallerIdSubtext.setTextColor(skinHelper.getColor("hint_color_setting", skinResources));
        quickBubbleSubtext.setTextColor(skinHelper.getColor("hint_color_setting", skinResources));
        callRecordingSubtext.setTextColor(skinHelper.getColor("hint_color_setting", skinResources));
        businessDialerSubtext.setTextColor(skinHelper.getColor("hint_color_setting", skinResources));

        othersText.setTextColor(skinHelper.getColor("option_color", skinResources));
        betaFeatureText.setTextColor(skinHelper.getColor("option_color", skinResources));
        privacyText.setTextColor(skinHelper.getColor("option_color", skinResources));
        generalText.setTextColor(skinHelper.getColor("option_color", skinResources));
        // The title gets "title_color" and does not share a color with the section headings.
        settingText.setTextColor(skinHelper.getColor("title_color", skinResources));

        // Each call looks up one divider id and paints it "divider_color". The ids are view1 to
        // view35 plus six suffixed ones, 41 calls in total.
        setDividerColor(rootView,dividerView1,R.id.view1);
        setDividerColor(rootView,dividerView2,R.id.view2);
        setDividerColor(rootView,dividerView3,R.id.view3);
        setDividerColor(rootView,dividerView4,R.id.view4);
        setDividerColor(rootView,dividerView5,R.id.view5);
        setDividerColor(rootView,dividerView6,R.id.view6);
        setDividerColor(rootView,dividerView7,R.id.view7);
        setDividerColor(rootView,dividerView8,R.id.view8);
        setDividerColor(rootView,dividerView9,R.id.view9);
        setDividerColor(rootView,dividerView10,R.id.view10);
        setDividerColor(rootView,dividerView11,R.id.view11);
        setDividerColor(rootView,dividerView12,R.id.view12);
        setDividerColor(rootView,dividerView13,R.id.view13);
        setDividerColor(rootView,dividerView14,R.id.view14);
        setDividerColor(rootView,dividerView15,R.id.view15);
        setDividerColor(rootView,dividerView16,R.id.view16);
        setDividerColor(rootView,dividerView17,R.id.view17);
        setDividerColor(rootView,dividerView18,R.id.view18);
        setDividerColor(rootView,dividerView19,R.id.view19);
        setDividerColor(rootView,dividerView20,R.id.view20);
        setDividerColor(rootView,dividerView21,R.id.view21);
        setDividerColor(rootView,dividerView22,R.id.view22);
        setDividerColor(rootView,dividerView23,R.id.view23);
        setDividerColor(rootView,dividerView24,R.id.view24);
        setDividerColor(rootView,dividerView25,R.id.view25);
        setDividerColor(rootView,dividerView26,R.id.view26);
        setDividerColor(rootView,dividerView27,R.id.view27);
        setDividerColor(rootView,dividerView28,R.id.view28);
        setDividerColor(rootView,dividerView29,R.id.view29);
        setDividerColor(rootView,dividerView30,R.id.view30);
        setDividerColor(rootView,dividerView31,R.id.view31);
        setDividerColor(rootView,dividerView32,R.id.view32);
        setDividerColor(rootView,dividerView33,R.id.view33);
        setDividerColor(rootView,dividerView34,R.id.view34);
        setDividerColor(rootView,dividerView35,R.id.view35);
        setDividerColor(rootView,dividerView16_1,R.id.view16_1);
        setDividerColor(rootView,dividerView30_1,R.id.view30_1);
        setDividerColor(rootView,dividerView30_2,R.id.view30_2);
        setDividerColor(rootView,dividerView17_1,R.id.view17_1);
        setDividerColor(rootView,dividerView17_2,R.id.view17_2);
        setDividerColor(rootView,dividerView30_3,R.id.view30_3);
    }
    /**
     * Looks up the view with id dividerId under rootView and paints it with the skin's
     * "divider_color". An id that is missing from the layout throws here.
     */
    public void setDividerColor(View rootView, View dividerView, int dividerId){
        // This assignment changes only the parameter. The caller's field keeps its old value, and
        // the painted view is reached only through rootView.
        dividerView = rootView.findViewById(dividerId);
        dividerView.setBackgroundColor(skinHelper.getColor("divider_color", skinResources));
    }
    /**
     * Empty. Calling it has no effect.
     */
    final void noOp() {}
    /**
     * Tries the fragment's own interstitial first and falls back to the activity's one if it is
     * not ready. Then it reloads only the fragment's ad. It expects interstitialAd to be non-null,
     * which means loadInterstitialAds must have run first, and the activity must be a
     * Starting_Activity. Nothing here catches exceptions, so those failures reach the caller.
     */
    final void showAdAndReload() {
        // The Heyzap interstitial is displayed on every call, before either AdMob interstitial is
        // checked.
        com.heyzap.sdk.ads.InterstitialAd.display(getActivity());
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        else if (((Starting_Activity) getActivity()).interstitialAd.isLoaded()) {
            ((Starting_Activity) getActivity()).interstitialAd.show();
        }
        // The activity's interstitial is shown here but not reloaded. Only the fragment's own ad
        // gets the new request.
        interstitialAdRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice(getResources().getString(R.string.deviceid)).build();
        interstitialAd.loadAd(interstitialAdRequest);
    }
    /**
     * Returns true only when there is an active network that is connecting or connected,
     * available, and connected. A null active network returns false before the other checks run.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null &&
                activeNetworkInfo.isConnectedOrConnecting() &&
                connectivityManager.getActiveNetworkInfo().isAvailable() &&
                connectivityManager.getActiveNetworkInfo().isConnected();
    }

    /**
     * Refreshes the missed-call row color each time the fragment resumes, for example after the
     * user comes back from the system notification-access screen. The row turns red when access is
     * missing and uses the field text color when it is granted. Any exception is swallowed,
     * including the one thrown once releaseViews has cleared the views or the skin helper.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Access counts as granted when this app's package name is among the enabled
                // notification-listener packages. The check only runs on API 23 and later, which
                // matches the red-text setup in bindTextViews.
                if (NotificationManagerCompat.getEnabledListenerPackages(getActivity().getApplicationContext()).
                        contains(getActivity().getApplication().getPackageName())) {
                    missedCallManageText.setTextColor(skinHelper.getColor("field_text_color", skinResources));
                    missedCallSubText.setTextColor(skinHelper.getColor("field_text_color", skinResources));

                } else {
                    missedCallManageText.setTextColor(Color.RED);
                    missedCallSubText.setTextColor(Color.RED);
                }
            }
        }catch(Exception e){

        }
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onStart() {
        super.onStart();
    }
    /**
     * When the fragment is being removed, it also commits its own removal with
     * commitAllowingStateLoss. That call does not throw if state was already saved, and any
     * exception from it is only logged.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (isRemoving()) {
            try {
                getActivity().getSupportFragmentManager().beginTransaction().remove(SettingsFragment.this)
                        .commitAllowingStateLoss();
            } catch (Exception e) {
                Log.d("_!onDestroyView dialpad", " = " + e.getMessage());
            }
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    /**
     * The views are released before super.onDestroy(). releaseViews relies on the fields that
     * onCreateView set.
     */
    @Override
    public void onDestroy() {
        releaseViews();
        super.onDestroy();
    }
    /**
     * Detaches images and backgrounds, destroys the native ad, clears texts and sets the fields to
     * null so the destroyed views and skin objects are no longer held. Everything runs in one try.
     * The first exception, for example a null field when onCreateView never ran, skips all later
     * steps; the exception is logged and its stack trace printed.
     */
    public void releaseViews() {
        try {
            // setImageBitmap(null) and setImageDrawable(null) both leave the ImageView with no
            // drawable, so it stops holding the skinned image.
            outgoingScreenButton.setImageBitmap(null);
            incomingScreenButton.setImageBitmap(null);
            callReceivedButton.setImageBitmap(null);
            displayContactsByButton.setImageDrawable(null);
            recordButton.setImageDrawable(null);

            bannerAdRequest = null;
            interstitialAdRequest = null;
            // Child views are removed before destroy(). The field is then set to null, so any
            // later ad loading through this fragment fails.
            mNativeExpressView.removeAllViews();
            mNativeExpressView.destroy();
            mNativeExpressView = null;
            interstitialAd = null;
            touchSoundButton.setImageBitmap(null);
            hideAllIdButton.setImageBitmap(null);
            hideIdButton.setImageBitmap(null);
            blockIdButton.setImageBitmap(null);
            quickBubbleButton.setImageBitmap(null);
            fullScreenIdButton.setImageBitmap(null);
            speedDialLayout.setBackground(null);
            screenDelayLayout.setBackground(null);
            simManagementLayout.setBackground(null);
            childLockLayout.setBackground(null);
            effectLayout.setBackground(null);
            appDialLayout.setBackground(null);
            shortcutIconLayout.setBackground(null);
            shortcutIconGroupLayout.setBackground(null);
            notificationLayout.setBackground(null);
            themeLayout.setBackground(null);
            aboutLayout.setBackground(null);
            facebookSyncLayout.setBackground(null);
            sendSmsLayout.setBackground(null);
            readmeLayout.setBackground(null);
            rateUsLayout.setBackground(null);
            moreAppLayout.setBackground(null);

            csvLogExportLayout.setBackground(null);
            exportVcfLayout.setBackground(null);
            extraLayout.setBackground(null);
            businessDialerLayout.setBackground(null);

            buyProLayout.setBackground(null);
            // Called after the layout backgrounds are cleared and before the layout fields are set
            // to null. Any exception inside it is swallowed there and does not reach this try.
            clearTexts();
            spareLayout2 = null;
            speedDialLayout = null;
            notificationLayout = null;
            screenDelayLayout = null;
            simManagementLayout = null;
            childLockLayout = null;
            effectLayout = null;
            appDialLayout = null;
            shortcutIconLayout = null;
            shortcutIconGroupLayout = null;
            spareLayout = null;
            themeLayout = null;
            aboutLayout = null;
            facebookSyncLayout = null;
            sendSmsLayout = null;
            readmeLayout = null;
            rateUsLayout = null;
            extraLayout = null;
            csvLogExportLayout = null;
            exportVcfLayout = null;
            moreAppLayout = null;
            buyProLayout = null;
            businessDialerLayout = null;

            // The theme helper is released only after every skin-based step is done. After this,
            // skin lookups such as the ones in onResume can no longer use it.
            skinHelper.release();
            skinHelper = null;
            skinResources = null;
            quickBubbleButton = null;
            blockIdButton = null;
            hideIdButton = null;
            hideAllIdButton = null;
            touchSoundButton = null;
        } catch (Exception e) {
            Log.d("_!Error setting", " = " + e.getMessage());
            e.printStackTrace();
        }
    }
    /**
     * Clears the text of every bound label and sub-text, then clears each divider's background and
     * drops its field, then drops the text view fields. Any exception is swallowed without
     * logging, so a failure partway through leaves the remaining text views and divider fields as
     * they were.
     */
    void clearTexts() {
        try {
            // buyProAdText is not in this list. Its text is kept, and only its field is set to
            // null at the end.
            dualSimText.setText(null);
            speedDialSetupText.setText(null);
            effectText.setText(null);
            keypadSoundText.setText(null);
            blockIdText.setText(null);
            blockIdSubtext.setText(null);
            hideCallerIdServiceText.setText(null);
            hideCallerIdServiceSubtext.setText(null);
            hideCallerIdText.setText(null);
            hideCallerIdSubtext.setText(null);
            childLockText.setText(null);
            childLockSubtext.setText(null);
            outScreenBetaText.setText(null);
            outScreenBetaSubtext.setText(null);
            incomingBetaText.setText(null);
            incomingBetaSubtext.setText(null);
            callReceiveText.setText(null);
            callReceiveSubtext.setText(null);
            screenDelayText.setText(null);
            screenDelaySubtext.setText(null);
            fullScreenIdText.setText(null);
            fullScreenIdSubtext.setText(null);
            autoReplySubtext.setText(null);
            readmeText.setText(null);
            settingText.setText(null);
            generalText.setText(null);
            displayContactText.setText(null);
            speedDialAppsText.setText(null);
            homeShortcutText.setText(null);
            groupShortcutText.setText(null);
            privacyText.setText(null);
            betaFeatureText.setText(null);
            betaFeatureOptionalText.setText(null);
            autoReplyText.setText(null);
            othersText.setText(null);
            rateUsText.setText(null);
            moreAppText.setText(null);
            realCallerIdText.setText(null);
            realCallerIdSubtext.setText(null);
            themeText.setText(null);
            aboutText.setText(null);
            facebookSyncText.setText(null);
            quickBubbleText.setText(null);
            quickBubbleSubtext.setText(null);
            callRecordingSubtext.setText(null);
            csvLogExportText.setText(null);
            exportVcfText.setText(null);
            callRecordingText.setText(null);
            businessDialerText.setText(null);
            businessDialerSubtext.setText(null);

            // Each divider is cleared and its field set to null in the same step, so these steps
            // depend on the divider fields not being null.
            dividerView1.setBackground(null);
            dividerView1 = null;
            dividerView2.setBackground(null);
            dividerView2 = null;
            dividerView3.setBackground(null);
            dividerView3 = null;
            dividerView4.setBackground(null);
            dividerView4 = null;
            dividerView5.setBackground(null);
            dividerView5 = null;
            dividerView6.setBackground(null);
            dividerView6 = null;
            dividerView7.setBackground(null);
            dividerView7 = null;
            dividerView8.setBackground(null);
            dividerView8 = null;
            dividerView9.setBackground(null);
            dividerView9 = null;
            dividerView10.setBackground(null);
            dividerView10 = null;
            dividerView11.setBackground(null);
            dividerView11 = null;
            dividerView12.setBackground(null);
            dividerView12 = null;
            dividerView13.setBackground(null);
            dividerView13 = null;
            dividerView14.setBackground(null);
            dividerView14 = null;
            dividerView15.setBackground(null);
            dividerView15 = null;
            dividerView16.setBackground(null);
            dividerView16 = null;
            dividerView17.setBackground(null);
            dividerView17 = null;
            dividerView18.setBackground(null);
            dividerView18 = null;
            dividerView19.setBackground(null);
            dividerView19 = null;
            dividerView20.setBackground(null);
            dividerView20 = null;
            dividerView21.setBackground(null);
            dividerView21 = null;
            dividerView22.setBackground(null);
            dividerView22 = null;
            dividerView23.setBackground(null);
            dividerView23 = null;
            dividerView24.setBackground(null);
            dividerView24  = null;
            dividerView25.setBackground(null);
            dividerView25 = null;
            dividerView26.setBackground(null);
            dividerView26 = null;
            dividerView27.setBackground(null);
            dividerView27 = null;
            dividerView28.setBackground(null);
            dividerView28 = null;
            dividerView29.setBackground(null);
            dividerView29 = null;
            dividerView30.setBackground(null);
            dividerView30 = null;
            dividerView31.setBackground(null);
            dividerView31 = null;
            dividerView32.setBackground(null);
            dividerView32 = null;
            dividerView33.setBackground(null);
            dividerView33 = null;
            dividerView34.setBackground(null);
            dividerView34 = null;
            dividerView35.setBackground(null);
            dividerView35 = null;
            dividerView16_1.setBackground(null);
            dividerView16_1 = null;
            dividerView30_1.setBackground(null);
            dividerView30_1 = null;
            dividerView30_2.setBackground(null);
            dividerView30_2 = null;
            dividerView17_1.setBackground(null);
            dividerView17_1 = null;
            dividerView17_2.setBackground(null);
            dividerView17_2 = null;
            dividerView30_3.setBackground(null);
            dividerView30_3 = null;

            // Only the field references are dropped here. The text views themselves stay in the
            // view tree until the tree is discarded.
            dualSimText = null;
            speedDialSetupText = null;
            effectText = null;
            keypadSoundText = null;
            blockIdText = null;
            blockIdSubtext = null;
            hideCallerIdServiceText = null;
            hideCallerIdServiceSubtext = null;
            hideCallerIdText = null;
            hideCallerIdSubtext = null;
            childLockText = null;
            childLockSubtext = null;
            outScreenBetaText = null;
            outScreenBetaSubtext = null;
            incomingBetaText = null;
            incomingBetaSubtext = null;
            callReceiveText = null;
            callReceiveSubtext = null;
            screenDelayText = null;
            screenDelaySubtext = null;
            fullScreenIdText = null;
            fullScreenIdSubtext = null;
            autoReplySubtext = null;
            readmeText = null;
            settingText = null;
            generalText = null;
            displayContactText = null;
            speedDialAppsText = null;
            homeShortcutText = null;
            groupShortcutText = null;
            privacyText = null;
            betaFeatureText = null;
            betaFeatureOptionalText  = null;
            autoReplyText = null;
            othersText = null;
            rateUsText = null;
            moreAppText = null;
            realCallerIdText = null;
            realCallerIdSubtext = null;
            themeText = null;
            aboutText = null;
            businessDialerText = null;
            businessDialerSubtext = null;
            facebookSyncText = null;
            quickBubbleText = null;
            quickBubbleSubtext = null;
            csvLogExportText = null;
            exportVcfText = null;
            callRecordingSubtext = null;
            callRecordingText = null;
            buyProAdText = null;
        } catch (Exception e) {

        }
    }
    /**
     * Returns exactly what Fragment.getContext() returns and adds nothing.
     */
    @Override
    public Context getContext() {
        return super.getContext();
    }
}
