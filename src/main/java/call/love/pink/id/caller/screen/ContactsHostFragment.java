/*
 * Hosts the contacts tab: a themed header with a search box, an add button and a group menu, above
 * a child list that is either the all-contacts ContactListFragment or a GroupMembersFragment for
 * one group. onCreateView picks the child from the "group_by" setting, lets a shortcut intent's
 * group override that choice, and attaches listeners that share this fragment's fields.
 * SearchBoxClickListener and CancelClickListener read and write collapsed, searchFocused,
 * searchBoxWidth and headerHeight to expand and restore the header. onResume rebuilds the group
 * menu with member counts, and onPause and onStop decide which search and keyboard state survives
 * leaving the screen.
 */
package call.love.pink.id.caller.screen;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class ContactsHostFragment extends Fragment {
    /**
     * Static so the contact row listener can set it before the detail screen opens; onPause
     * consumes it and resets it to false.
     */
    static Boolean openingDetail = false;
    /**
     * collapsed is true while the header is at full height and the search box is centered, and
     * searchFocused is true while a search is expanded; they start as true and false.
     */
    Boolean collapsed, searchFocused;
    Drawable background;
    ImageButton addButton;
    android.support.v4.app.FragmentTransaction transaction;
    EditText searchBox;
    String searchText;
    InputMethodManager inputMethodManager;
    TextView cancelText, allContactsText;
    LinearLayout headerLayout, backToSearchLayout, listContainer;
    ImageView groupOption;
    View divider;
    PopupMenu groupMenu;
    FragmentManager fragmentManager;
    ContactListFragment contactsFragment;
    GroupMembersFragment groupFragment;
    ThemeResourceManager themeHelper;
    Resources resources;
    Intent intent;
    /**
     * SearchBoxClickListener saves these sizes when the search expands, and CancelClickListener
     * animates back to searchBoxWidth and headerHeight, so a cancel restores the sizes recorded by
     * the last expansion.
     */
    int searchBoxWidth, headerHeight, backButtonWidth;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    long lastTapTime = 0;

    public ContactsHostFragment() {
        super();
        collapsed = true;
        searchFocused = false;
        searchText = "";
        background = null;
    }

    /**
     * Nothing is written to the bundle, so a recreated fragment starts from the constructor
     * defaults.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.contactcontaner, null);
        fragmentManager = getActivity().getSupportFragmentManager();
        contactsFragment = new ContactListFragment();
        themeHelper = new ThemeResourceManager(getActivity());
        resources = themeHelper.getResources();

        allContactsText = (TextView) root.findViewById(R.id.allcontactstext);
        allContactsText.setTextColor(themeHelper.getColor("allcontactstext", resources));
        allContactsText.setText(themeHelper.getString("all_contacts_text", resources));
        preferences = getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE);
        // 999 means all contacts: it is the default when no group is stored, and it is also the id
        // of the "All Contacts" menu item built in onResume.
        int groupID = preferences.getInt("group_by", 999);

        if (groupID == 999) {
            groupFragment = null;
            contactsFragment = new ContactListFragment();
            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.listcontact, contactsFragment);
            transaction.commitAllowingStateLoss();

        } else {
            // The key must exist here, because a missing key would have returned 999 above, so
            // this second read returns the same stored group id.
            groupID = preferences.getInt("group_by", 1);
            contactsFragment = null;
            groupFragment = new GroupMembersFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("group_id", (groupID));
            groupFragment.setArguments(bundle);

            // Looks up the selected group's title by _ID to label the header; if no row matches,
            // the themed all-contacts text stays.
            Cursor cursor = getActivity().getContentResolver().query(ContactsContract.Groups.CONTENT_URI,
                    new String[]{ContactsContract.Groups._ID, ContactsContract.Groups.TITLE},
                    ContactsContract.Groups._ID + " = " + groupID,
                    null,
                    null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    allContactsText.setText(cursor.getString(1));
                }
                cursor.close();
            }

            // If committing the group list throws, the all-contacts list is shown instead and
            // groupFragment is cleared so the rest of the fragment treats it as absent.
            try {
                transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.listcontact, groupFragment);
                transaction.commitAllowingStateLoss();
            } catch (Exception e) {
                groupFragment = null;
                contactsFragment = new ContactListFragment();
                transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.listcontact, contactsFragment);
                transaction.commitAllowingStateLoss();
            }
        }

        // This runs after the transactions above, so a shortcut group's replace is committed later
        // and replaces the child chosen from settings.
        handleShortcutIntent();
        editor = preferences.edit();
        headerLayout = (LinearLayout) root.findViewById(R.id.contactlayout);
        addButton = (ImageButton) root.findViewById(R.id.addcontacts);
        addButton.setBackground(themeHelper.getDrawable("addcontact", resources));
        cancelText = (TextView) root.findViewById(R.id.backtosearch_text);
        cancelText.setTextColor(themeHelper.getColor("backtosearch_text", resources));
        cancelText.setBackgroundColor(themeHelper.getColor("backtosearch_background", resources));
        cancelText.setText(themeHelper.getString("cancel_text", resources));
        backToSearchLayout = (LinearLayout) root.findViewById(R.id.backtosearch);
        searchBox = (EditText) root.findViewById(R.id.touchforsearch);
        listContainer = (LinearLayout) root.findViewById(R.id.listcontact);
        searchBox.setBackground(themeHelper.getDrawable("search_box", resources));
        searchBox.setHint(themeHelper.getString("hint_search_text", resources));
        searchBox.setHintTextColor(themeHelper.getColor("hint_search_text_color", resources));
        divider = root.findViewById(R.id.view1);
        divider.setBackgroundColor(themeHelper.getColor("divider_color", resources));

        //region GroupOption menu settings
        groupOption = (ImageView) root.findViewById(R.id.groupoption);
        groupMenu = new PopupMenu(getActivity(), groupOption);
        //endregion

        collapsed = true;
        searchBox.setText("");
        searchBox.setHint(themeHelper.getString("hint_search_text", resources));
        searchFocused = false;

        // Each listener keeps a reference to this fragment and works on its fields directly.
        addButton.setOnClickListener(new AddNewContactClickListener(this));

        searchBox.setOnClickListener(new SearchBoxClickListener(this));

        backToSearchLayout.setOnClickListener(new CancelClickListener(this));

        searchBox.addTextChangedListener(new SearchTextWatcher(this));

        groupOption.setOnClickListener(new GroupMenuOpener(this));

        return root;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; for example, 17 dp at density
     * 1.5 gives 25.5 + 0.5 = 26 px.
     */
    public int dpToPx(int dp) {
        float density = getActivity().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5);
    }

    @Override
    public void onPause() {
        super.onPause();

        // When a contact row opened the detail screen during a search, the expanded search and its
        // text are kept for the return; any other pause clears the text and restores the hint.
        if (openingDetail && searchFocused) {
            openingDetail = false;
            collapsed = false;
            searchFocused = true;
        } else {
            searchBox.setText("");
            searchBox.setHint(themeHelper.getString("hint_search_text", resources));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        Cursor groupCursor;

        // Lists every contact group with its _ID and title; the menu is rebuilt on each resume so
        // the counts follow the provider.
        groupCursor = getActivity().getContentResolver().query(ContactsContract.Groups.CONTENT_URI,
                new String[]{ContactsContract.Groups._ID, ContactsContract.Groups.TITLE},
                null,
                null,
                null);

        // Rebuild the group menu with the number of members of each group
        groupMenu.getMenu().clear();
        // The "All Contacts" count uses the same selection as the all-contacts list, so it counts
        // only contacts with a name, a phone number and membership in a visible group.
        Cursor totalCount = getActivity().getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                ContactsQuery.projection,
                ContactsQuery.selection, null, ContactsQuery.sortOrder);
        groupMenu.getMenu().
                add(0, 999,
                        0,
                        "All Contacts" + " (" + totalCount.getCount() + ")");
        totalCount.close();

        while (groupCursor.moveToNext()) {
            String[] projection = {ContactsContract.CommonDataKinds.GroupMembership.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.GroupMembership.CONTACT_ID};

            // Counts the group-membership Data rows whose GROUP_ROW_ID equals this group's _ID,
            // which is passed as a bound argument.
            Cursor memberCursor = getActivity().getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                    projection,
                    ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID + "= ?" +
                            " AND " + ContactsContract.CommonDataKinds.GroupMembership.MIMETYPE + "='" +
                            ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE + "'",
                    new String[]{String.valueOf(groupCursor.getString(0))},
                    null);

            // The group's _ID becomes the menu item id. Groups with an empty or no title get no
            // item.
            int groupId = Integer.valueOf(groupCursor.getString(0));
            if (!TextUtils.isEmpty(groupCursor.getString(1))) {
                groupMenu.getMenu().
                        add(0, groupId,
                                0,
                                groupCursor.getString(1) + " (" + memberCursor.getCount() + ")");
            }
            memberCursor.close();
        }
        groupCursor.close();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // All of these releases share one try block, so the first failure is logged and the
        // remaining fields stay set.
        try {

            groupMenu = null;
            inputMethodManager = null;
            addButton.setImageBitmap(null);
            addButton = null;
            searchBox.addTextChangedListener(null);
            groupOption.setImageBitmap(null);
            groupOption = null;
            searchBox = null;
        } catch (Exception e) {
            Log.d("_!Error contact_list", " = " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        inputMethodManager = (InputMethodManager) getActivity().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only if the input method is currently taking text, using the
        // window of this fragment's root view.
        if (inputMethodManager.isAcceptingText()) {
            inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }

        // A pending favorite pick is dropped whenever the tab stops, so a later contact tap opens
        // details instead of adding a favorite.
        ActionFlags.pickingFavorite = false;
        // The child lists are taken out and this fragment is removed from the activity's manager
        // only when this fragment is being removed; a plain stop keeps them.
        if (isRemoving()) {

            Log.e("_!onStop contact", " = " + inputMethodManager);

            try {
                // The transaction is begun before fragmentManager is cleared, and both children
                // are removed in that one commit.
                transaction = fragmentManager.beginTransaction();
                fragmentManager = null;
                if (groupFragment != null)
                    transaction.remove(groupFragment);
                if (contactsFragment != null)
                    transaction.remove(contactsFragment);

                contactsFragment = null;
                groupFragment = null;
                transaction.commitAllowingStateLoss();
                transaction = null;
                getActivity().getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                groupMenu.setOnMenuItemClickListener(null);
            } catch (Exception e) {
                Log.e("_!onDestroyView contact", " = " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Marks the contacts tab as selected, hides the activity's animated hint and its background,
     * and sets each tab's themed icon, with the contacts tab using its selected drawable. Any
     * exception, including a failed cast of the activity, silently stops the remaining steps.
     */
    void resetTabIcons() {
        try {
            Starting_Activity activity = (Starting_Activity) getActivity();
            activity.animatedHint.setAnimation(null);
            activity.animatedHint.setVisibility(View.GONE);
            activity.hintBackground.setVisibility(View.GONE);
            ActionFlags.contactsTabSelected = true;


            activity.keypadTab.setBackground(themeHelper.getDrawable("keypad", resources));
            activity.recentsTab.setBackground(themeHelper.getDrawable("recentcalls", resources));
            activity.favoritesTab.setBackground(themeHelper.getDrawable("favorites", resources));
            activity.contactsTab.setBackground(themeHelper.getDrawable("contacts_s", resources));
            activity.settingsTab.setBackground(themeHelper.getDrawable("voicemailsettings", resources));

        } catch (Exception e) {

        }
    }

    /**
     * Reads the activity's launch intent. An int extra "ShortcutGroup" other than 999, its
     * default, replaces the current child with that group's member list, and the all-contacts list
     * is used as a fallback if the commit throws. With no extra, or an extra of 999, nothing
     * changes.
     */
    void handleShortcutIntent() {
        intent = (getActivity()).getIntent();
        if (intent != null) {
            FragmentManager manager = getActivity().getSupportFragmentManager();
            if (intent.getIntExtra("ShortcutGroup", 999) != 999) {
                int groupID = intent.getIntExtra("ShortcutGroup", 999);
                contactsFragment = null;
                groupFragment = new GroupMembersFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("group_id", (groupID));
                groupFragment.setArguments(bundle);
                try {
                    FragmentTransaction shortcutTransaction = manager.beginTransaction();
                    shortcutTransaction.replace(R.id.listcontact, groupFragment);
                    shortcutTransaction.commitAllowingStateLoss();
                } catch (Exception e) {
                    groupFragment = null;
                    contactsFragment = new ContactListFragment();
                    FragmentTransaction shortcutTransaction = manager.beginTransaction();
                    shortcutTransaction.replace(R.id.listcontact, contactsFragment);
                    shortcutTransaction.commitAllowingStateLoss();
                }
            }
        }
    }

}
