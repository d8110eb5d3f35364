/*
 * Shows one contact's details screen and builds most of its rows at run time from the contacts
 * provider. The contact uri is read from the arguments or the saved state, and onCreate opens the
 * contact and postal-address cursors. onCreateView themes every view through ThemeManager, then
 * loads numbers, email, birthday, company, ringtone, address and groups into addNumbersLayout and
 * the group labels. The order inside onCreateView matters: themeHelper must exist before
 * setupToolbar, and setupToolbar must run before loadPhoneNumbers, which sets the toolbar title.
 * Click handling is handed to listener classes that get this fragment and call its package-visible
 * fields and methods, such as dialNumber, setReminder and createHomeShortcut. Reminders, block and
 * hide flags, default favorite numbers and SIM choices are kept in SharedPreferences files.
 */
package call.love.pink.id.caller.screen;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.PhoneLookup;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.PhoneNumberUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amulyakhare.textdrawable.TextDrawable;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;

import call.love.pink.id.caller.screen.util.ContactNameLookup;

/**
 * Most view fields are filled in onCreateView or setupToolbar, and listener classes outside this
 * file read several of them, so a field that has no use here may still be in use.
 */
public class ContactDetailFragment extends Fragment {

    public ImageView contactImage;
    Toolbar toolbar;
    CollapsingToolbarLayout collapsingToolbar;
    ImageButton whatsappCallButton;
    ImageButton skypeMessageButton;
    ImageButton hikeMessageButton;
    ImageButton viberMessageButton;
    private TextView editContactText;

    ImageView backArrow;
    SharedPreferences facebookPrefs;
    private String contactName;
    String contactId;
    LinearLayout backgroundLayout;
    Uri contactUri;
    Cursor contactCursor;
    Cursor postalAddressCursor;
    LinearLayout groupLinearLayout;
    private LinearLayout detailsLayout;
    View divider1;
    View divider2;
    View divider3;
    View divider4;
    View divider5;
    View divider6;
    View divider7;
    View divider8;
    View divider9;
    View divider9Alt;
    View divider6Alt;
    View divider10;
    View divider1Alt;
    View noteDivider;
    View callRecordingsDivider;
    private TextView emptyView;

    TextView groupLabelText;
    TextView groupValueText;
    TextView emailText;
    private TextView emailTypeText;

    View recentView;
    LinearLayout callHistoryLayout;
    LinearLayout addGroupLayout;
    private LinearLayout backButtonLayout;
    private TextView callDateText;
    private TextView callTimeText;
    private TextView callTypeText;
    private TextView callDurationText;

    TextView addFavoriteText;
    private TextView deleteContactText;
    private TextView createShortcutText;
    private TextView backLabelText;
    private TextView shareVcardText;
    TextView blockContactText;
    TextView hideContactText;
    private TextView callLogReportText;
    private TextView syncPhotoText;
    TextView reminderText;
    TextView noteText;
    TextView callRecordingsText;
    View callDetailSeparator;

    LinearLayout addNumbersLayout;
    LinearLayout callDetailLayout;
    LinearLayout callDetailsLayout;
    LinearLayout appBackgroundLayout;
    private final String logTag = "ContactDetailFragment";
    String phoneNumber;
    String addressText = null;
    String companyName = null;
    private TextView groupText;

    /**
     * Distinct phone numbers with separators stripped, in the order the provider returned them;
     * phoneTypes holds the matching type label at each position.
     */
    ArrayList phoneNumbers;
    /**
     * Built from selectedNumbers, so its order follows the HashSet's iteration and may differ from
     * phoneNumbers; the number picker and reminder dialogs list numbers in this order.
     */
    ArrayList displayNumbers;
    private ArrayList phoneTypes;
    /**
     * A set copy of phoneNumbers, made right after loadPhoneNumbers, that is used to build
     * displayNumbers.
     */
    HashSet selectedNumbers;
    int defaultSlotIndex = 0;
    int lastSelectedIndex = 0;

    String nameToDelete;
    String unusedText;
    int dividerColor;

    SharedPreferences settingsPrefs;
    private InterstitialAd interstitialAd;
    /**
     * Titles of all contact groups except empty titles and "My Contacts"; groupIndexes points into
     * this list by position.
     */
    ArrayList groupNames;
    /**
     * For each of this contact's groups other than "My Contacts", its position in groupNames, or
     * -1 from indexOf when the title is not in that list.
     */
    ArrayList groupIndexes;
    TextView reminderTimeText;
    private final String geoUriPrefix = "geo:0,0?q=";

    private BufferedInputStream photoStream;
    private boolean hasTwoPanes;

    // Values for the reminder alarm.
    int reminderYear;
    /**
     * Passed straight to Calendar.set in setReminder, so the month is zero-based as Calendar
     * expects (0 is January).
     */
    int reminderMonth;
    int reminderDay;
    int reminderMinute;
    int reminderHour;
    private String email = null;
    /**
     * Defaults only; dialNumber reloads all four SIM flags from the "settings" preferences on each
     * call.
     */
    boolean dualSimEnabled = true;
    boolean alwaysAskSim = true;
    boolean sim1Enabled = false;
    boolean sim2Enabled = false;
    /**
     * Number from the intent's "number" extra; addNumberRow tags the row whose number matches it.
     */
    String intentNumber = null;
    ThemeManager themeHelper;
    TextView setDefaultNumberText;
    Resources themeResources;

    /**
     * Created with the fragment itself, and handles the choice made in the delete confirmation
     * dialog.
     */
    DialogInterface.OnClickListener dialogClickListener = new ContactDeleteDialogListener(this);

