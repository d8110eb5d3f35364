/*
 * Binds each starred contact to a list row. newView inflates and themes a row once; bindView fills
 * it, queries the contact's phone rows and attaches the call, long-press, action and unfavourite
 * listeners, which all share that phone cursor. Open phone cursors are tracked per row holder,
 * replaced on each rebind and all closed by close(), which also closes the adapter's own cursor.
 * callNumber, buildDialogView, lookupId, loadAppIcon and openSelectedApp are helpers the row
 * listeners call back into, and editMode is set from outside before a refresh.
 */
package call.love.pink.id.caller.screen;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.google.android.gms.ads.InterstitialAd;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import call.love.pink.id.caller.screen.messaging.MessengerLauncher;
import call.love.pink.id.caller.screen.util.ContactNameLookup;

/**
 * Rows of the starred contacts. Each row's listeners read the contact's phone rows (contact id,
 * number, display name), which the starred-contacts cursor does not hold.
 */
class FavoritesAdapter extends CursorAdapter {
    final FragmentActivity activity;
    final LayoutInflater inflater;
    PopupWindow popup;
    final ThemeManager themeManager;
    final Resources themeResources;
    ImageView appIcon1, appIcon2, appIcon3, appIcon4, appIcon5, appIcon6, callIcon;
    LinearLayout optionLayout;
    Drawable backgroundDrawable;
    int backgroundColor;
    final SharedPreferences shortcutPrefs;
    final SharedPreferences defaultPrefs;
    boolean rememberChoice;
    boolean animating;
    boolean editMode;
    final boolean displayByLastName;
    final boolean showPhotos;
    /**
     * Holds one open phone cursor per row holder. The row's listeners read it, so it stays open
     * while the row shows it and is closed only when the holder is rebound or close() runs.
     */
    final Map<ContactViewHolder, Cursor> phoneCursors = new HashMap<>();

