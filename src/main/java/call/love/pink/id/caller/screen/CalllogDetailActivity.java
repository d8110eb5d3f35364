/*
 * Shows the detail screen for one call-log entry, built from the intent extras "con_id", "name"
 * and "number" plus optional call date, time, type and duration extras. onCreate styles every view
 * through ThemeManager and shows the block and hide state stored in two SharedPreferences files.
 * It also reads the flag state from a local SQLite table and then looks the number up in the
 * system contacts to fill in the name, photo, number, email and number label. Each clickable view
 * gets its own listener object that receives this activity, and dialNumber and openWhatsappChat
 * are package-visible helpers for placing a call or opening a chat. onDestroy releases theme
 * resources and closes the flag database opened in onCreate.
 */
package call.love.pink.id.caller.screen;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.PhoneNumberUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amulyakhare.textdrawable.TextDrawable;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Implements View.OnClickListener, but onCreate registers separate listener objects on every
 * clickable view and never registers this activity, so onClick receives no events from those
 * views.
 */
public class CalllogDetailActivity extends AppCompatActivity implements View.OnClickListener {

	TextView groupTypeLabel, ringtoneTypeLabel, ringtoneNameLabel, backLabel, callLogReportView, noteFieldView, callRecordingView;
	ImageView backArrow;

	ThemeManager themeManager;
	Resources resources;
	View separator5Bottom, separator4Top, separator4Bottom, separator4Last;
	int dividerColor;
	View separator1, separator2, separator3, separator4, separator5, separator6, separator7;
	/**
	 * Opened in onCreate and closed in onDestroy; holds the flag_numbers table that decides the
	 * flag button's text.
	 */
	SQLiteDatabase flagDatabase;
	private LinearLayout groupLayout;
	private TextView groupView, emailTypeView, callTypeCallLabel;
	private TextView emailView, callDateView, callTimeView, callTypeView, callDurationView;
	private LinearLayout contactDetailsLayout;
	private TextView emptyView;
	private TextView editButton;
	TextView mobileNumberView;
	/**
	 * Ends up holding the last email row read for the last phone row of the matched contact, or
	 * stays null when no contact matches.
	 */
	private String emailAddress = null;
	TextView flagButton;
	public ImageView contactImage;
	private BufferedInputStream photoStream;
	String contactName;
	String contactId;
	ImageView callButton;
	ImageView smsButton;
	ImageView whatsappButton;
	/**
	 * Number from the last phone row of the matched contact; this is also the text left in
	 * mobileNumberView.
	 */
	private String phoneData;
	private String contactIdValue;
	LinearLayout slideLayout;

	SharedPreferences preferences;
	/**
	 * Raw number extra from the intent; it is the key for the flag lookup and the first text shown
	 * in mobileNumberView.
	 */
	String numberExtra;
	String contactNameExtra;
	private String contactIdExtra;

	LinearLayout realNameTagLayout, callHistoryLayout, backLayout, callDetailLayout, callDetailsLayout;
	private LinearLayout callRecordingLayout, noteLayout;
	TextView hideContactView, blockContactView;
	View callDetailSeparator;

	Toolbar toolbar;
	CollapsingToolbarLayout collapsingToolbar;
	ImageButton hikeButton, viberButton, whatsappCallButton, skypeButton;