    /**
     * Stores the uri under the same key that onCreate reads and onSaveInstanceState writes, so a
     * fresh fragment and a restored one find it in the same place.
     */
    public static ContactDetailFragment newInstance(Uri contactUri) {

        Bundle arguments = new Bundle();
        arguments.putParcelable("", contactUri);

        ContactDetailFragment fragment = new ContactDetailFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * The framework recreates fragments through this empty constructor, so state has to come from
     * the arguments bundle and not from constructor parameters.
     */
    public ContactDetailFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If we're being restored from a previous state,
        // then look up the contact Uri in the saved state.
        //
        // Otherwise, get the contactUri from the fragment arguments.

        if (savedInstanceState == null) {

            // Without arguments the uri passed on is null, and setContactUri either keeps it or
            // resolves it.
            Bundle arguments = getArguments();

            setContactUri(arguments != null
                    ? (Uri) arguments.getParcelable("")
                    : null);
        }

        else {
            setContactUri((Uri) savedInstanceState.getParcelable(""));
        }

        // Build the cursors we need to access contact details

        contactCursor = getActivity().getContentResolver().query(contactUri, ContactListColumns.PROJECTION,
                null, null, null);

        // contactCursor, opened just above, stays open and is read once by loadPhoneNumbers; this
        // uri points at the contact's data rows, which hold every kind of detail.
        Uri parsedContactUri = Uri.withAppendedPath(contactUri,
                ContactsContract.Contacts.Data.CONTENT_DIRECTORY);

        // Restricts the data rows to postal addresses, so loadPostalAddress only has to read the
        // first row.
        String aSelection = ContactsContract.Data.MIMETYPE
                + "='"+ ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE +"'";

        postalAddressCursor = getActivity().getContentResolver().query(parsedContactUri,
                ContactDataColumns.COLUMNS, aSelection, null, null);

        // Created here because onCreate runs before onCreateView, where loadPhoneNumbers fills
        // both lists.
        phoneNumbers = new ArrayList();
        phoneTypes = new ArrayList();

        // The interstitial is requested now so showInterstitialAd can show it later if it has
        // finished loading; that method then requests the next one.
        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(getResources().getString(R.string.ad_contact_detail_id));

        AdRequest adRequest2 = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice(getResources().getString(R.string.deviceid)).build();

        interstitialAd.loadAd(adRequest2);

        // Read from a boolean resource, so its value follows the configuration qualifiers of the
        // device.
        hasTwoPanes = getResources().getBoolean(R.bool.has_two_panes);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreate reads the Uri back from here after a restore, e.g. on rotation.
        outState.putParcelable("", contactUri);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {

        View baseView = layoutInflater.inflate(R.layout.contact_detail_fragment, viewGroup, false);

        // Every color, string and drawable below is looked up through themeHelper with
        // themeResources; onDestroy releases it and sets both to null.
        themeHelper = new ThemeManager(getActivity());
        themeResources = themeHelper.getResources();

        setupToolbar(baseView);

        // Placeholder title; loadPhoneNumbers replaces it with the contact name only when the
        // contact has at least one number, and the reminder preference keys are built from
        // whatever the title ends up being.
        collapsingToolbar.setTitle("Contact Name");

        // The native ad view is part of the inflated layout and gets its own request, separate
        // from the interstitial.
        NativeExpressAdView mAdView = (NativeExpressAdView) baseView.findViewById(R.id.nativeAdView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        // Must be set before setDividerBackground, addInfoRow and addNumberRow, which all paint
        // separators with it.
        dividerColor = themeHelper.getColor("divider_color",themeResources);

        addNumbersLayout = (LinearLayout) baseView.findViewById(R.id.addnumbers);
        hikeMessageButton = (ImageButton) baseView.findViewById(R.id.hikemsg);
        viberMessageButton = (ImageButton) baseView.findViewById(R.id.vibermsg);
        whatsappCallButton = (ImageButton) baseView.findViewById(R.id.whatsappcall);
        skypeMessageButton = (ImageButton) baseView.findViewById(R.id.skypemsg);
        hikeMessageButton.setBackground(themeHelper.getDrawable("hike_small",themeResources));

        viberMessageButton.setBackground(themeHelper.getDrawable("viber_small_icon",themeResources));

        whatsappCallButton.setBackground(themeHelper.getDrawable("whatsapp_call_small",themeResources));

        skypeMessageButton.setBackground(themeHelper.getDrawable("skype_small", themeResources));

        noteText = (TextView)baseView.findViewById(R.id.note_contact);
        noteText.setTextColor(themeHelper.getColor("detail_text_color",themeResources));

        reminderText = (TextView)baseView.findViewById(R.id.reminder_text);
        reminderText.setTextColor(themeHelper.getColor("detail_text_color",themeResources));

        contactImage = (ImageView) baseView.findViewById(R.id.contact_image);
        editContactText = (TextView) baseView.findViewById(R.id.contact_edit);
        detailsLayout = (LinearLayout) baseView.findViewById(R.id.contact_details_layout);
        emptyView = (TextView) baseView.findViewById(android.R.id.empty);
        groupLinearLayout = (LinearLayout) baseView.findViewById(R.id.grouplinear);
        backArrow = (ImageView) baseView.findViewById(R.id.back_arrow);

        // Call detail
        callDateText = (TextView) baseView.findViewById(R.id.calldate);
        callTimeText = (TextView) baseView.findViewById(R.id.calltime);
        callTypeText = (TextView) baseView.findViewById(R.id.calltype);
        callDurationText = (TextView) baseView.findViewById(R.id.callduration);
        callHistoryLayout = (LinearLayout) baseView.findViewById(R.id.all_callHistory);

        callDateText.setTextColor(themeHelper.getColor("detail_text_value_color",themeResources));
        callTimeText.setTextColor(themeHelper.getColor("detail_text_value_color",themeResources));
        callTypeText.setTextColor(themeHelper.getColor("detail_text_value_color",themeResources));
        callDurationText.setTextColor(themeHelper.getColor("detail_text_value_color",themeResources));

        callDetailLayout = (LinearLayout) baseView.findViewById(R.id.calldetail);
        callDetailsLayout = (LinearLayout) baseView.findViewById(R.id.calldetails);
        callDetailSeparator = baseView.findViewById(R.id.calldetailsep);

        recentView = baseView.findViewById(R.id.recentviewid);
        addGroupLayout = (LinearLayout) baseView.findViewById(R.id.addGroupLayout);
        groupLabelText = (TextView) baseView.findViewById(R.id.addGroupText);
        groupValueText = (TextView) baseView.findViewById(R.id.addGroupValue);


        groupLabelText.setTextColor(themeHelper.getColor("detail_text_color",themeResources));
        groupValueText.setTextColor(themeHelper.getColor("detail_text_value_color",themeResources));

        // Setup details view
        addFavoriteText = (TextView) baseView.findViewById(R.id.addTofavoriteTextView);
        addFavoriteText.setText(themeHelper.getString("add_to_fav",themeResources));
        addFavoriteText.setTextColor(themeHelper.getColor("detail_text_color",themeResources));

        createShortcutText = (TextView) baseView.findViewById(R.id.createshortcut);
        createShortcutText.setText(themeHelper.getString("add_to_home", themeResources));
        createShortcutText.setTextColor(themeHelper.getColor("detail_text_color", themeResources));

        callRecordingsText = (TextView)baseView.findViewById(R.id.call_recordings);
        callRecordingsText.setText(themeHelper.getString("call_recordings", themeResources));
        callRecordingsText.setTextColor(themeHelper.getColor("detail_text_color", themeResources));

        deleteContactText = (TextView) baseView.findViewById(R.id.deleteContactTextView);
        deleteContactText.setText(themeHelper.getString("delete_contact", themeResources));
        deleteContactText.setTextColor(themeHelper.getColor("detail_text_color", themeResources));

        callLogReportText = (TextView) baseView.findViewById(R.id.call_log_report);
        callLogReportText.setText(themeHelper.getString("call_log_analysis",themeResources));
        callLogReportText.setTextColor(themeHelper.getColor("detail_text_color",themeResources));

        syncPhotoText = (TextView) baseView.findViewById(R.id.single_photo_sync);
        syncPhotoText.setText(themeHelper.getString("sync_single_pic",themeResources));
        syncPhotoText.setTextColor(themeHelper.getColor("detail_text_color",themeResources));

        divider9Alt = baseView.findViewById(R.id.view9_1);
        divider9Alt.setBackgroundColor(dividerColor);

        // GET SHORTCUT AND DELETE SEPARATOR
        View shortcutView = baseView.findViewById(R.id.shortcutview);
        View deleteSeparatorView = baseView.findViewById(R.id.delete_sparater);

        divider6Alt = baseView.findViewById(R.id.view6_1);
        divider6Alt.setBackgroundColor(dividerColor);

        shareVcardText = (TextView) baseView.findViewById(R.id.shareVcard);
        shareVcardText.setText(themeHelper.getString("share_contact",themeResources));
        shareVcardText.setTextColor(themeHelper.getColor("detail_text_color",themeResources));

        backButtonLayout = (LinearLayout) baseView.findViewById(R.id.back);
        backLabelText = (TextView) baseView.findViewById(R.id.backlabel);
        // The label's text steers the screen later: "Favorites" allows the default-number option,
        // "Back" hides the shortcut and delete options, and addNumberRow uses it as the tag on the
        // matching number.
        backLabelText.setText(getActivity().getIntent().getExtras().getString("backlabel"));
        backLabelText.setTextColor(themeHelper.getColor("detail_text_color",themeResources));

        editContactText.setTextColor(themeHelper.getColor("detail_text_color",themeResources));
        editContactText.setText(themeHelper.getString("edit_text",themeResources));

        backArrow.setImageDrawable(themeHelper.getDrawable("arrowback",themeResources));

        emailText = (TextView) baseView.findViewById(R.id.txt_email);
        emailTypeText = (TextView)baseView.findViewById(R.id.txt_email_type);
        groupText = (TextView) baseView.findViewById(R.id.txt_group);
        reminderTimeText = (TextView)baseView.findViewById(R.id.time_reminder);
        reminderTimeText.setTextColor(themeHelper.getColor("detail_text_value_color",themeResources));

        // Show the call details passed with the intent, or hide that section.

        boolean hasCallDetails =
                (getActivity().getIntent().getExtras().getString("conConnectDate") != null);

        // The connect date extra decides the whole section; when it is missing, every call-detail
        // view and the call log report option are hidden.
        if (hasCallDetails) {

            String connectDate =
                    getActivity().getIntent().getExtras().getString("conConnectDate");

            callDateText.setText(connectDate);

            callTimeText.setText(
                    getActivity().getIntent().getExtras().getString("conConnectTime"));

            callTypeText.setText(
                    getActivity().getIntent().getExtras().getString("calltype"));

            callDurationText.setText(
                    getActivity().getIntent().getExtras().getString("call_dur"));
        }

        else {
            callDetailLayout.setVisibility(View.GONE);
            callDetailsLayout.setVisibility(View.GONE);
            callDetailSeparator.setVisibility(View.GONE);
            recentView.setVisibility(View.GONE);
            callLogReportText.setVisibility(View.GONE);
            callHistoryLayout.setVisibility(View.GONE);
            divider6Alt.setVisibility(View.GONE);
        }

        // When the fb_login flag is false or absent, the single-photo sync option and its divider
        // are hidden.
        facebookPrefs = getActivity().getSharedPreferences("facebook_pref",getActivity().MODE_PRIVATE);
        boolean isFbLoggedIn = facebookPrefs.getBoolean("fb_login", false);
        if (!isFbLoggedIn) {
            divider9Alt.setVisibility(View.GONE);
            syncPhotoText.setVisibility(View.GONE);
        }

        // set all divider ( separator view ) color.

        recentView.setBackgroundColor(dividerColor);
        callDetailSeparator.setBackgroundColor(dividerColor);
        // setDividerBackground looks each view up by id in baseView and gives it dividerColor.
        setDividerBackground(baseView, divider1, R.id.view1);
        setDividerBackground(baseView, divider2, R.id.view2);
        setDividerBackground(baseView, divider3, R.id.view3);
        setDividerBackground(baseView, divider4, R.id.view4);
        setDividerBackground(baseView, divider5, R.id.view5);
        setDividerBackground(baseView, divider6, R.id.view6);
        setDividerBackground(baseView, divider7, R.id.view7);
        setDividerBackground(baseView, divider8, R.id.view8);
        setDividerBackground(baseView, noteDivider, R.id.note_divider);
        setDividerBackground(baseView, divider1Alt, R.id.view1_1);
        setDividerBackground(baseView, callRecordingsDivider, R.id.call_recordings_view);

        divider9 = baseView.findViewById(R.id.view9);
        divider9.setBackgroundColor(dividerColor);
        setDividerBackground(baseView, divider10, R.id.view10);

        // Load data from the contact cursor and markup the view

        if(getActivity().getIntent().getExtras().getString("number")!=null) {
            // Kept for addNumberRow, which runs inside addNumberRows below, so this must be set
            // before the rows are built.
            intentNumber = getActivity().getIntent().getExtras().getString("number");
        }

        settingsPrefs = getActivity().getSharedPreferences("settings", getActivity().MODE_PRIVATE);

        // Fills phoneNumbers and phoneTypes from the contact's phone rows; the next two lines need
        // those lists to be complete.
        loadPhoneNumbers();
        // A set copy of numbers that loadPhoneNumbers has already made distinct.
        selectedNumbers = new HashSet(phoneNumbers);
        displayNumbers = new ArrayList(selectedNumbers);

        // Number rows go into addNumbersLayout first, so the info rows added by the calls below
        // appear after them.
        addNumberRows();

        String[] projection = new String[] {
                ContactsContract.Groups._ID,
                ContactsContract.Groups.TITLE
        };
        // Reads every group's id and title; column 1 is the title.
        Cursor cursor =
                getActivity().getContentResolver().query(ContactsContract.Groups.CONTENT_URI, projection, null, null, null);

        groupNames = new ArrayList();
        groupIndexes = new ArrayList();
        while (cursor.moveToNext()) {
            // Empty titles and "My Contacts" are left out, so positions in groupNames match what
            // the group picker lists.
            if(!cursor.getString(1).equals("") && !cursor.getString(1).equals("My Contacts")){
                groupNames.add(cursor.getString(1));
            }
        }

        // Each of these appends rows to addNumbersLayout in turn: email, birthday, company,
        // ringtone, then address; loadGroupMembership fills the group labels and groupIndexes.
        loadContactExtras();
        loadPostalAddress();
        loadGroupMembership();

        // Setup call buttons
        if (!phoneNumbers.isEmpty()) {
            // With no numbers, the four messaging-app buttons get no listeners at all.
            setupCallButtons();
        }

        syncPhotoText.setOnClickListener(new OpenFriendsListListener(this));

        callHistoryLayout.setOnClickListener(new CallHistoryListener(this));

        // A contact without numbers has no default number to offer for removal.
        if (backLabelText.getText().equals("Favorites") && !phoneNumbers.isEmpty()) {
            SharedPreferences defaultFavSettingsPrefs;
            defaultFavSettingsPrefs = getActivity().getSharedPreferences("set_default_fav",getActivity().MODE_PRIVATE);
            // The lookup goes through the first stored number, and the default number is stored
            // under "default_number" plus that id; "empty" stands for no stored default.
            String thisNumber = (String) phoneNumbers.get(0);
            // A local lookup id that hides the contactId field inside this block.
            String contactId = getContactIdForNumber(thisNumber);
            String defaultFavNumber = defaultFavSettingsPrefs.getString("default_number" + contactId, "empty");
            if (!defaultFavNumber.equals("empty")){
                // setDefaultnumber
                setDefaultNumberText = (TextView) baseView.findViewById(R.id.set_as_default_number);
                setDefaultNumberText.setVisibility(View.VISIBLE);
                divider9.setVisibility(View.VISIBLE);
                setDefaultNumberText.setOnClickListener(new RemoveDefaultNumberListener(this, defaultFavSettingsPrefs, contactId));
            }
        }

        callLogReportText.setOnClickListener(new ReportContactClickListener(this));

        deleteContactText.setOnClickListener(new DeleteContactClickListener(this));

        // isFavorite reads the STARRED column for the field contactId set by loadPhoneNumbers.
        if (isFavorite(contactId)) {
            addFavoriteText.setText(themeHelper.getString("remove_from_fav",themeResources));
        }

        addFavoriteText.setOnClickListener(new FavoriteToggleListener(this));

        createShortcutText.setOnClickListener(new CreateShortcutClickListener(this));

        shareVcardText.setOnClickListener(new ShareVCardClickListener(this));

        // Keys are the toolbar title plus "SetReminder_status" and "SetReminder", the same keys
        // setReminder writes, so a stored reminder is found again by contact name.
        if (!settingsPrefs.getBoolean(collapsingToolbar.getTitle().toString() + "SetReminder_status", false)) {
            reminderText.setText(themeHelper.getString("set_rem", themeResources));
        } else {
            reminderTimeText.setVisibility(View.VISIBLE);
            reminderText.setText(themeHelper.getString("reset_rem",themeResources));
            String time = settingsPrefs.getString(collapsingToolbar.getTitle().toString() + "SetReminder", "Empty");
            reminderTimeText.setText("" + time);
        }


        reminderTimeText.setOnClickListener(new ProxyClickListener(this));
        noteText.setText(themeHelper.getString("note_field",themeResources));
        noteText.setOnClickListener(new OpenContactNoteListener(this));

        callRecordingsText.setOnClickListener(new OpenCallRecordingListener(this));

        reminderText.setOnClickListener(new ReminderClickListener(this));

        blockContactText = (TextView) baseView.findViewById(R.id.blockContactTextView);
        blockContactText.setTextColor(themeHelper.getColor("detail_text_color",themeResources));
        blockContactText.setOnClickListener(new BlockContactListener(this));

        hideContactText = (TextView) baseView.findViewById(R.id.hideContactTextView);
        hideContactText.setTextColor(themeHelper.getColor("detail_text_color", themeResources));
        hideContactText.setOnClickListener(new HideCallerIdListener(this));

        // Screens opened with the "Back" label, as home-screen shortcuts are, hide both the
        // shortcut and delete options.
        if (backLabelText.getText().equals("Back")) {
            createShortcutText.setVisibility(View.GONE);
            deleteContactText.setVisibility(View.GONE);
            shortcutView.setVisibility(View.GONE);
            deleteSeparatorView.setVisibility(View.GONE);
        }

        shortcutView.setBackgroundColor(dividerColor);
        deleteSeparatorView.setBackgroundColor(dividerColor);

        backButtonLayout.setOnClickListener(new BackButtonListener(this));

        // Run after the block and hide views are assigned, since it sets their text.
        updateBlockAndHideLabels();

        addGroupLayout.setOnClickListener(new GroupSelectClickListener(this));

        editContactText.setOnClickListener(new EditContactListener(this));

        return baseView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Redrawn on each resume, so the photo shown reflects the contacts provider each time the
        // screen returns.
        updateContactPhoto();
    }
    @Override
    public void onDestroy() {
        // The catch ignores any exception, so one throw ends the clearing at that call without
        // failing onDestroy.
        super.onDestroy();

        // Release images and backgrounds.
        try {

            contactImage.setImageBitmap(null);

            // After this, nothing in the fragment can use themeHelper or themeResources.
            themeHelper.release();
            themeHelper = null;
            themeResources = null;

            backgroundLayout.setBackground(null);

            hikeMessageButton.setBackground(null);
            viberMessageButton.setBackground(null);
            whatsappCallButton.setBackground(null);
            skypeMessageButton.setBackground(null);

            divider1.setBackground(null);

            divider2.setBackground(null);

            divider3.setBackground(null);

            divider4.setBackground(null);

            divider5.setBackground(null);

            divider6.setBackground(null);

            divider7.setBackground(null);

            divider8.setBackground(null);

            divider9.setBackground(null);

            divider10.setBackground(null);

            divider6Alt.setBackground(null);

            divider9Alt.setBackground(null);

            noteDivider.setBackground(null);

            divider1Alt.setBackground(null);

            callRecordingsDivider.setBackground(null);

            groupLinearLayout.setBackground(null);

            callHistoryLayout.setBackground(null);

            addGroupLayout.setBackground(null);

            callRecordingsText.setBackground(null);

            noteText.setBackground(null);

            reminderText.setBackground(null);

            shareVcardText.setBackground(null);

            callLogReportText.setBackground(null);

            hideContactText.setBackground(null);

            blockContactText.setBackground(null);

            syncPhotoText.setBackground(null);

            addFavoriteText.setBackground(null);

            createShortcutText.setBackground(null);

            deleteContactText.setBackground(null);

            // Only assigned in onCreateView when a stored default favorite number exists.
            if (setDefaultNumberText != null ) {
                setDefaultNumberText.setBackground(null);
            }

        } catch (Exception e) {
        }
    }

    /**
     * True only when there is active network info and it reports connecting or connected,
     * available and connected.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni == null) {
            // There are no active networks.
            return false;
        } else {
            // The last two checks call getActiveNetworkInfo again instead of reusing ni.
            boolean isConnected = ni.isConnectedOrConnecting()
                    && cm.getActiveNetworkInfo().isAvailable()
                    && cm.getActiveNetworkInfo().isConnected();
            return isConnected;
        }
    }

    /**
     * Setup a new timed alarm for set reminder.
     */
    final void setReminder() {
        // The broadcast intent carries the action "Open_Reminder" and the contact's title, and the
        // receiver is looked up by that action.
        Intent intent = new Intent();
        intent.setAction("Open_Reminder");
        intent.putExtra("Contact_Name", collapsingToolbar.getTitle().toString());
        Calendar calendar = Calendar.getInstance();
        // Seconds are set to 0, but Calendar.getInstance keeps the current milliseconds; for
        // example, hour 14 and minute 5 give 2:05:00 PM plus those milliseconds.
        calendar.set(reminderYear, reminderMonth, reminderDay, reminderHour, reminderMinute, 0);
        long milliSecs = calendar.getTimeInMillis();
        settingsPrefs = getActivity().getSharedPreferences("settings", getActivity().MODE_PRIVATE);
        final SharedPreferences.Editor prefsEditor = settingsPrefs.edit();
        // With more than one number, the user picks one in a dialog, and ReminderAlarmSetListener
        // finishes the alarm and saves the preferences with the intent, time and editor passed
        // here.
        if (phoneNumbers.size() > 1) {
            CharSequence[] phoneArray = (CharSequence[]) displayNumbers.toArray(new CharSequence[displayNumbers.size()]);
            AlertDialog.Builder alertReminder = new AlertDialog.Builder(getActivity());
            alertReminder.setTitle("Select Number");
            // The dialog lists displayNumbers, whose order can differ from phoneNumbers.
            alertReminder.setItems(phoneArray, new ReminderAlarmSetListener(ContactDetailFragment.this, intent, milliSecs, prefsEditor));
            alertReminder.show().show();
        } else {
            // Exactly one number is expected on this branch, and phoneNumbers.get(0) is the one
            // put into the alarm.
            intent.putExtra("Contact_Number", "" + (String) phoneNumbers.get(0));
            // PendingIntents are matched by action, data, component and request code, not by
            // extras. The request code comes from the title the reminder keys use, so each
            // contact has its own alarm, and set() replaces only that contact's earlier one.
            // FLAG_UPDATE_CURRENT puts this number and name into it.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), collapsingToolbar.getTitle().toString().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager manager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
            manager.set(AlarmManager.RTC_WAKEUP, milliSecs, pendingIntent);
            // The saved and shown text is the friendly form, such as "Today at 2:05 PM", not the
            // raw milliseconds.
            String formatted = formatReminderTime(milliSecs);
            // The status flag makes onCreateView show "reset" and the saved time the next time the
            // screen opens.
            prefsEditor.putBoolean(collapsingToolbar.getTitle().toString() + "SetReminder_status", true);
            prefsEditor.putString(collapsingToolbar.getTitle().toString() + "SetReminder", formatted);
            prefsEditor.commit();
            reminderTimeText.setVisibility(View.VISIBLE);
            reminderText.setText(themeHelper.getString("reset_rem",themeResources));
            reminderTimeText.setText("" + formatted);
        }
    }

    /**
     * Picks the label by comparing year and day of year with today and with today plus one day:
     * the same day gives "Today at 9:30 PM", the next day gives "Tomorrow at 9:30 PM", and any
     * other day gives full month name, day, year and time.
     */
    public String formatReminderTime(long l) {
        // Set a date.
        Calendar ToSet = Calendar.getInstance();
        ToSet.setTimeInMillis(l);
        Calendar today = Calendar.getInstance();
        Calendar tomorrow = Calendar.getInstance();
        // Adding one DAY_OF_YEAR rolls over into the next year when needed, so "Tomorrow" also
        // works across a year boundary.
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        String formatted;
        // Check if this is for today, then don't use date.
        if (today.get(Calendar.YEAR) == ToSet.get(Calendar.YEAR)
                && today.get(Calendar.DAY_OF_YEAR) == ToSet.get(Calendar.DAY_OF_YEAR)) {
            String format = "'at' h:mm a";
            String date = "Today ";
            formatted = date + DateFormat.format(format, ToSet);
        }
        else if (tomorrow.get(Calendar.YEAR) == ToSet.get(Calendar.YEAR)
                && tomorrow.get(Calendar.DAY_OF_YEAR) == ToSet.get(Calendar.DAY_OF_YEAR)) {
            // Uses the same time pattern as the today branch, with only the prefix changed.
            formatted = "Tomorrow " + DateFormat.format("'at' h:mm a", ToSet);
        }
        else {
            // The literal 'at' is quoted so DateFormat copies it as text instead of reading it as
            // pattern letters.
            String format = "MMMM d, yyyy 'at' h:mm a";
            CharSequence date = DateFormat.format(format, ToSet);
            formatted = date.toString();
        }
        return formatted;
    }


    /**
     * The id is added straight into the selection text; a missing row or a null cursor leaves
     * starredState at 0.
     */
    public boolean isFavorite(String id) {
        Cursor cursor =
                getActivity().getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,new String[]{ContactsContract.Contacts.STARRED},

                        ContactsContract.Contacts._ID + " = " + id, null, null);
        int starredState = 0;


        if ( cursor != null && cursor.moveToFirst() ) {

            int columnIndexId = 0;
            starredState = cursor.getInt( columnIndexId );
        }
        if ( cursor != null )
            cursor.close();

        // The provider marks starred contacts with 1, so any other value counts as not a favorite.
        return starredState == 1;
    }

    public void setDividerBackground(View baseView, View divider, int viewId){
        View v = baseView.findViewById(viewId);
        v.setBackgroundColor(dividerColor);
    }


    /**
     * Loads the contact's name, phone numbers and their types.
     */
    private void loadPhoneNumbers() {

        // Only the first row of contactCursor is used; column 1 of ContactListColumns.PROJECTION
        // is taken as the name, and the _ID column gives the contactId that the other loaders
        // query by.
        if (contactCursor.moveToFirst()) {

            // contactName is also used by updateContactPhoto for the initial; the toolbar title is
            // set to it inside the loop below, so a contact with no numbers keeps the placeholder
            // title.
            contactName = contactCursor.getString(1);
            contactId = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.Contacts._ID));

            // Phone rows are matched on the contact id, so numbers from all raw contacts merged
            // into this contact are returned.
            Cursor phones = getActivity().getContentResolver().query(
                    Phone.CONTENT_URI, null,
                    Phone.CONTACT_ID + " = " + contactId, null,
                    null);

            while (phones.moveToNext()) {

                phoneNumber = phones.getString(phones.getColumnIndex(Phone.NUMBER));
                // stripSeparators drops formatting such as spaces, dashes and brackets, so "(555)
                // 123-4567" becomes "5551234567" and two rows that differ only in formatting count
                // as one. The phoneNumber field ends up holding the last number read, even a
                // duplicate, and loadContactExtras uses it for the ringtone lookup.
                phoneNumber = PhoneNumberUtils.stripSeparators(phoneNumber);
                // A number seen before keeps the type of its first row, so phoneTypes stays in
                // step with phoneNumbers: one type per number, at the same position.
                if (phoneNumbers.contains(phoneNumber)) {
                    continue;
                }
                phoneNumbers.add(phoneNumber);

                // The type is read only for numbers not seen before, which keeps the two lists the
                // same length.
                int phoneType = phones.getInt(phones.getColumnIndex(Phone.TYPE));

                switch (phoneType) {

                    case Phone.TYPE_HOME:
                        phoneTypes.add(themeHelper.getString("home_text",themeResources));
                        break;

                    case Phone.TYPE_MOBILE:
                        phoneTypes.add(themeHelper.getString("mobile_text",themeResources));
                        break;

                    case Phone.TYPE_WORK:
                        phoneTypes.add(themeHelper.getString("work_text",themeResources));
                        break;

                    // Custom and any other type all get the generic "other" label.
                    default:
                        phoneTypes.add(themeHelper.getString("other_text",themeResources));
                        break;
                }
                // Update display name
                collapsingToolbar.setTitle(contactName);
            }

            // clean up
            phones.close();
        }

    }

    /**
     * Load the mailing address of a contact
     */
    private void loadPostalAddress() {

        // Only the first postal row is used; column 1 of ContactDataColumns.COLUMNS is taken as
        // the address text.
        if (postalAddressCursor.moveToFirst()) {

            addressText = postalAddressCursor.getString(1);
            // Turns multi-line addresses into one line, so "1 Main St\nSpringfield" becomes "1
            // Main St,Springfield".
            addressText = addressText.replaceAll("\\n", ",");
            // addInfoRow makes the row open a map only when this label text equals "Address".
            addInfoRow(themeHelper.getString("address_text",themeResources), addressText);
        }
    }

    /**
     * Shows the contact's initial and, when available, the contact photo.
     */
    private void updateContactPhoto() {

        // The round initial is drawn first and stays as the image when no photo is found; a null
        // name shows "X".
        String contactFirstInitial = contactName != null ? contactName.substring(0, 1) : "X";
        TextDrawable drawable = TextDrawable.builder().beginConfig()
                .textColor(themeHelper.getColor("text_drawable_text",themeResources))
                .toUpperCase().endConfig().buildRound(contactFirstInitial, themeHelper.getColor("text_drawable_background",themeResources));
        contactImage.setImageDrawable(drawable);

        // The photo is only looked for when the contact has at least one number, since the contact
        // id comes from a lookup on the first number.
        if(phoneNumbers.size()!=0) {
            if (contactUri != null) {

                try {

                    // getContactIdForNumber returns "-1" when the lookup finds no contact, so the
                    // display-photo uri is built for id -1.
                    Long contactId = Long.parseLong(getContactIdForNumber((String) phoneNumbers.get(0)));
                    final Bitmap fullImage = loadContactBitmap(contactId);
                    final Bitmap roundedImage = new BitmapRounder().round(fullImage);

                    contactImage.setImageBitmap(roundedImage);

                }

                catch (IOException e) {

                    // When the display photo can't be opened, getBitmap throws an IOException and
                    // this fallback reads the contact's photo stream from contactUri instead; if
                    // that is also null, the initial stays.
                    InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(
                            getActivity().getContentResolver(), contactUri);

                    if (input != null) {
                        photoStream = new BufferedInputStream(input);
                        final Bitmap fullImage = BitmapFactory.decodeStream(photoStream);
                        final Bitmap roundedImage = new BitmapRounder().round(fullImage);

                        contactImage.setImageBitmap(roundedImage);
                    }
                }

                contactImage.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);

            }

            else {

                // A null contactUri means no contact was resolved, so the details are cleared and
                // the empty view is shown instead.
                contactImage.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);

                detailsLayout.removeAllViews();

                if (collapsingToolbar != null) {
                    collapsingToolbar.setTitle("");
                }
            }
        }

    }

    /**
     * Reads every group-membership row for contactId, resolves each group's title and builds a
     * comma-separated list; any exception leaves the group labels as they were.
     */
    private void loadGroupMembership() {
        try {
            Uri uri = ContactsContract.Data.CONTENT_URI;

            String where = String.format("%s = ? AND %s = ?",
                    ContactsContract.Data.MIMETYPE, ContactsContract.Data.CONTACT_ID);
            String[] whereargs = new String[] {
                    ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE,
                    contactId
            };
            String[] projection = new String[] {
                    ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID
            };

            Cursor c = getActivity().getContentResolver().query(uri, projection, where, whereargs, null);

            // loop over results
            String groupName = "";
            while (c.moveToNext()) {
                Long groupId = c.getLong(0);
                // Each title is put in front of what came before: groups A then B give "A," then
                // "B,A,", and the trailing comma is cut below to leave "B,A".
                groupName = getGroupTitle(groupId)+",".concat(groupName);
                if(! getGroupTitle(groupId).equals("My Contacts")){
                    // "My Contacts" still shows in the text but is left out of groupIndexes, just
                    // as it is left out of groupNames.
                    int i = groupNames.indexOf(getGroupTitle(groupId));
                    groupIndexes.add(i);
                }
            }
            // A contact with at least one group shows the list; with none, the label offers adding
            // to a group and the value view is hidden.
            if (!groupName.equals("")) {
                groupName = groupName.substring(0, groupName.length()-1);
                groupLabelText.setText(themeHelper.getString("group_field",themeResources));
                groupValueText.setText(groupName);
            }

            else {
                groupLabelText.setText("Add to " + themeHelper.getString("group_field",themeResources));
                groupValueText.setVisibility(View.GONE);
            }

        }

        catch (Exception e) {

        }
    }

    /**
     * Returns the title of the group with this row id, or null when no group matches.
     */
    public String getGroupTitle( long groupId ) {
        Uri uri = ContactsContract.Groups.CONTENT_URI;
        String where = String.format("%s = ?", ContactsContract.Groups._ID);
        String[] whereargs = new String[] { Long.toString(groupId) };
        String[] projection = new String[] { ContactsContract.Groups.TITLE };

        Cursor c = getActivity().getContentResolver().query(uri, projection, where, whereargs, null);

        try {
            // The finally block closes the cursor on both returns.
            if ( !c.moveToFirst() ) {
                return null;
            }

            return c.getString(0);
        }

        finally {
            c.close();
        }
    }

    /**
     * Builds the uri of the contact's full-size display photo; MediaStore throws an IOException
     * when it can't open it, which updateContactPhoto catches.
     */
    private Bitmap loadContactBitmap(Long id) throws IOException {
        final Uri uri = Uri.withAppendedPath(
                ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id),
                ContactsContract.Contacts.Photo.DISPLAY_PHOTO);
        return MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);
    }

    /**
     * Looks up a contact by phone number through the PhoneLookup filter, which matches numbers
     * whatever their formatting.
     */
    String getContactIdForNumber(String number) {

        String encodedPhoneNumber = Uri.encode(number);
        // -1 is no contact id, so a number without a contact finds no default number or photo.
        int lookupId = -1;
        Cursor c = getActivity().getContentResolver()
                .query(Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, encodedPhoneNumber),
                        new String[] { PhoneLookup.DISPLAY_NAME, PhoneLookup._ID }, null, null,
                        null);
        while (c.moveToNext()) {
            // When several contacts share the number, the id from the last row wins.
            lookupId = c.getInt(c.getColumnIndexOrThrow(PhoneLookup._ID));
        }
        c.close();

        // The id goes back as a string, so callers parse it or add it to preference keys.
        return "" + lookupId;
    }

    /**
     * Adds rows for the contact's emails, birthday, company and custom ringtone, in that order; an
     * exception at any step skips the remaining rows without any message.
     */
    void loadContactExtras() {

        try {

            Cursor cursor = getActivity().getContentResolver().query(
                    ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = " + contactId,
                    null, null);

            // Each email row adds its own info row; emailText ends up holding the last address.
            while (cursor.moveToNext()) {
                email = cursor.getString(
                        cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));

                // "Not Set" is the marker for a missing address, and the check below skips adding
                // a row for it.
                if(email!=null){
                    emailText.setText(email);
                }else{
                    emailText.setText("Not Set");
                }
                if(!emailText.getText().equals("Not Set")){
                    addInfoRow(themeHelper.getString("email_text",themeResources), emailText.getText().toString());
                }
            }

            // A single space marks "no birthday found", so a row is only added when a date was
            // read.
            String bDay = " ";

            Uri uri = ContactsContract.Data.CONTENT_URI;
            String[] projection = new String[] {
                    ContactsContract.CommonDataKinds.Event.CONTACT_ID,
                    ContactsContract.CommonDataKinds.Event.START_DATE,
                    ContactsContract.CommonDataKinds.Event.MIMETYPE,
                    ContactsContract.CommonDataKinds.Event.TYPE};

            String where = ContactsContract.CommonDataKinds.Event.CONTACT_ID
                    + "=? AND "
                    + ContactsContract.CommonDataKinds.Event.MIMETYPE
                    + "=? AND "
                    + ContactsContract.CommonDataKinds.Event.TYPE
                    + "=?";

            String[] selection = new String[] {
                    String.valueOf(contactId),
                    ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE,
                    String.valueOf(ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY)
            };

            Cursor birthdayCursor = getActivity().getContentResolver().query(uri, projection, where, selection, null);

            // Only the first birthday row is used, and START_DATE is shown as stored, without
            // reformatting.
            if (birthdayCursor.moveToNext()) {
                bDay = birthdayCursor.getString(1);
            }

            if(!bDay.equals(" ")) {
                addInfoRow(themeHelper.getString("birthday_text",themeResources), bDay);
            }

            birthdayCursor.close();

            //company

            String[] orgWhereParams = new String[]{contactId,
                    ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE};
            String orgWhere = ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?";

            Cursor cur = getActivity().getContentResolver().query(
                    ContactsContract.Data.CONTENT_URI, null, orgWhere, orgWhereParams, null);
            // Only the first organization row is read, and Organization.DATA holds the company
            // name.
            if (cur.moveToNext()) {
                companyName = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Organization.DATA));
            }
            // companyName stays null when no organization row exists, so no company row is added.
            if (companyName != null && !companyName.equals(" ")) {
                addInfoRow(themeHelper.getString("company_name_text",themeResources), companyName);
            }

            //  Retrieves a contact's ringtone

            Uri contactUri3 = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                    Uri.encode(phoneNumber));

            // Column 1 is the custom ringtone uri; the lookup uses the phoneNumber field, which
            // holds the last number loadPhoneNumbers read.
            String[] projection2 = new String[] {
                    ContactsContract.PhoneLookup.DISPLAY_NAME,
                    ContactsContract.PhoneLookup.CUSTOM_RINGTONE,
                    ContactsContract.PhoneLookup.CUSTOM_RINGTONE};


            String data = null;

            Cursor ringtoneCursor = getActivity().getContentResolver().query(contactUri3,
                    projection2, null, null, null);

            if (ringtoneCursor.moveToNext()) {
                data = ringtoneCursor.getString(1);
            }

            // A null ringtone means the contact uses the default one, so no row is added.
            if (data != null) {
                int index = data.lastIndexOf("/");
                // Keeps the part after the last slash and turns "%20" back into spaces, so
                // ".../Ring%20One" becomes "Ring One".
                String ringtone = data.substring(index + 1);
                ringtone = ringtone.replace("%20", " ");
                addInfoRow(themeHelper.getString("ringtone_text",themeResources), ringtone);
            }

            cur.close();


        }

        catch (Exception e) {

        }

    }

    /**
     * Appends a label/value block and a thin separator to addNumbersLayout; rows show up in the
     * order the loaders call this method.
     */
    void addInfoRow(String label, String text) {

        LinearLayout infoRowLayout = new LinearLayout(getActivity().getBaseContext());
        infoRowLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // dpToPx turns the 22dp left inset and 8dp vertical gaps into pixels for the current
        // screen density.
        layoutParams.setMargins(dpToPx(22), dpToPx(8), 0, dpToPx(8));
        infoRowLayout.setLayoutParams(layoutParams);

        // =================================================================
        //   Adding label
        // =================================================================

        TextView labelView = new TextView(getActivity().getBaseContext());

        LinearLayout.LayoutParams labelViewParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        labelView.setText(label);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sub_txt_size));
        labelView.setTextColor(themeHelper.getColor("detail_text_color",themeResources));
        labelViewParams.gravity = Gravity.LEFT;
        labelView.setLayoutParams(labelViewParams);
        infoRowLayout.addView(labelView);

        TextView valueView = new TextView(getActivity().getBaseContext());

        LinearLayout.LayoutParams valueViewParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        valueView.setText(text);
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.num_txt_size));
        valueView.setTextColor(themeHelper.getColor("detail_text_value_color",themeResources));
        valueViewParams.gravity = Gravity.LEFT;
        valueView.setLayoutParams(valueViewParams);
        infoRowLayout.addView(valueView);

        // The click handler depends on the label's text, so it is attached only when the themed
        // label string is exactly "Email" or "Address".
        if (label.equals("Email")) {
            infoRowLayout.setOnClickListener(new EmailClickListener(this,text));
        } else if (label.equals("Address")) {
            infoRowLayout.setOnClickListener(new MapsLocationListener(this,text));
        }

        // Adds the view separator
        View separator = new View(getActivity().getBaseContext());
        // A 0.5dp line rounds up to at least 1 pixel: density 1 gives (int)(0.5+0.5) = 1 and
        // density 2 gives (int)(1.0+0.5) = 1.
        LinearLayout.LayoutParams separatorParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(.5f));
        separatorParams.setMargins(dpToPx(22), 0, 0, 0);
        separator.setLayoutParams(separatorParams);
        separator.setBackgroundColor(dividerColor);
        addNumbersLayout.addView(infoRowLayout);
        addNumbersLayout.addView(separator);
    }

    /**
     * Picks the block and hide labels from flags stored under the first number with separators
     * stripped.
     */
    private void updateBlockAndHideLabels() {

        // Shows block / hide caller id labels for the first number.
        settingsPrefs = getActivity().getSharedPreferences("settings", getActivity().MODE_PRIVATE);

        if (!phoneNumbers.isEmpty()) {

            // The "settings" file holds block flags keyed by the bare number.
            if (settingsPrefs.getBoolean(PhoneNumberUtils.stripSeparators((String) phoneNumbers.get(0)), false)) {
                blockContactText.setText(themeHelper.getString("unblock_con",themeResources));
            } else {
                blockContactText.setText(themeHelper.getString("block_con",themeResources));
            }

            // settingsPrefs now points at the "hidecallerid" file; setReminder and dialNumber load
            // "settings" again before they use it.
            settingsPrefs = getActivity().getSharedPreferences("hidecallerid", getActivity().MODE_PRIVATE);
            if (settingsPrefs.getBoolean(PhoneNumberUtils.stripSeparators((String) phoneNumbers.get(0)), false)) {
                hideContactText.setText(themeHelper.getString("unhide_c_id",themeResources));
            } else {
                hideContactText.setText(themeHelper.getString("hide_c_id",themeResources));
            }
        }
    }

    /**
     * Adds the contact to the group with this exact title by inserting a membership data row; any
     * failure is printed and nothing is inserted.
     */
    public void addContactToGroup(String contactId, String groupName, Activity activity) {
        String groupRowId = null;
        try {
            String[] projection = new String[]{ContactsContract.Groups._ID, ContactsContract.Groups.TITLE};
            String selection = ContactsContract.Groups.TITLE + "=?";
            // When several groups share the title, the first row returned is used.
            Cursor groupCur = activity.getContentResolver().query(
                    ContactsContract.Groups.CONTENT_URI, projection, selection
                    , new String[]{groupName}, null);
            // A group name with no match leaves the cursor empty, so the next read throws and
            // lands in the catch.
            groupCur.moveToFirst();
            groupRowId = groupCur.getString(groupCur.getColumnIndex(ContactsContract.Groups._ID));
            Cursor c = activity.getContentResolver().query(ContactsContract.RawContacts.CONTENT_URI, null,
                    ContactsContract.RawContacts.CONTACT_ID + "=?", new String[]{String.valueOf(contactId)}, null);
            c.moveToFirst();
            // The membership is added to the first raw contact of that contact.
            long rawContactId = c.getLong(c.getColumnIndex(ContactsContract.RawContacts._ID));
            c.close();
            ContentValues contentValues = new ContentValues();
            contentValues.put(ContactsContract.CommonDataKinds.GroupMembership.RAW_CONTACT_ID, rawContactId);
            // DATA1 of a membership row holds the group's row id.
            contentValues.put(ContactsContract.CommonDataKinds.GroupMembership.DATA1, groupRowId);
            contentValues.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE);
            activity.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, contentValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds one row per entry in displayNumbers, appended to addNumbersLayout ahead of the info
     * rows.
     */
    private void addNumberRows() {

        // Numbers are walked in reverse; each takes the type at its own position in phoneNumbers
        for(int i = displayNumbers.size()-1; i >= 0;--i) {
            try {
                // phoneTypes runs parallel to phoneNumbers, which holds the numbers in read order,
                // so the type is looked up by the number, not by the walk's position. A row whose
                // lookup or cast throws is logged and skipped, and the loop moves on to the next
                // one.
                addNumberRow((String)phoneTypes.get(phoneNumbers.indexOf(displayNumbers.get(i))), (String)displayNumbers.get(i));
            } catch (Exception f) {
                Log.d("Exception", " = " + f);

            }
        }
    }

    /**
     * Adds a row for one phone number with its type, call, message and WhatsApp buttons.
     */
    void addNumberRow(String phoneType, String phoneNumber) {

        // Each row is an outer horizontal layout: a left column weighted 0.85 with the type and
        // number, and a right part weighted 1.0 with the call, message and messaging-app icons.
        LinearLayout numberRowLayout = new LinearLayout(getActivity().getBaseContext());
        numberRowLayout.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        layoutParams.setMargins(dpToPx(22), dpToPx(8), 0, dpToPx(8));
        numberRowLayout.setLayoutParams(layoutParams);

        LinearLayout numbersInnerLayout = new LinearLayout(getActivity().getBaseContext());
        numbersInnerLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams numbersInnerLayoutParams = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The widths come from the 0.85 and 1.0 weights because both children are given width 0.
        numbersInnerLayoutParams.weight = 0.85f;
        numbersInnerLayout.setLayoutParams(numbersInnerLayoutParams);

        // =================================================================
        //   Adding number type
        // =================================================================

        LinearLayout id = new LinearLayout(getActivity().getBaseContext());
        id.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams idLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        id.setLayoutParams(idLayoutParams);

        TextView contactNumberType = new TextView(getActivity().getBaseContext());

        LinearLayout.LayoutParams contactNumberTypeParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        contactNumberType.setText(phoneType);

        contactNumberType.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sub_txt_size));
        contactNumberType.setTextColor(themeHelper.getColor("detail_text_color",themeResources));
        contactNumberTypeParams.gravity = Gravity.LEFT;
        contactNumberType.setLayoutParams(contactNumberTypeParams);

        id.addView(contactNumberType);


        // A number is tagged when the intent's number equals it as is, or with a "+91" or "0"
        // prefix, first in its given form and then with separators stripped; at most one tag is
        // added.
        if(intentNumber!=null){
            String strippedNumber = PhoneNumberUtils.stripSeparators(phoneNumber);
            // For example, an intent number of "05551234" matches the stored "5551234" through the
            // "0" prefix.
            if(intentNumber.equals(phoneNumber)||intentNumber.equals("+91"+phoneNumber)||intentNumber.equals("0"+phoneNumber)){
                TextView newNumberTag = new TextView(getActivity().getBaseContext());

                LinearLayout.LayoutParams newnumParams = new LinearLayout.LayoutParams(
                        dpToPx(45), dpToPx(15));
                newnumParams.setMargins(dpToPx(5), 0, 0, 0);
                newnumParams.gravity = Gravity.CENTER;
                newNumberTag.setGravity(Gravity.CENTER);

                newNumberTag.setBackgroundColor(themeHelper.getColor("tag_background_color",themeResources));
                newNumberTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

                // The tag shows the back label text, such as "Favorites", naming where the screen
                // was opened from.
                newNumberTag.setText(backLabelText.getText());
                newNumberTag.setTextColor(themeHelper.getColor("tag_text_color",themeResources));
                newNumberTag.setLayoutParams(newnumParams);
                id.addView(newNumberTag);
            }else if(intentNumber.equals(strippedNumber)||intentNumber.equals("+91"+strippedNumber)||intentNumber.equals("0"+strippedNumber)){
                TextView newNumberTag = new TextView(getActivity().getBaseContext());

                LinearLayout.LayoutParams newnumParams = new LinearLayout.LayoutParams(
                        dpToPx(45), dpToPx(15));
                newnumParams.setMargins(dpToPx(5), 0, 0, 0);
                newnumParams.gravity = Gravity.CENTER;
                newNumberTag.setGravity(Gravity.CENTER);

                newNumberTag.setBackgroundColor(themeHelper.getColor("tag_background_color",themeResources));
                newNumberTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

                newNumberTag.setText(backLabelText.getText());
                newNumberTag.setTextColor(themeHelper.getColor("tag_text_color",themeResources));
                newNumberTag.setLayoutParams(newnumParams);
                id.addView(newNumberTag);
            }
        }

        numbersInnerLayout.addView(id);

        TextView contactNumberOverview = new TextView(getActivity().getBaseContext());

        LinearLayout.LayoutParams contactNumberOverviewParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        contactNumberOverview.setText(phoneNumber);
        contactNumberOverview.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.num_txt_size));
        contactNumberOverview.setTextColor(themeHelper.getColor("detail_text_value_color",themeResources));
        contactNumberOverviewParams.gravity = Gravity.LEFT;
        contactNumberOverview.setLayoutParams(contactNumberOverviewParams);
        // Tapping the number text and tapping the call icon below use different listeners.
        contactNumberOverview.setOnClickListener(new ContactNumberClickListener(this, phoneNumber));

        numbersInnerLayout.addView(contactNumberOverview);

        numberRowLayout.addView(numbersInnerLayout);

        // ==========================================================================
        //   Setup the variables for call button
        // ==========================================================================

        LinearLayout callAndIconLayout = new LinearLayout(getActivity().getBaseContext());
        callAndIconLayout.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams callAndIconLayoutParams = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT);

        callAndIconLayout.setGravity(Gravity.CENTER);
        callAndIconLayoutParams.gravity = Gravity.CENTER;
        callAndIconLayoutParams.setMargins(0, 0, 0, 0);
        callAndIconLayoutParams.weight = 1.0f;
        // A weight sum of 4 with three children weighted 1 leaves a quarter of the icon area
        // empty.
        callAndIconLayout.setWeightSum(4.0f);
        callAndIconLayout.setLayoutParams(callAndIconLayoutParams);

        LinearLayout twContainer = new LinearLayout(getActivity().getBaseContext());

        LinearLayout.LayoutParams twContainerParams = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.MATCH_PARENT);

        twContainer.setGravity(Gravity.CENTER);
        twContainerParams.gravity = Gravity.CENTER;
        twContainerParams.setMargins(0, 0, 0, 0);

        twContainerParams.weight = 1.0f;
        twContainer.setLayoutParams(twContainerParams);

        ImageView callIcon = new ImageView(getActivity().getBaseContext());
        callIcon.setBackground(themeHelper.getDrawable("call_icon", themeResources));

        LinearLayout.LayoutParams callIconLayoutParams = new LinearLayout.LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.call_icon_img_size),getResources().getDimensionPixelSize(R.dimen.call_icon_img_size));

        callIconLayoutParams.gravity = Gravity.CENTER;

        callIcon.setLayoutParams(callIconLayoutParams);
        // Each icon's listener is handed this row's number, so every row acts on its own number.
        callIcon.setOnClickListener(new ContactNumberTapListener(this, phoneNumber));
        twContainer.addView(callIcon);

        LinearLayout messageContainer = new LinearLayout(getActivity().getBaseContext());

        LinearLayout.LayoutParams messageContainerParams = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.MATCH_PARENT);

        messageContainer.setGravity(Gravity.CENTER);
        messageContainerParams.gravity = Gravity.CENTER;
        messageContainerParams.setMargins(0, 0, 0, 0);

        messageContainerParams.weight = 1.0f;
        messageContainer.setLayoutParams(messageContainerParams);

        ImageView messageIcon = new ImageView(getActivity().getBaseContext());
        messageIcon.setBackground(themeHelper.getDrawable("messege",themeResources));

        LinearLayout.LayoutParams messageIconParams = new LinearLayout.LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.call_icon_img_size),getResources().getDimensionPixelSize(R.dimen.call_icon_img_size));
        messageIconParams.gravity = Gravity.CENTER;
        messageIcon.setLayoutParams(messageIconParams);
        // The message icon passes the row's number to SmsNumberListener.
        messageIcon.setOnClickListener(new SmsNumberListener(this, phoneNumber));
        messageContainer.addView(messageIcon);

        LinearLayout whatsappContainer = new LinearLayout(getActivity().getBaseContext());

        LinearLayout.LayoutParams whatsappContainerParams = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.MATCH_PARENT);

        whatsappContainer.setGravity(Gravity.CENTER);
        whatsappContainerParams.gravity = Gravity.CENTER;
        whatsappContainerParams.setMargins(0,0,0,0);

        whatsappContainerParams.weight = 1.0f;
        whatsappContainer.setLayoutParams(whatsappContainerParams);

        ImageView whatsappIcon = new ImageView(getActivity().getBaseContext());
        whatsappIcon.setBackground(themeHelper.getDrawable("whatsapp_msg_small",themeResources));

        LinearLayout.LayoutParams whatsappIconParams = new LinearLayout.LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.call_icon_img_size),getResources().getDimensionPixelSize(R.dimen.call_icon_img_size));
        whatsappIconParams.setMargins(0, 0, 0, 0);
        whatsappIconParams.gravity = Gravity.CENTER;

        whatsappIcon.setLayoutParams(whatsappIconParams);

        // The messaging-app icon passes the row's number to its own listener.
        whatsappIcon.setOnClickListener(new WhatsAppNumberListener(this, phoneNumber));

        whatsappContainer.addView(whatsappIcon);

        callAndIconLayout.addView(twContainer);
        callAndIconLayout.addView(messageContainer);
        callAndIconLayout.addView(whatsappContainer);

        numberRowLayout.addView(callAndIconLayout);

        // Adds the view separator
        View v3 = new View(getActivity().getBaseContext());
        LinearLayout.LayoutParams colorToDivider = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(.5f));
        colorToDivider.setMargins(dpToPx(22), 0, 0, 0);
        v3.setLayoutParams(colorToDivider);
        v3.setBackgroundColor(dividerColor);
        addNumbersLayout.addView(numberRowLayout);
        addNumbersLayout.addView(v3);
    }
    /**
     * Starts a call to the number and chooses the SIM slot from the "settings" preferences;
     * ACTION_CALL dials straight away, without the dialer's confirm screen.
     */
    final void dialNumber(String phoneNumberToDial) {
        // An empty number ends the call attempt before anything is saved.
        if(phoneNumberToDial.equals("")) return;

        settingsPrefs = getActivity().getSharedPreferences("settings", getActivity().MODE_PRIVATE);
        final SharedPreferences.Editor prefsEditor = settingsPrefs.edit();
        // The number is saved as the last dialed number before the call starts.
        prefsEditor.putString("lastdialednumber", phoneNumberToDial);
        prefsEditor.commit();

        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + Uri.encode(phoneNumberToDial)));
        // The SIM flags are read fresh on each call, so changes in settings take effect without
        // rebuilding the screen.
        dualSimEnabled = settingsPrefs.getBoolean("offondualsimservice", false);
        alwaysAskSim = settingsPrefs.getBoolean("offonalwaysask",false);
        sim1Enabled = settingsPrefs.getBoolean("offonsim1",false);
        sim2Enabled = settingsPrefs.getBoolean("offonsim2", false);
        // Dual SIM on: ask each time shows a picker, otherwise SIM 1 uses slot 0 and anything else
        // uses slot 1; for example, dual SIM on, ask off and SIM 1 off give slot 1.
        if (dualSimEnabled){
            if(alwaysAskSim){
                CharSequence [] choice = {"SIM 1", "SIM 2"};
                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog));
                builder.setTitle("Select SIM");
                // SimSlotSelectListener gets the prepared intent and starts the call once a slot
                // is picked.
                builder.setItems(choice, new SimSlotSelectListener(ContactDetailFragment.this, intent));
                builder.show();
            }else if(sim1Enabled){
                // SimHelper attaches the phone account for the slot, and the two slot extras
                // repeat the choice under both names.
                new SimHelper().attachPhoneAccount(intent, 0);
                intent.putExtra("com.android.phone.extra.slot", 0);
                intent.putExtra("simSlot", 0);
                startActivity(intent);
            }else if(!sim1Enabled){
                new SimHelper().attachPhoneAccount(intent, 1);
                intent.putExtra("com.android.phone.extra.slot", 1);
                intent.putExtra("simSlot", 1);
                startActivity(intent);
            }
        }else if(!dualSimEnabled){
            // With dual SIM off, slot 0 is always used, without attaching a phone account.
            intent.putExtra("com.android.phone.extra.slot", 0);
            intent.putExtra("simSlot", 0);
            startActivity(intent);
        }

        // The transition is applied after every branch, including the one that only opens the SIM
        // picker.
        getActivity().overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
    }
    /**
     * Both onCreate paths go through here, so the uri from arguments and the one from saved state
     * are handled the same way.
     */
    public void setContactUri(Uri uri) {

        // When ContactNameLookup supports lookup uris, the Uri is kept as given. Otherwise it is
        // resolved with lookupContact, which yields null when no contact matches.
        if (ContactNameLookup.supportsLookupUri()) {
            contactUri = uri;
        }

        else {
            contactUri = ContactsContract.Contacts.lookupContact(getActivity().getContentResolver(),
                    uri);
        }
    }

    /**
     * Sets the toolbar as the activity's action bar, themes the collapsing toolbar and picks the
     * page background from the theme.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void setupToolbar(View view) {

        Drawable loadedDrawable = null;
        int loadedColor = 0;

        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        collapsingToolbar =
                (CollapsingToolbarLayout)view.findViewById(R.id.collapsing_toolbar_layout);
        collapsingToolbar.setTitle("Contact Name");
        collapsingToolbar.setExpandedTitleGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
        collapsingToolbar.setExpandedTitleColor(themeHelper.getColor("detail_text_color",themeResources));
        collapsingToolbar.setCollapsedTitleTextColor(themeHelper.getColor("detail_text_color",themeResources));
        collapsingToolbar.setBackgroundColor(themeHelper.getColor("collaps_toolbar_background",themeResources));
        collapsingToolbar.setContentScrimColor(themeHelper.getColor("collaps_toolbar_background",themeResources));
        collapsingToolbar.setCollapsedTitleGravity(Gravity.CENTER);
        backgroundLayout = (LinearLayout) view.findViewById(R.id.contact_detail_backgroung);
        // hasDrawable has three outcomes: true uses the theme drawable, false uses the theme
        // color, and null falls back to the app's own background color.
        Boolean hasDrawable = themeHelper.hasDrawable("appbackground",themeResources);

        if (hasDrawable != null) {

            if (hasDrawable) {
                loadedDrawable = themeHelper.getDrawable("appbackground",themeResources);
            }
            else {
                loadedColor = themeHelper.getColor("appbackground",themeResources);
            }
        }

        else {
            // -999 marks that the theme gave no answer, and it leads to the R.color.appbackground
            // fallback below.
            loadedColor = -999;
        }

        if (loadedDrawable != null) {
            backgroundLayout.setBackground(loadedDrawable);
        }
        else {
            if (loadedColor != -999) {
                backgroundLayout.setBackgroundColor(loadedColor);
            } else {
                backgroundLayout.setBackgroundColor(getResources().getColor(R.color.appbackground));
            }
        }

        // The layout behind the toolbar uses the same color as the collapsing toolbar background.
        appBackgroundLayout = (LinearLayout) view.findViewById(R.id.app_background_detail);
        appBackgroundLayout.setBackgroundColor(themeHelper.getColor("collaps_toolbar_background",themeResources));
    }

    // Convert the dp to pixel

    public int dpToPx(float dp) {
        Resources r = getActivity().getResources();
        // Adding 0.5 before the int cast rounds to the nearest pixel: density 2.75 and 22dp give
        // 60.5 + 0.5 = 61.
        int px = (int) (r.getDisplayMetrics().density * dp + 0.5);
        return px;
    }

    /**
     * Sends the launcher broadcast that installs a home-screen shortcut opening
     * ContactDetailActivity for this contact.
     */
    final void createHomeShortcut(String name) {
        AddNewContactActivity.getPhotoSize(getActivity());
        Bitmap scaledPhoto;

        try {
            // Only a bitmap photo passes this cast; the round initial drawable throws, and the
            // catch uses the theme's shortcut icon.
            scaledPhoto = ((BitmapDrawable) contactImage.getDrawable()).getBitmap();

        }

        catch(Exception e){
            // The theme's "contact_detail_shortcut" drawable is cast to BitmapDrawable, so it has
            // to be a bitmap resource.
            BitmapDrawable bitmap7 = (BitmapDrawable) themeHelper.getDrawable("contact_detail_shortcut",themeResources);
            scaledPhoto = bitmap7.getBitmap();
        }

        // The "Back" label makes the screen the shortcut opens hide the shortcut and delete
        // options.
        Intent icon = new Intent(getActivity().getApplicationContext(), ContactDetailActivity.class);
        icon.setAction(Intent.ACTION_MAIN);
        icon.setData(contactUri);
        icon.putExtra("backlabel","Back");

        Intent addIntent = new Intent();
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, icon);
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
        if (scaledPhoto!=null){
            // Images up to 256 by 256 are replaced by the app's shortcut icon resource; larger
            // ones are scaled to 256 by 256, so a 512 by 512 photo is sent as a 256 by 256 bitmap.
            if(scaledPhoto.getWidth() <= 256 && scaledPhoto.getHeight() <= 256 ) {
                addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(getActivity().getApplicationContext(), R.drawable.contact_detail_shortcut));
            } else {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // Scaling ignores the aspect ratio, so a non-square photo is stretched to a
                // square.
                Bitmap resizedbitmap=Bitmap.createScaledBitmap(scaledPhoto, 256, 256, true);
                resizedbitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, resizedbitmap);
            }
        }
        // The broadcast goes to launchers that listen for this install action.
        addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        getActivity().getApplicationContext().sendBroadcast(addIntent);
        Toast.makeText(getActivity(),"\""+name+"\" Shortcut is added to home screen.",Toast.LENGTH_SHORT).show();
    }
    /**
     * Shows an interstitial from a second ad SDK, then the preloaded one if it has loaded, then
     * requests the next ad.
     */
    final void showInterstitialAd() {

        // This call runs on each use, before the loaded check for the other interstitial.
        com.heyzap.sdk.ads.InterstitialAd.display(getActivity());

        // When the ad has not loaded yet, nothing more is shown this time, and a fresh request is
        // still made.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }

        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice(getResources().getString(R.string.deviceid)).build();

        // Requesting again right away keeps an ad ready for the next call.
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Sends the launcher broadcast that removes the shortcut built from this contact.
     */
    final void removeHomeShortcut(String name){
        // The same intent createHomeShortcut installed, so the launcher can match it.
        Intent shortcutIntent = new Intent(getActivity().getApplicationContext(), ContactDetailActivity.class); //explicit intent
        shortcutIntent.setAction(Intent.ACTION_MAIN);
        shortcutIntent.setData(contactUri);
        shortcutIntent.putExtra("backlabel","Back");
        Intent addIntent = new Intent();
        // The name has to be the same one used when the shortcut was installed for the launcher to
        // find it.
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
        addIntent.setAction("com.android.launcher.action.UNINSTALL_SHORTCUT");
        getActivity().getApplicationContext().sendBroadcast(addIntent);
    }

    /**
     * Wires the four messaging-app buttons at the top of the screen, depending on how many numbers
     * the contact has.
     */
    private void setupCallButtons() {

        CharSequence[] phoneArray = (CharSequence[]) displayNumbers.toArray(new CharSequence[displayNumbers.size()]);

        NumberPickerClickListener listener = new NumberPickerClickListener(this, phoneArray);

        // With more than one number, all four buttons share one listener that first asks which
        // entry of displayNumbers to use.
        if (phoneNumbers.size() > 1) {
            whatsappCallButton.setOnClickListener(listener);
            skypeMessageButton.setOnClickListener(listener);
            hikeMessageButton.setOnClickListener(listener);
            viberMessageButton.setOnClickListener(listener);
        }

        else {
            // With exactly one number, each button gets its own listener, which acts on the
            // contact's only number directly.
            whatsappCallButton.setOnClickListener(new ContactWhatsAppCallListener(this));
            skypeMessageButton.setOnClickListener(new ContactSkypeMessageListener(this));
            hikeMessageButton.setOnClickListener(new ContactHikeMessageListener(this));
            viberMessageButton.setOnClickListener(new ContactViberMessageListener(this));
        }
    }
}
