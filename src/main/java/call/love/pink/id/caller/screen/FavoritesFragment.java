/*
 * Lists the starred contacts in a ListFragment through FavoritesAdapter. onCreateView queries the
 * contacts provider for starred rows, named and sorted by the primary or the alternative display
 * name according to the "display_by_lastname" setting. onResume repeats that query and swaps in
 * the new cursor when the row count has changed. onCreate reads themed colours, drawables and
 * header views from the host activity and starts loading an interstitial ad; onActivityCreated
 * reruns it when those views were missing. onStart wires the list and header listeners, onPause
 * dismisses the popup, and onDestroy releases the adapter and the theme.
 */
package call.love.pink.id.caller.screen;

import call.love.pink.id.caller.screen.util.ContactNameLookup;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class FavoritesFragment extends ListFragment {

    /**
     * Created in onStart and dismissed in onPause when showing.
     */
    PopupWindow popup;
    boolean showAppShortcuts = true;
    ImageView addImageView;
    Cursor cursor = null;
    FavoritesAdapter adapter;
    LinearLayout deleteLayout, addLayout;
    int deleteColor;
    ThemeManager themeProvider;
    Resources resources;
    Drawable detailIcon;
    TextView editButton;
    int dividerColor;
    boolean showCallButtons = true;
    boolean editMode = false;
    boolean deleting = false;
    int nameTextColor;
    boolean showPhotos = true;
    private String sortLabel = null;
    boolean displayByLastName;
    String selectedNumber = null;
    String selectedName = null;
    String selectedId = null;
    InterstitialAd interstitialAd;
    /**
     * Passed to the adapter as its header flag.
     */
    Boolean headerVisible = true;

    Drawable background = null;
    int selectedPosition = 0;
    SharedPreferences preferences;

    public FavoritesFragment() {
    }

    @Override
    public View onCreateView(
            android.view.LayoutInflater inflater,
            android.view.ViewGroup container,
            android.os.Bundle savedInstanceState) {
        try {
            preferences = getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE);
            // Defaults to true, so with no stored setting the primary display name and the primary
            // sort key are used.
            displayByLastName = preferences.getBoolean("display_by_lastname", true);

            if (displayByLastName) {
                String[] projection = new String[]{ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts._ID,
                        ContactsContract.Contacts.HAS_PHONE_NUMBER, ContactsContract.Contacts.PHOTO_ID};
                // Uses the provider's sort key column where ContactNameLookup reports support for
                // it; otherwise it orders by the name column itself.
                String sortField = ContactNameLookup.supportsSortKey() ? ContactsContract.Contacts.SORT_KEY_PRIMARY : ContactsContract.Contacts.DISPLAY_NAME;
                // STARRED=? with the argument "1" limits the rows to favourites. The id and photo
                // id columns are read by the adapter.
                cursor = getActivity().getContentResolver().query(
                        ContactsContract.Contacts.CONTENT_URI, projection, // Which columns to return
                        ContactsContract.Contacts.STARRED
                                + "=?", // WHERE clause
                        new String[]{"1"}, // WHERE clause args
                        sortField); // Sort order
            } else {
                // Same query as above, but the name and the sort both use the alternative display
                // name.
                String[] projection = new String[]{ContactsContract.Contacts.DISPLAY_NAME_ALTERNATIVE, ContactsContract.Contacts._ID,
                        ContactsContract.Contacts.HAS_PHONE_NUMBER, ContactsContract.Contacts.PHOTO_ID};
                String sortField = ContactNameLookup.supportsSortKey() ? ContactsContract.Contacts.SORT_KEY_ALTERNATIVE : ContactsContract.Contacts.DISPLAY_NAME_ALTERNATIVE;
                cursor = getActivity().getContentResolver().query(
                        ContactsContract.Contacts.CONTENT_URI, projection, // Which columns to return
                        ContactsContract.Contacts.STARRED
                                + "=?", // WHERE clause
                        new String[]{"1"}, // WHERE clause args
                        sortField); // Sort order
            }

            // The theme, resources and ad set in onCreate are passed here; any that onCreate did
            // not reach are still null.
            adapter = new FavoritesAdapter(getActivity(), headerVisible,
                    cursor, showPhotos, displayByLastName, themeProvider, resources, interstitialAd);
            setListAdapter(adapter);
            preferences = getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE);
        } catch (Exception e) {
            // On any failure the default list view is still returned, so the page gets a view even
            // without an adapter.
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Shows a Heyzap interstitial and, when loaded, the Google one, then starts loading the next
     * Google ad so one can be ready for the next call.
     */
    final void showAd() {
        com.heyzap.sdk.ads.InterstitialAd.display(getActivity());
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("TEST_DEVICE_ID_PLACEHOLDER")
                .addTestDevice(getResources().getString(R.string.deviceid))
                .build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The views are looked up in the activity, so its layout must already be set. A
            // failure leaves the remaining fields null; onActivityCreated then runs this again.
            themeProvider = new ThemeManager(getActivity());//Load theme
            this.resources = themeProvider.getResources();
            // These views belong to the activity's layout, not to this fragment's, so they are
            // header controls shared with the activity.
            deleteLayout = ((LinearLayout) getActivity().findViewById(R.id.fordelete));
            editButton = (TextView) getActivity().findViewById(R.id.btn_edit_or_done);
            editButton.setTextColor(themeProvider.getColor("fav_btn_edit_or_done", resources));
            editButton.setText(themeProvider.getString("edit_text", resources));
            // A first ad request starts here so that showAd can find an ad already loaded.
            interstitialAd = new InterstitialAd(getActivity());
            interstitialAd.setAdUnitId(getResources().getString(R.string.ad_favorite_id));
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("TEST_DEVICE_ID_PLACEHOLDER")
                    .addTestDevice(getResources().getString(R.string.deviceid))
                    .build();
            interstitialAd.loadAd(adRequest);

            addLayout = (LinearLayout) getActivity().findViewById(R.id.addFavoriteContact);
            addImageView = (ImageView) getActivity().findViewById(R.id.addFavoriteContactImageView);

            detailIcon = themeProvider.getDrawable("contactdetailicon", resources);
            nameTextColor = themeProvider.getColor("fav_name_text_color", resources);
            dividerColor = themeProvider.getColor("divider_color", resources);
            deleteColor = themeProvider.getColor("delete_btn_color", resources);
            addImageView.setImageDrawable(themeProvider.getDrawable("addcontact", resources));
            // Re-applies the current visibility hint now that addLayout exists, which shows or
            // hides the header.
            setUserVisibleHint(getUserVisibleHint());
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A page restored with the activity (after a rotation) is created before the activity
        // sets its layout, so onCreate found none of its views; they exist now.
        if (addLayout == null) {
            onCreate(savedInstanceState);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The favourites header (edit and add buttons) shows only while this page is shown.
        if (addLayout != null) {
            addLayout.setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
            deleteLayout.setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
        }
    }



    @Override
    public void onPause() {
        super.onPause();
        // A showing popup is closed so it does not stay over the screen after it leaves.
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            adapter.close();
            setListAdapter(null);
            themeProvider.release();
            themeProvider = null;
            resources = null;
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {

        super.onResume();
        // Skipped when onCreateView did not create the adapter.
        if (adapter != null) {
            Cursor newCursor;
            if (displayByLastName) {
                String[] projection = new String[]{ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts._ID,
                        ContactsContract.Contacts.HAS_PHONE_NUMBER, ContactsContract.Contacts.PHOTO_ID};
                String sortField = ContactNameLookup.supportsSortKey() ? ContactsContract.Contacts.SORT_KEY_PRIMARY : ContactsContract.Contacts.DISPLAY_NAME;
                newCursor = getActivity().getContentResolver().query(
                        ContactsContract.Contacts.CONTENT_URI, projection, // Which columns to return
                        ContactsContract.Contacts.STARRED
                                + "=?", // WHERE clause
                        new String[]{"1"}, // WHERE clause args
                        sortField);
            } else {
                String[] projection = new String[]{ContactsContract.Contacts.DISPLAY_NAME_ALTERNATIVE, ContactsContract.Contacts._ID,
                        ContactsContract.Contacts.HAS_PHONE_NUMBER, ContactsContract.Contacts.PHOTO_ID};
                String sortField = ContactNameLookup.supportsSortKey() ? ContactsContract.Contacts.SORT_KEY_ALTERNATIVE : ContactsContract.Contacts.DISPLAY_NAME_ALTERNATIVE;
                newCursor = getActivity().getContentResolver().query(
                        ContactsContract.Contacts.CONTENT_URI, projection, // Which columns to return
                        ContactsContract.Contacts.STARRED
                                + "=?", // WHERE clause
                        new String[]{"1"}, // WHERE clause args
                        sortField); // Sort order
            }
            // Only a change in the row count triggers a swap. With 5 rows shown and 6 starred now,
            // FavoritesCursorSwapper installs the new cursor; with 5 and 5 the new cursor is
            // closed and the old one stays.
            if (newCursor != null && adapter.getCount() != newCursor.getCount()) {
                // runOnUiThread runs the swapper at once when called on the UI thread, as onResume
                // is.
                getActivity().runOnUiThread(new FavoritesCursorSwapper(this, newCursor));
            } else if (newCursor != null) {
                newCursor.close();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        getListView().setDivider(null);
        getListView().setDrawSelectorOnTop(true);

        LayoutInflater inflater = (LayoutInflater) getActivity().getBaseContext()
                .getSystemService(FragmentActivity.LAYOUT_INFLATER_SERVICE);
        // Inflated from the same layout as the long-press popup; onPause dismisses this window if
        // it is showing.
        View popupView = inflater.inflate(R.layout.recent_popup_apps_second, null);
        popup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // These listeners receive the fragment itself and so share its fields.
        getListView().setOnItemLongClickListener(new ListItemLongClickListener(this));
        // addLayout and deleteLayout come from onCreate or its rerun in onActivityCreated, and
        // both must be set by now.
        addLayout.setOnClickListener(new TabSwitchClickListener(this));
        deleteLayout.setOnClickListener(new EditToggleClickListener(this));
    }

}