	int pauseState = 0, resumeState = 0;
	/**
	 * These starting values are overwritten from the "settings" preferences on every dialNumber
	 * call.
	 */
	boolean dualSimEnabled = true;
	boolean alwaysAskSim = true;
	boolean sim1Enabled = false;
	boolean sim2Enabled = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calllogdetail);

		// The theme must be created before setupToolbar, because setupToolbar reads colors and
		// drawables through themeManager and resources.
		themeManager = new ThemeManager(getBaseContext());
		resources = themeManager.getResources();
		setupToolbar();

		//ad added...........................
		NativeExpressAdView adView = (NativeExpressAdView)findViewById(R.id.nativeAdView);
		// A default request with no targeting; the ad view loads it as soon as the screen is
		// created.
		AdRequest request = new AdRequest.Builder().build();
		adView.loadAd(request);

		// The caller must supply "name", because contactNameExtra is compared with
		// equalsIgnoreCase below without a null check.
		contactIdExtra = getIntent().getStringExtra("con_id");
		contactNameExtra = getIntent().getStringExtra("name");
		numberExtra = getIntent().getStringExtra("number");

		groupLayout = (LinearLayout) findViewById(R.id.groupliner);
		noteLayout = (LinearLayout) findViewById(R.id.note_layout);
		contactImage = (ImageView) findViewById(R.id.contact_image);
		contactDetailsLayout = (LinearLayout) findViewById(R.id.contact_details_layout);
		emptyView = (TextView) findViewById(android.R.id.empty);
		editButton = (TextView) findViewById(R.id.edit);

		mobileNumberView = (TextView) findViewById(R.id.txt_mob);
		// Starts with the raw extra and is replaced by the contact's stored number if the contact
		// lookup finds a match.
		mobileNumberView.setText(numberExtra);
		mobileNumberView.setTextColor(themeManager.getColor("detail_text_value_color", resources));
		flagButton = (TextView) findViewById(R.id.set_flag);
		callHistoryLayout = (LinearLayout) findViewById(R.id.all_callHistory);

		hikeButton = (ImageButton) findViewById(R.id.hikemsg);
		viberButton = (ImageButton) findViewById(R.id.vibermsg);
		whatsappCallButton = (ImageButton) findViewById(R.id.whatsappcall);
		skypeButton = (ImageButton) findViewById(R.id.skypemsg);

		hikeButton.setBackground(themeManager.getDrawable("hike_small", resources));
		viberButton.setBackground(themeManager.getDrawable("viber_small_icon", resources));
		whatsappCallButton.setBackground(themeManager.getDrawable("whatsapp_call_small", resources));
		skypeButton.setBackground(themeManager.getDrawable("skype_small", resources));

		blockContactView = (TextView) findViewById(R.id.blockContactTextView);
		hideContactView = (TextView) findViewById(R.id.hideContactTextView);
		blockContactView.setTextColor(themeManager.getColor("detail_text_color", resources));
		hideContactView.setTextColor(themeManager.getColor("detail_text_color", resources));
		flagButton.setTextColor(themeManager.getColor("detail_text_color", resources));

		// call date/time/type
		callDateView = (TextView) findViewById(R.id.calldate);
		callTimeView = (TextView) findViewById(R.id.calltime);
		callTypeView = (TextView) findViewById(R.id.calltype);
		callDurationView = (TextView) findViewById(R.id.callduration);
		callDetailLayout = (LinearLayout) findViewById(R.id.calldetail);
		callDetailsLayout = (LinearLayout) findViewById(R.id.calldetails);
		callDetailSeparator = findViewById(R.id.calldetailsep);
		realNameTagLayout = (LinearLayout) findViewById(R.id.real_name_tag);

		callDateView.setTextColor(themeManager.getColor("detail_text_value_color", resources));
		callTimeView.setTextColor(themeManager.getColor("detail_text_value_color", resources));
		callTypeView.setTextColor(themeManager.getColor("detail_text_value_color", resources));
		callDurationView.setTextColor(themeManager.getColor("detail_text_value_color", resources));
		editButton.setTextColor(themeManager.getColor("detail_text_color", resources));

		emailView = (TextView) findViewById(R.id.txt_email);
		emailTypeView = (TextView) findViewById(R.id.txt_email_type);
		groupView = (TextView) findViewById(R.id.txt_group);

		callTypeCallLabel = (TextView) findViewById(R.id.call_type_call);
		groupTypeLabel = (TextView) findViewById(R.id.group_type);
		ringtoneTypeLabel = (TextView) findViewById(R.id.ringtone_type);
		ringtoneNameLabel = (TextView) findViewById(R.id.txt_rington);
		backArrow = (ImageView) findViewById(R.id.back_arrow);
		backLabel = (TextView) findViewById(R.id.backlabel);

		callLogReportView = (TextView) findViewById(R.id.call_log_report);
		noteFieldView = (TextView) findViewById(R.id.note_field);
		callRecordingView = (TextView) findViewById(R.id.call_recording);

		emailTypeView.setText(themeManager.getString("email_text", resources));
		ringtoneTypeLabel.setText(themeManager.getString("ringtone_text", resources));
		callTypeCallLabel.setText(themeManager.getString("mobile_text", resources));
		callLogReportView.setText(themeManager.getString("call_log_analysis", resources));
		noteFieldView.setText(themeManager.getString("note_field", resources));
		callRecordingView.setText(themeManager.getString("call_recordings", resources));

		emailView.setTextColor(themeManager.getColor("detail_text_value_color", resources));
		emailTypeView.setTextColor(themeManager.getColor("detail_text_color", resources));
		groupView.setTextColor(themeManager.getColor("detail_text_value_color", resources));
		callTypeCallLabel.setTextColor(themeManager.getColor("detail_text_color", resources));
		groupTypeLabel.setTextColor(themeManager.getColor("detail_text_color", resources));
		ringtoneTypeLabel.setTextColor(themeManager.getColor("detail_text_color", resources));
		ringtoneNameLabel.setTextColor(themeManager.getColor("detail_text_value_color", resources));
		backArrow.setImageDrawable(themeManager.getDrawable("arrowback", resources));
		backLabel.setTextColor(themeManager.getColor("detail_text_color", resources));
		callLogReportView.setTextColor(themeManager.getColor("detail_text_color", resources));
		noteFieldView.setTextColor(themeManager.getColor("detail_text_color", resources));
		callRecordingView.setTextColor(themeManager.getColor("detail_text_color", resources));
		// Stored in a field before the setDividerColor calls, because setDividerColor paints each
		// separator from this field.
		dividerColor = themeManager.getColor("divider_color", resources);
		View recentDivider = findViewById(R.id.recentviewid);
		recentDivider.setBackgroundColor(dividerColor);
		callDetailSeparator.setBackgroundColor(dividerColor);
		// Each field's old value is discarded by setDividerColor; the field is filled only from
		// the returned view.
		separator1 = setDividerColor(separator1, R.id.view1);
		separator2 = setDividerColor(separator2, R.id.view2);
		separator3 = setDividerColor(separator3, R.id.view3);
		separator4 = setDividerColor(separator4, R.id.view4);
		separator5 = setDividerColor(separator5, R.id.view5);
		separator6 = setDividerColor(separator6, R.id.view6);
		separator7 = setDividerColor(separator7, R.id.view7);
		separator5Bottom = setDividerColor(separator5Bottom, R.id.view5_1);
		separator4Top = setDividerColor(separator4Top, R.id.view5_2);
		separator4Bottom = setDividerColor(separator4Bottom, R.id.view4_1);
		separator4Last = setDividerColor(separator4Last, R.id.view4_2);
		// getExtras() must be non-null here. The "conConnectDate" extra decides whether the call
		// section shows: when it is present, date, time, type and duration are shown; when it is
		// absent, both call layouts and their two dividers are hidden.
		if(getIntent().getExtras().getString("conConnectDate") != null){
			callDateView.setText(getIntent().getExtras().getString("conConnectDate"));
			callTimeView.setText(getIntent().getExtras().getString("conConnectTime"));
			callTypeView.setText(getIntent().getExtras().getString("calltype"));
			callDurationView.setText(getIntent().getExtras().getString("call_dur"));
		}else{
			callDetailLayout.setVisibility(View.GONE);
			callDetailsLayout.setVisibility(View.GONE);
			callDetailSeparator.setVisibility(View.GONE);
			recentDivider.setVisibility(View.GONE);
		}

		// The group row is hidden on every path through onCreate.
		groupLayout.setVisibility(View.GONE);
		preferences = getSharedPreferences("settings", MODE_PRIVATE);

		// The block flag is keyed by the number with separators stripped, so a number shown as "12
		// 34-56" is looked up under "123456". A missing key reads as false and shows the block
		// label.
		if (preferences.getBoolean(PhoneNumberUtils.stripSeparators(String.valueOf(mobileNumberView.getText())), false)) {
			//UnBlock
			blockContactView.setText(themeManager.getString("unblock_con", resources));
		} else {
			//block
			blockContactView.setText(themeManager.getString("block_con", resources));
		}

		// The preferences field is switched to the "hidecallerid" file. The hide state uses the
		// same stripped-number key scheme as the block state.
		preferences = getSharedPreferences("hidecallerid", MODE_PRIVATE);
		if (preferences.getBoolean(PhoneNumberUtils.stripSeparators(String.valueOf(mobileNumberView.getText())), false)) {
			//unhide
			hideContactView.setText(themeManager.getString("unhide_c_id", resources));
		} else {
			//hide
			hideContactView.setText(themeManager.getString("hide_c_id", resources));
		}

		callHistoryLayout.setOnClickListener(new ViewAllHistoryClickListener(this));

		// Creating the table if it is missing lets the query below run on the first launch.
		flagDatabase = this.openOrCreateDatabase("flag_contacts",
				MODE_PRIVATE, null);
		flagDatabase.execSQL("Create table if not exists flag_numbers ("
				+ BaseColumns._ID + " integer primary key autoincrement, "
				+ "numbers" + " varchar, " + "name" + " varchar); ");

		// IF NUMBER FOR SELECTED CONTACT EXISTS IN DATABASE THEN SHOW "REMOVE
		// FLAG" ELSE SET FLAG
		Cursor flagCursor = flagDatabase.rawQuery("SELECT * FROM flag_numbers where "
				+ "numbers" + " = ? ;", new String[] { String.valueOf(numberExtra) });
		// No matching row shows "Set Flag"; one or more rows show "Remove Flag".
		if (flagCursor.getCount() == 0)
			flagButton.setText("Set Flag");
		else
			flagButton.setText("Remove Flag");
		flagCursor.close();
		flagButton.setOnClickListener(new FlagNumberClickListener(this));

		whatsappCallButton.setOnClickListener(new WhatsappCallClickListener(this));
		skypeButton.setOnClickListener(new SkypeClickListener(this));
		hikeButton.setOnClickListener(new HikeClickListener(this));
		viberButton.setOnClickListener(new ViberClickListener(this));

		callButton = (ImageView) findViewById(R.id.call_btn);
		callButton.setBackground(themeManager.getDrawable("call_icon", resources));
		callButton.setOnClickListener(new DetailsCallClickListener(this));
		smsButton = (ImageView) findViewById(R.id.sms_btn);
		smsButton.setBackground(themeManager.getDrawable("messege", resources));
		smsButton.setOnClickListener(new SendSmsClickListener(this));
		whatsappButton = (ImageView) findViewById(R.id.whatsapp_btn);
		whatsappButton.setBackground(themeManager.getDrawable("whatsapp_msg_small", resources));
		whatsappButton.setOnClickListener(new WhatsappChatClickListener(this));
		blockContactView.setOnClickListener(new BlockNumberClickListener(this));
		noteLayout.setOnClickListener(new ContactNoteClickListener(this));
		callRecordingLayout = (LinearLayout) findViewById(R.id.call_recording_lay);
		callRecordingLayout.setOnClickListener(new CallRecordingClickListener(this));
		hideContactView.setOnClickListener(new HideCallerIdClickListener(this));
		callLogReportView.setOnClickListener(new ReportLogClickListener(this));

		// The title comes from the extra for now and is overwritten with the contact's name if the
		// lookup below finds a match.
		collapsingToolbar.setTitle(contactNameExtra);

		// The edit button shows only when the passed name is "Unknown", compared
		// case-insensitively. A successful contact match below hides it again.
		if (contactNameExtra.equalsIgnoreCase("Unknown"))
			editButton.setVisibility(View.VISIBLE);
		else
			editButton.setVisibility(View.GONE);

		// Placeholder avatar with the letter "U"; it stays unless the lookup finds a contact that
		// has a photo.
		TextDrawable drawable = TextDrawable.builder().beginConfig()
					.textColor(themeManager.getColor("text_drawable_text", resources)).toUpperCase().endConfig().
						buildRound("U", themeManager.getColor("text_drawable_background", resources));
		contactImage.setImageDrawable(drawable);

		String phoneNumber = mobileNumberView.getText().toString();
		// Builds a PhoneLookup filter URI from the encoded number, so the provider does the
		// phone-number matching against the stored contacts.
		Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
		String[] projection = new String[] { BaseColumns._ID, ContactsContract.PhoneLookup.DISPLAY_NAME };
		ContentResolver contentResolver = getContentResolver();
		if (null != contentResolver) {
			Cursor contactLookupCursor = contentResolver.query(uri, projection, null, null, ContactsContract.PhoneLookup.DISPLAY_NAME + " COLLATE LOCALIZED ASC");
			if (contactLookupCursor != null) {
				// Only the first row, in localized display-name order, is used; when nothing
				// matches, the extras-based values set above stay on screen.
				if (contactLookupCursor.moveToNext()) {
					contactId = contactLookupCursor.getString(contactLookupCursor.getColumnIndex(BaseColumns._ID));
					contactName = contactLookupCursor.getString(contactLookupCursor.getColumnIndexOrThrow(ContactsContract.PhoneLookup.DISPLAY_NAME));
					Uri contactUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, String.valueOf(contactId));
					// Returns null when the contact has no photo, which leads to the letter-avatar
					// branch.
					InputStream imageStream = ContactsContract.Contacts.openContactPhotoInputStream(getContentResolver(), contactUri);
					if (imageStream != null) {
						photoStream = new BufferedInputStream(imageStream);
						Bitmap contactPhoto = BitmapFactory.decodeStream(photoStream);
						// The stream is closed right after decoding, and a failure to close is
						// ignored.
						try { photoStream.close(); } catch (IOException e) { }
						// The decoded photo is passed through BitmapRounder.round, and its result
						// replaces the placeholder avatar.
						BitmapRounder rounder = new BitmapRounder();
						Bitmap croppedImage = rounder.round(contactPhoto);
						contactImage.setImageBitmap(croppedImage);
					} else {
						TextDrawable letterAvatar = TextDrawable.builder().beginConfig()
								.textColor(themeManager.getColor("text_drawable_text", resources)).toUpperCase().endConfig().
										buildRound("U", themeManager.getColor("text_drawable_background", resources));
						contactImage.setImageDrawable(letterAvatar);
					}
					// Column 1 is DISPLAY_NAME because of the projection order above.
					contactName = contactLookupCursor.getString(1);
					contactIdValue = contactLookupCursor.getString(contactLookupCursor.getColumnIndex(BaseColumns._ID));
					// The selection is built by concatenating the contact id that the provider
					// returned.
					String where = Phone.CONTACT_ID + " = " + contactId;
					Cursor phones = getContentResolver().query(Phone.CONTENT_URI, null, where, null, null);
					// Each phone row overwrites the shown number, title, email and label, so the
					// last row wins. For a contact with a home row followed by a mobile row, the
					// screen shows the mobile number with the "Mobile" label.
					while (phones.moveToNext()) {
						phoneData = phones.getString(phones.getColumnIndex(Phone.NUMBER));
						mobileNumberView.setText(phoneData);
						contactName = phones.getString(phones.getColumnIndex(Phone.DISPLAY_NAME));
						collapsingToolbar.setTitle(contactName);
						if (collapsingToolbar != null) {
							collapsingToolbar.setTitle(contactName);
							editButton.setVisibility(View.GONE);
						} else {
							collapsingToolbar.setTitle("Unknown");
							editButton.setVisibility(View.VISIBLE);
						}
						// Runs once per phone row, and each email row overwrites the text, so the
						// last email of the contact is shown.
						Cursor emails = getContentResolver().query(Email.CONTENT_URI, null, Email.CONTACT_ID + " = " + contactId, null, null);
						while (emails.moveToNext()) {
							emailAddress = emails.getString(emails.getColumnIndex(Email.DATA));
							if (emailView != null) {
								emailView.setText(emailAddress);
							} else {
								emailView.setText("Not Set");
							}
						}
						emails.close();
						// Home, mobile and work get their own label. Any other type keeps the themed
						// "mobile_text" label set earlier.
						int type = phones.getInt(phones.getColumnIndex(Phone.TYPE));
						switch (type) {
							case Phone.TYPE_HOME:
								callTypeCallLabel.setText("Home");
								break;
							case Phone.TYPE_MOBILE:
								callTypeCallLabel.setText("Mobile");
								break;
							case Phone.TYPE_WORK:
								callTypeCallLabel.setText("Work");
								break;
						}
					}
					// Closed after all phone rows are read; contactLookupCursor is closed
					// separately below, whether or not a row matched.
					phones.close();
				}
				contactLookupCursor.close();
			}
		}

		backLayout = (LinearLayout) findViewById(R.id.back);
		// Tapping the back row hands this activity to CloseActivityClickListener.
		backLayout.setOnClickListener(new CloseActivityClickListener(this));
		mobileNumberView.setOnClickListener(new DetailsNumberClickListener(this));

		// The edit button's listener is attached even while the button is hidden.
		editButton.setOnClickListener(new AddContactDialogClickListener(this));

	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	private void setupToolbar() {

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_layout);
		collapsingToolbar.setTitle("Unknown");
		collapsingToolbar.setExpandedTitleGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		collapsingToolbar.setExpandedTitleColor(themeManager.getColor("detail_text_color", resources));
		collapsingToolbar.setCollapsedTitleTextColor(themeManager.getColor("detail_text_color", resources));
		collapsingToolbar.setBackgroundColor(themeManager.getColor("collaps_toolbar_background", resources));
		collapsingToolbar.setContentScrimColor(themeManager.getColor("collaps_toolbar_background", resources));
		collapsingToolbar.setCollapsedTitleGravity(Gravity.CENTER);
		Drawable appBackgroundDrawable = null;
		// hasDrawable has three states. True uses the theme drawable and false uses the theme
		// color. Null means the theme gave no answer, and that case is marked with -999 so the app
		// color resource is used instead.
		Boolean hasDrawable = themeManager.hasDrawable("appbackground", resources);
		int appBackgroundColor = 0;
		LinearLayout backgroundLayout = (LinearLayout)findViewById(R.id.contact_detail_backgroung);
		if (hasDrawable != null) {
			if (hasDrawable) {
				appBackgroundDrawable = themeManager.getDrawable("appbackground", resources);
			} else {
				appBackgroundColor = themeManager.getColor("appbackground", resources);
			}
		} else {
			appBackgroundColor = -999;
		}
		if (appBackgroundDrawable != null) {
			backgroundLayout.setBackground(appBackgroundDrawable);
		} else {
			// -999 appears only when hasDrawable was null, so any color the theme actually returns
			// is applied directly.
			if (appBackgroundColor != -999) {
				backgroundLayout.setBackgroundColor(appBackgroundColor);
			} else {
				backgroundLayout.setBackgroundColor(getResources().getColor(R.color.appbackground));
			}
		}
		LinearLayout detailBackgroundLayout = (LinearLayout)findViewById(R.id.app_background_detail);
		// The detail header background always takes the same theme color as the toolbar scrim.
		detailBackgroundLayout.setBackgroundColor(themeManager.getColor("collaps_toolbar_background", resources));
	}

	/**
	 * Looks up the view by id, paints it with dividerColor and returns it.
	 */
	public View setDividerColor(View separator, int resourceId) {
		// The incoming argument is overwritten, so callers receive the found view only through the
		// return value.
		separator = findViewById(resourceId);
		separator.setBackgroundColor(dividerColor);
		return separator;
	}

	/**
	 * Dials the number currently shown, which may be the contact's stored number rather than the
	 * raw extra. It records the number as "lastdialednumber" in "settings" before building the
	 * call intent.
	 */
	final void dialNumber() {

		String number = mobileNumberView.getText().toString().trim();
		// After trimming, an empty or whitespace-only number skips the call and shows a toast.
		if (!number.equals("")) {
			preferences = getSharedPreferences("settings", MODE_PRIVATE);
			Editor editor = preferences.edit();
			editor.putString("lastdialednumber", number);
			// commit() writes synchronously, so the last-dialed value is stored before the call
			// activity starts.
			editor.commit();
			final Intent callIntent = new Intent(Intent.ACTION_CALL);
			// The number is URI-encoded, so characters such as '#' survive inside the tel: URI.
			callIntent.setData(Uri.parse("tel:" + Uri.encode(number)));
			// The SIM flags are re-read from preferences on every call, so settings changes apply
			// without restarting this screen.
			dualSimEnabled = preferences.getBoolean("offondualsimservice", false);
			alwaysAskSim = preferences.getBoolean("offonalwaysask", false);
			sim1Enabled = preferences.getBoolean("offonsim1", false);
			sim2Enabled = preferences.getBoolean("offonsim2", false);
			// Routing: dual-SIM off uses slot 0. Dual-SIM on with always-ask shows a picker.
			// Dual-SIM on without always-ask uses slot 0 if the SIM 1 flag is set and otherwise
			// slot 1, whatever the SIM 2 flag says.
			if (dualSimEnabled) {
				if (alwaysAskSim) {
					CharSequence[] items = {"SIM 1", "SIM 2"};
					AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog));
					builder.setTitle("Select SIM");
					// On the picker path the intent is not started here; it is handed to
					// DetailSimSlotClickListener together with this activity.
					builder.setItems(items, new DetailSimSlotClickListener(this, callIntent));
					builder.show();
				} else {
					if (sim1Enabled) {
						// Slot 0 is set in three ways: through SimHelper.attachPhoneAccount and
						// through two slot extras on the intent.
						new SimHelper().attachPhoneAccount(callIntent, 0);
						callIntent.putExtra("com.android.phone.extra.slot", 0);
						callIntent.putExtra("simSlot", 0);
						startActivity(callIntent);
					} else {
						new SimHelper().attachPhoneAccount(callIntent, 1);
						callIntent.putExtra("com.android.phone.extra.slot", 1);
						callIntent.putExtra("simSlot", 1);
						startActivity(callIntent);
					}
				}
			} else {
				callIntent.putExtra("com.android.phone.extra.slot", 0);
				callIntent.putExtra("simSlot", 0);
				startActivity(callIntent);
			}
			// The transition is applied on every non-empty-number path, including the picker path,
			// where no call has started yet.
			overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
		} else {
			Toast.makeText(CalllogDetailActivity.this, "Number is not available !", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Strips one leading "0", so "0123" becomes "123", and sends an smsto: intent restricted to
	 * the chat app's package so only that app handles it. If the package is missing,
	 * isPackageInstalled has already shown a toast and opened the store listing.
	 */
	final void openWhatsappChat(String number) {

		if (isPackageInstalled("com.whatsapp")) {
			if (number.startsWith("0")) {
				number = number.substring(1);
			}
			Uri whatsAppUri = Uri.parse(("smsto:" + number));
			Intent whatsappIntent = new Intent(Intent.ACTION_SENDTO, whatsAppUri);
			whatsappIntent.setPackage("com.whatsapp");
			startActivity(whatsappIntent);
		}
	}

	/**
	 * Returns true when the package manager knows the package. On NameNotFoundException it returns
	 * false after showing a toast and opening the market details page for the chat app.
	 */
	private boolean isPackageInstalled(String packagename) {
		PackageManager pm = getPackageManager();
		try {
			pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);

			return true;
		} catch (NameNotFoundException e) {
			Toast.makeText(CalllogDetailActivity.this, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
			Uri uri = Uri.parse("market://details?id=com.whatsapp");
			startActivity(new Intent(Intent.ACTION_VIEW, uri));
			return false;
		}
	}

	protected void animateLayoutIn() {
		Animation anim = AnimationUtils.loadAnimation(CalllogDetailActivity.this, R.anim.up);
		slideLayout.startAnimation(anim);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Theme references, backgrounds and the flag database are dropped only after the framework
		// teardown.
		super.onDestroy();
		releaseResources();
		// The database is closed only after releaseResources, which touches views and not the
		// database.
		flagDatabase.close();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (pauseState == 1) {
		} else if (resumeState == 1) {
		}
	}

	@Override
	public void onBackPressed(){
		super.onBackPressed();
		// finish() is called before the transition override, so the closing slide-out animation
		// replaces the default one.
		finish();
		overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * Drops the theme and clears bitmaps and backgrounds on the images, rows, buttons and
	 * separators. Any exception is swallowed, so a failure partway leaves the remaining views
	 * untouched.
	 */
	public void releaseResources(){
		try {
			// The theme is released before its references are nulled; once nulled, nothing else in
			// this class can use themeManager or resources.
			themeManager.release();
			themeManager = null;
			resources = null;
			contactImage.setImageBitmap(null);
			whatsappButton.setImageBitmap(null);
			callHistoryLayout.setBackground(null);
			callRecordingLayout.setBackground(null);
			noteLayout.setBackground(null);
			flagButton.setBackground(null);
			callLogReportView.setBackground(null);
			hideContactView.setBackground(null);
			blockContactView.setBackground(null);
			separator1.setBackground(null);
			separator2.setBackground(null);
			separator3.setBackground(null);
			separator4.setBackground(null);
			separator5.setBackground(null);
			separator5Bottom.setBackground(null);
			separator6.setBackground(null);
			separator7.setBackground(null);
			separator4Top.setBackground(null);
			separator4Bottom.setBackground(null);
			separator4Last.setBackground(null);

			// The background view is looked up again here because setupToolbar keeps it only in a
			// local variable.
			LinearLayout backgroundLayout = (LinearLayout)findViewById(R.id.contact_detail_backgroung);
			backgroundLayout.setBackground(null);
			hikeButton.setBackground(null);
			viberButton.setBackground(null);
			whatsappCallButton.setBackground(null);
			skypeButton.setBackground(null);
		} catch(Exception e) {
		}
	}
}
