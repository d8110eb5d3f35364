/*
 * Robolectric tests for the contacts page of Starting_Activity. Each test fills the contacts
 * provider through addContact and addGroup, opens the page with openContactsPage, and reads the
 * adapter rows through names. The helpers insert the raw contact or group first and its data rows
 * after, so every data row points at an id that already exists. Starting_Activity.pager is static,
 * so each openContactsPage builds a new activity and moves that shared pager to page 3 before
 * reading activity.pages. Preferences written partway through a test are read by the next page
 * opened in that test.
 */
package call.love.pink.id.caller.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.CommonDataKinds.GroupMembership;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.Groups;
import android.provider.ContactsContract.RawContacts;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Runs before any rows are inserted or any activity is built.
        Providers.register();
        // Written before any activity starts, so every page a test opens sees the same stored
        // value.
        context.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit().putBoolean("first_screen", false).commit();
    }

    /**
     * Returns the raw contact id, which addGroup takes as a member id and which the lookup URI in
     * the group test is built from. With no numbers the contact gets only a name row.
     */
    static long addContact(String given, String family, String... numbers) {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues account = new ContentValues();
        account.putNull(RawContacts.ACCOUNT_NAME);
        // The name and phone rows below need this id as their RAW_CONTACT_ID, so this insert must
        // come first.
        long raw = ContentUris.parseId(resolver.insert(RawContacts.CONTENT_URI, account));
        ContentValues name = new ContentValues();
        name.put(Data.RAW_CONTACT_ID, raw);
        name.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
        name.put(StructuredName.GIVEN_NAME, given);
        name.put(StructuredName.FAMILY_NAME, family);
        resolver.insert(Data.CONTENT_URI, name);
        for (String number : numbers) {
            ContentValues phone = new ContentValues();
            phone.put(Data.RAW_CONTACT_ID, raw);
            phone.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
            phone.put(Phone.NUMBER, number);
            phone.put(Phone.TYPE, Phone.TYPE_MOBILE);
            resolver.insert(Data.CONTENT_URI, phone);
        }
        return raw;
    }

    /**
     * Returns the group row id. The group menu uses that id, cast to int, as the item id, so the
     * test can find an item with findItem((int) family). A null title is accepted and stored as
     * given.
     */
    static long addGroup(String title, long... members) {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues group = new ContentValues();
        group.put(Groups.TITLE, title);
        long id = ContentUris.parseId(resolver.insert(Groups.CONTENT_URI, group));
        for (long member : members) {
            ContentValues row = new ContentValues();
            row.put(Data.RAW_CONTACT_ID, member);
            row.put(Data.MIMETYPE, GroupMembership.CONTENT_ITEM_TYPE);
            row.put(GroupMembership.GROUP_ROW_ID, id);
            resolver.insert(Data.CONTENT_URI, row);
        }
        return id;
    }

    /**
     * Opens the page with a plain ACTION_MAIN intent, so no shortcut extras are set.
     */
    static ContactsHostFragment openContactsPage() {
        return openContactsPage(new Intent(Intent.ACTION_MAIN));
    }

    static ContactsHostFragment openContactsPage(Intent intent) {
        // setup() runs the activity up to resumed. Each call makes a new activity, so a later call
        // reads the preferences earlier steps wrote.
        Starting_Activity activity = Robolectric.buildActivity(Starting_Activity.class, intent).setup().get();
        Starting_Activity.pager.setCurrentItem(3);
        // Runs the work the page change posted, so the fragment's list is filled before the caller
        // reads it.
        ShadowLooper.idleMainLooper();
        // Index 3 matches the page the pager was just moved to.
        return (ContactsHostFragment) activity.pages.get(3);
    }

    /**
     * Reads column 2 of each adapter row, the text the assertions compare, such as "Adam Young".
     * It also works on a filtered list because it goes through the adapter in place at the time of
     * the call.
     */
    static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((Cursor) list.getAdapter().getItem(i)).getString(2));
        }
        return names;
    }

    @Test
    public void browsesContactsByFirstOrLastName() {
        addContact("Zoe", "Adams", "5550101");
        addContact("Adam", "Young", "5550102");
        ContactsHostFragment page = openContactsPage();
        // The default order follows the first name: "Adam" sorts before "Zoe".
        assertEquals("[Adam Young, Zoe Adams]", names(page.contactsFragment.getListView()).toString());
        assertTrue(ActionFlags.contactsTabSelected);

        // With display_by_lastname stored false, rows read "family, given" and sort by family
        // name: "Adams, Zoe" comes before "Young, Adam".
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putBoolean("display_by_lastname", false).commit();
        page = openContactsPage();
        assertEquals("[Adams, Zoe, Young, Adam]", names(page.contactsFragment.getListView()).toString());
    }

    @Test
    public void searchFiltersAsYouTypeAndCancelRestores() {
        addContact("Anna", "Smith", "5550101");
        addContact("Bob", "Jones", "5550102");
        ContactsHostFragment page = openContactsPage();
        // The click opens search. Text typed before it is not used as a filter, as the last step
        // of this test shows.
        page.searchBox.performClick();
        Cursor full = page.contactsFragment.adapter.getCursor();
        // "an" is found in "Anna" but nowhere in "Bob Jones", so one row is left.
        page.searchBox.setText("an");
        ListView list = page.contactsFragment.getListView();
        assertEquals("[Anna Smith]", names(list).toString());
        // the list it replaced is closed
        assertTrue(full.isClosed());
        assertEquals("an", ((ContactListAdapter) list.getAdapter()).filter);
        page.searchBox.setText("zz");
        // With no match the whole list container is hidden, not only emptied.
        assertEquals(View.GONE, page.listContainer.getVisibility());
        // spaces only count as an empty search
        page.searchBox.setText("  ");
        assertEquals(2, page.contactsFragment.getListView().getCount());
        assertEquals(View.VISIBLE, page.listContainer.getVisibility());

        page.searchBox.setText("bo");
        // Closing search clears the box and brings back both rows.
        page.backToSearchLayout.performClick();
        assertEquals("", page.searchBox.getText().toString());
        assertEquals(2, page.contactsFragment.getListView().getCount());
        // typing without the search opened does not filter
        page.searchBox.setText("bo");
        assertEquals(2, page.contactsFragment.getListView().getCount());
    }

    @Test
    public void groupMenuFiltersByGroupAndIsReopened() {
        long anna = addContact("Anna", "Smith", "5550101");
        long bob = addContact("Bob", "Jones", "5550102");
        // Both contacts are in Family and only Bob is in Work, so Family shows a count of 2.
        long family = addGroup("Family", anna, bob);
        addGroup("Work", bob);
        // a group without a title gets no item
        addGroup(null, bob);
        ContactsHostFragment page = openContactsPage();
        page.groupOption.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // 999 is the item id of the All Contacts entry. Its count covers both contacts.
        assertEquals("All Contacts (2)", menu.getMenu().findItem(999).getTitle());
        // Three items: All Contacts, Family and Work. The untitled group adds none.
        assertEquals(3, menu.getMenu().size());
        MenuItem familyItem = menu.getMenu().findItem((int) family);
        assertEquals("Family (2)", familyItem.getTitle());
        // The test calls the listener directly, then idles the looper so the group list loads.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(familyItem);
        ShadowLooper.idleMainLooper();
        assertEquals("Family", page.allContactsText.getText().toString());
        assertEquals(2, page.groupFragment.getListView().getCount());
        page.searchBox.performClick();
        Cursor members = page.groupFragment.adapter.getCursor();
        // Search also works on the group list: "nn" matches only Anna, and the earlier group
        // cursor is closed.
        page.searchBox.setText("nn");
        assertEquals(1, page.groupFragment.getListView().getCount());
        assertTrue(members.isClosed());
        page.groupFragment.getListView().performItemClick(null, 0, 0);
        Intent details = shadowOf(page.getActivity()).getNextStartedActivity();
        // Position 0 is Anna. The details intent opens a lookup URI made from her raw contact id,
        // appended twice in the form shown.
        assertEquals(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, "0r" + anna + "/" + anna), details.getData());
        // the favourites page's add button comes back here to pick a favourite
        Starting_Activity activity = (Starting_Activity) page.getActivity();
        activity.favoritesTab.performClick();
        activity.findViewById(R.id.addFavoriteContact).performClick();
        assertEquals(3, Starting_Activity.pager.getCurrentItem());
        // Once the add-favourite button has moved the pager back, a tap on a row adds that contact
        // to favourites and does not open its details.
        page.groupFragment.getListView().performItemClick(null, 0, 0);
        assertEquals("Anna Smith Added to favorite", ShadowToast.getTextOfLatestToast());

        // the next start reopens the last group
        page = openContactsPage();
        assertEquals("Family", page.allContactsText.getText().toString());
        assertEquals(2, page.groupFragment.getListView().getCount());

        page.groupOption.performClick();
        menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(999));
        ShadowLooper.idleMainLooper();
        assertEquals("All Contacts", page.allContactsText.getText().toString());
        // Picking All Contacts stores its item id 999 under group_by. A stored group id is what
        // makes the next start reopen that group.
        assertEquals(999, context.getSharedPreferences("settings", Context.MODE_PRIVATE).getInt("group_by", 0));
    }

    @Test
    public void groupShortcutOpensThatGroup() {
        long anna = addContact("Anna", "Smith", "5550101");
        addContact("Bob", "Jones", "5550102");
        long friends = addGroup("Friends", anna);
        ContactsHostFragment page = openContactsPage(new Intent(Intent.ACTION_MAIN)
                .putExtra("GoTo", "GoToContacts").putExtra("ShortcutGroup", (int) friends));
        assertEquals(3, Starting_Activity.pager.getCurrentItem());
        // Only Anna belongs to Friends, so Bob is left out.
        assertEquals("[Anna Smith]", names(page.groupFragment.getListView()).toString());
    }
}