    FavoritesAdapter(FragmentActivity activity, Boolean headerVisible, Cursor c, boolean showPhotos,
                     boolean displayByLastName, ThemeManager themeManager, Resources themeResources,
                     InterstitialAd ad) {
        // Requeried when the contacts change, so a favourite picked on the contacts page shows
        // when the pager comes back.
        super(activity, c, FLAG_AUTO_REQUERY);
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.showPhotos = showPhotos;
        this.displayByLastName = displayByLastName;
        this.themeManager = themeManager;
        this.themeResources = themeResources;
        shortcutPrefs = activity.getSharedPreferences("settings", Context.MODE_PRIVATE);
        defaultPrefs = activity.getSharedPreferences("set_default_fav", Context.MODE_PRIVATE);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Theme colours and the detail icon are applied here, once per inflated view rather than
        // on each bind, so recycled rows keep the colours they were created with.
        View root = inflater.inflate(R.layout.favorite_list_item, parent, false);
        ContactViewHolder holder = new ContactViewHolder();
        holder.root = root;
        holder.nameView = (TextView) root.findViewById(R.id.fav_name);
        holder.numberView = (TextView) root.findViewById(R.id.fav_number);
        holder.photoView = (ImageView) root.findViewById(R.id.fav_photo);
        holder.iconView = (ImageView) root.findViewById(R.id.fav_detail_icon);
        holder.clickArea = (LinearLayout) root.findViewById(R.id.fav_click_area);
        holder.deleteArea = (LinearLayout) root.findViewById(R.id.fav_delete_area);
        holder.infoArea = (LinearLayout) root.findViewById(R.id.fav_info_area);
        holder.dividerArea = (LinearLayout) root.findViewById(R.id.fav_divider);
        holder.actionArea = (LinearLayout) root.findViewById(R.id.fav_action_area);
        holder.nameView.setTextColor(themeManager.getColor("fav_name_text_color", themeResources));
        holder.dividerArea.setBackgroundColor(themeManager.getColor("divider_color", themeResources));
        holder.deleteArea.setBackgroundColor(themeManager.getColor("delete_btn_color", themeResources));
        holder.iconView.setImageDrawable(themeManager.getDrawable("contactdetailicon", themeResources));
        root.setTag(holder);
        return root;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ContactViewHolder holder = (ContactViewHolder) view.getTag();
        // Reads column 0 as the display name and column 1 as the contact id, so the cursor passed
        // in must project them in that order.
        String name = cursor.getString(0);
        long contactId = cursor.getLong(1);
        holder.nameView.setText(name);
        // Re-evaluated on every bind; this is how a notifyDataSetChanged after an edit-mode toggle
        // shows or hides the remove controls.
        holder.deleteArea.setVisibility(editMode ? View.VISIBLE : View.GONE);

        // Runs a phone query on each bind, on the thread calling bindView. A contact with two
        // numbers gives two rows, and only the first is displayed.
        Cursor phones = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME},
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{"" + contactId}, null);
        // The row's previous phone cursor is no longer read by its listeners, which are replaced.
        Cursor old = phoneCursors.put(holder, phones);
        if (old != null) {
            old.close();
        }
        // moveToFirst leaves the shared cursor on the first phone row before any listener reads
        // it; a contact with no phone gives false and an empty number.
        boolean hasPhone = phones != null && phones.moveToFirst();
        holder.numberView.setText(hasPhone ? phones.getString(1) : "");
        // Both tags are reset to 0 on every bind, so a recycled view never carries a value set for
        // its previous row.
        holder.clickArea.setTag(0);
        holder.nameView.setTag(0);
        if (hasPhone) {
            holder.clickArea.setOnClickListener(new ContactCallClickListener(this, phones, holder, activity));
            holder.clickArea.setOnLongClickListener(new ContactLongClickListener(this, phones, holder));
            holder.actionArea.setOnClickListener(new FavoriteCallClickListener(this, phones, holder));
            holder.deleteArea.getChildAt(0).setOnClickListener(new UnfavoriteClickListener(this, phones, phones, holder, activity));
        } else {
            // Listeners are cleared for a contact with no phone; otherwise a recycled view would
            // still act on the previous contact's cursor, which was just closed above.
            holder.clickArea.setOnClickListener(null);
            holder.clickArea.setOnLongClickListener(null);
            holder.actionArea.setOnClickListener(null);
            holder.deleteArea.getChildAt(0).setOnClickListener(null);
        }

        holder.photoView.setVisibility(showPhotos ? View.VISIBLE : View.GONE);
        try {
            holder.photoView.setImageBitmap(new BitmapRounder().round(loadContactPhotoThumbnail(contactId)));
        } catch (Exception e) {
            // Any exception, including a contact without a photo, falls back to a round letter
            // avatar: "anna" shows "A" through toUpperCase, and a null or empty name shows "X".
            holder.photoView.setImageDrawable(TextDrawable.builder()
                    .beginConfig()
                    .textColor(themeManager.getColor("text_drawable_text", themeResources))
                    .toUpperCase()
                    .endConfig()
                    .buildRound(name == null || name.isEmpty() ? "X" : name.substring(0, 1),
                            themeManager.getColor("text_drawable_background", themeResources)));
        }
    }

    /** Dials like the contact details screen: the SIM settings choose or ask for the slot. */
    void callNumber(String number) {
        // An empty number is ignored; a null number throws NullPointerException here.
        if (number.equals("")) {
            return;
        }
        SharedPreferences settings = activity.getSharedPreferences("settings", Context.MODE_PRIVATE);
        // The SIM dialog is used only when both the dual-SIM service and always-ask settings are
        // on; otherwise the call goes straight through CallLogController.
        if (settings.getBoolean("offondualsimservice", false) && settings.getBoolean("offonalwaysask", false)) {
            // The number is stored before the dialog opens, so it is saved even if no SIM is
            // picked.
            settings.edit().putString("lastdialednumber", number).commit();
            // Uri.encode escapes characters such as '+' and spaces, so "+1 23" becomes
            // "tel:%2B1%2023".
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Uri.encode(number)));
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Select SIM");
            // Item 0 is SIM 1 and item 1 is SIM 2; SimSelectDialogListener receives this adapter
            // and the prepared call intent.
            builder.setItems(new CharSequence[]{"SIM 1", "SIM 2"}, new SimSelectDialogListener(this, intent));
            builder.show();
            return;
        }
        new CallLogController(activity, null).callNumber(number);
    }

    /** The "remember" box shown under the numbers of the "Tap to Call" dialog. */
    View buildDialogView() {
        // A new checkbox is built on every call, so it starts unchecked each time the dialog
        // opens.
        CheckBox remember = new CheckBox(activity);
        remember.setText(R.string.remember_number);
        remember.setOnCheckedChangeListener(new DefaultCheckedChangeListener(this));
        return remember;
    }

    void refresh() {
        // Rebinds the visible rows, which reruns each row's phone query and replaces its
        // listeners.
        notifyDataSetChanged();
    }

    /**
     * Meant for when the adapter is discarded: afterwards its own cursor and every row's phone
     * cursor are closed.
     */
    void close() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        for (Cursor c : phoneCursors.values()) {
            if (c != null) {
                c.close();
            }
        }
        // Clearing the map means a later bindView finds no old cursor to close a second time.
        phoneCursors.clear();
        if (getCursor() != null) {
            getCursor().close();
        }
    }

    String getNameFromNumber(Context context, String number) {
        // Delegates to CallLogController.contactName with the given context rather than the
        // adapter's activity.
        return CallLogController.contactName(context, number);
    }

    /** The contact _ID for this number, or "" (which the caller's Long.parseLong rejects). */
    String lookupId(String number) {
        return ContactNameLookup.lookupByNumber(activity, number, ContactsContract.PhoneLookup._ID);
    }

    /** Throws when the contact has no photo, so callers fall back to a letter avatar. */
    Bitmap loadContactPhotoThumbnail(long contactId) throws Exception {
        // withAppendedId turns contact id 42 into the contact URI ending in "/42".
        // openContactPhotoInputStream returns null when there is no photo, and in.close() then
        // throws.
        InputStream in = ContactsContract.Contacts.openContactPhotoInputStream(activity.getContentResolver(),
                android.content.ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId));
        Bitmap bitmap = BitmapFactory.decodeStream(in);
        in.close();
        // A stream that decodes to no image also counts as no photo.
        if (bitmap == null) {
            throw new Exception("no photo");
        }
        return bitmap;
    }

    void loadAppIcon(String name, ImageView v) {
        // A null icon name leaves the view's current drawable as it is.
        String icon = CallLogPopupListener.appIcon(name);
        if (icon != null) {
            v.setImageDrawable(themeManager.getDrawable(icon, themeResources));
        }
    }

    void openSelectedApp(String tag, String number) {
        new MessengerLauncher(activity).open(tag, number);
    }
}
