/*
 * Robolectric tests for the favourites page, page 0 of the start screen's pager. They cover
 * listing starred contacts and calling them, with a SIM choice or a choice among several numbers.
 * Remembered defaults are kept in the set_default_fav preferences under "default_number" followed
 * by the adapter's item id. The tests also cover the details screen, the long-press app popup,
 * edit-mode removal, and adding a favourite by tapping a contact on page 3. Contacts are added
 * through ContactsTest.addContact and starred by display name. Rows are read only after measuring
 * and laying out the list at 480×800, because an unlaid-out ListView has no children.
 */
package call.love.pink.id.caller.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
    Context context;

    @Before
    public void setUp() {
        Providers.register();
        context = RuntimeEnvironment.getApplication();
        // Committed before any activity is built, so every start() sees first_screen as false.
        context.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit().putBoolean("first_screen", false).commit();
    }

    /** A contact with mobile numbers, starred like the app stars one (by name). */
    void contact(String given, String family, boolean starred, String... numbers) {
        ContactsTest.addContact(given, family, numbers);
        if (starred) {
            ContentValues values = new ContentValues();
            values.put(ContactsContract.Contacts.STARRED, 1);
            // Stars every contact whose display name is "given family", so two contacts sharing
            // that name would both be starred.
            context.getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, values,
                    ContactsContract.Contacts.DISPLAY_NAME + "=?", new String[]{given + " " + family});
        }
    }

    Starting_Activity start() {
        Starting_Activity activity = Robolectric.buildActivity(Starting_Activity.class).setup().get();
        // setup takes the activity through create, start and resume; idling lets anything it
        // posted, such as list loads, finish.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static FavoritesFragment page(Starting_Activity activity) {
        return (FavoritesFragment) activity.pages.get(0);
    }

    static ContactViewHolder row(Starting_Activity activity, int i) {
        ListView list = page(activity).getListView();
        // Measures and lays out the list on every call, so the children exist and reflect the
        // current data; getTag returns the row's view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return (ContactViewHolder) list.getChildAt(i).getTag();
    }

    static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    Intent nextStarted(Starting_Activity activity) {
        // Idles first, because a started activity may only be recorded after posted work runs.
        ShadowLooper.idleMainLooper();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void listsFavouritesByFirstOrLastName() {
        contact("Anna", "Pink", true, "5551234");
        contact("Bob", "Rose", false, "5550000");
        Starting_Activity activity = start();
        assertEquals(0, Starting_Activity.pager.getCurrentItem());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.addFavoriteContact).getVisibility());
        // Bob isn't starred, so only Anna is listed.
        assertEquals(1, page(activity).getListView().getCount());
        assertEquals("Anna Pink", row(activity, 0).nameView.getText().toString());
        assertEquals("5551234", row(activity, 0).numberView.getText().toString());
        // A contact without a photo shows a TextDrawable.
        assertTrue(row(activity, 0).photoView.getDrawable() instanceof TextDrawable);

        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putBoolean("display_by_lastname", false).commit();
        // With display_by_lastname set to false, a freshly started activity shows "family, given".
        assertEquals("Pink, Anna", row(start(), 0).nameView.getText().toString());
    }

    @Test
    public void callsTheOnlyNumberOnTheChosenSim() {
        contact("Anna", "Pink", true, "5551234");
        // With both dual-SIM flags on, tapping the row shows a chooser, and item 1 selects slot 1.
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putBoolean("offondualsimservice", true).putBoolean("offonalwaysask", true).commit();
        Starting_Activity activity = start();
        row(activity, 0).clickArea.performClick();
        shadowOf(latestDialog()).clickOnItem(1);
        Intent call = nextStarted(activity);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5551234", call.getDataString());
        assertEquals(1, call.getIntExtra("simSlot", -1));
        // The chosen slot travels under both extras, simSlot and com.android.phone.extra.slot.
        assertEquals(1, call.getIntExtra("com.android.phone.extra.slot", -1));
    }

    @Test
    public void severalNumbersAskUntilADefaultIsRemembered() {
        contact("Anna", "Pink", true, "5551234", "5556789");
        Starting_Activity activity = start();
        SharedPreferences defaults = context.getSharedPreferences("set_default_fav", Context.MODE_PRIVATE);
        row(activity, 0).clickArea.performClick();
        assertEquals("Tap to Call", shadowOf(latestDialog()).getTitle().toString());
        shadowOf(latestDialog()).clickOnItem(0);
        assertEquals("tel:5551234", nextStarted(activity).getDataString());
        // without the remember box nothing is stored
        assertTrue(defaults.getAll().isEmpty());

        row(activity, 0).clickArea.performClick();
        AlertDialog dialog = latestDialog();
        ((CheckBox) shadowOf(dialog).getView()).setChecked(true);
        shadowOf(dialog).clickOnItem(1);
        assertEquals("tel:5556789", nextStarted(activity).getDataString());
        assertEquals(1, defaults.getAll().size());
        // Clearing the dialog record means a null result below proves that the third tap opened no
        // dialog and dialled the stored number directly.
        ShadowDialog.reset();
        row(activity, 0).clickArea.performClick();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("tel:5556789", nextStarted(activity).getDataString());
    }

    @Test
    public void opensTheFavouritesDetailsWhereItsDefaultIsRemoved() {
        contact("Anna", "Pink", true, "5551234");
        Starting_Activity activity = start();
        SharedPreferences defaults = context.getSharedPreferences("set_default_fav", Context.MODE_PRIVATE);
        // The adapter's item id forms the key suffix the app reads defaults under.
        String id = "" + page(activity).adapter.getItemId(0);
        defaults.edit().putString("default_number" + id, "5551234").commit();
        row(activity, 0).actionArea.performClick();
        Intent detail = nextStarted(activity);
        assertEquals(ContactDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("5551234", detail.getStringExtra("number"));
        // The details screen gets the remembered number and Favorites as its back label.
        assertEquals("Favorites", detail.getStringExtra("backlabel"));
        ContactDetailActivity details = Robolectric.buildActivity(ContactDetailActivity.class, detail).setup().get();
        ContactDetailFragment fragment = (ContactDetailFragment) details.getSupportFragmentManager()
                .findFragmentById(R.id.contact_detail_container);
        assertEquals("Anna Pink", fragment.collapsingToolbar.getTitle());
        View remove = fragment.getView().findViewById(R.id.set_as_default_number);
        remove.performClick();
        // Removing the default stores the value "empty" rather than deleting the key, and hides
        // the button.
        assertEquals("empty", defaults.getString("default_number" + id, null));
        assertEquals(View.GONE, remove.getVisibility());
        assertEquals("Default number removed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void longPressPopupSendsToAppsCallsAndCloses() {
        contact("Anna", "Pink", true, "5551234");
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putString("app_pos", "set").putString("app_pos0", "SMS").commit();
        Starting_Activity activity = start();
        row(activity, 0).clickArea.performLongClick();
        FavoritesAdapter adapter = page(activity).adapter;
        assertTrue(adapter.popup.isShowing());
        assertEquals("SMS", adapter.appIcon1.getTag());
        assertEquals("null", adapter.appIcon2.getTag());
        adapter.appIcon1.performClick();
        assertFalse(adapter.popup.isShowing());
        assertTrue(nextStarted(activity).getDataString().contains("5551234"));

        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().remove("app_pos").commit();
        row(activity, 0).clickArea.performLongClick();
        // With app_pos removed the popup falls back to an order with Whatsapp first and SMS in
        // slot six.
        assertEquals("Whatsapp", adapter.appIcon1.getTag());
        assertEquals("SMS", adapter.appIcon6.getTag());
        adapter.callIcon.performClick();
        assertEquals(Intent.ACTION_CALL, nextStarted(activity).getAction());
        row(activity, 0).clickArea.performLongClick();
        // Tapping outside the icons closes the popup.
        adapter.optionLayout.performClick();
        assertFalse(adapter.popup.isShowing());
    }

    @Test
    public void editModeRemovesAFavouriteAndItsDefault() {
        contact("Anna", "Pink", true, "5551234", "5556789");
        Starting_Activity activity = start();
        FavoritesFragment fragment = page(activity);
        String id = "" + fragment.adapter.getItemId(0);
        context.getSharedPreferences("set_default_fav", Context.MODE_PRIVATE).edit().putString("default_number" + id, "5556789").commit();
        // Delete controls stay hidden until edit mode is switched on.
        assertEquals(View.GONE, row(activity, 0).deleteArea.getVisibility());
        activity.findViewById(R.id.fordelete).performClick();
        assertEquals("Done", fragment.editButton.getText().toString());
        ContactViewHolder holder = row(activity, 0);
        assertEquals(View.VISIBLE, holder.deleteArea.getVisibility());
        holder.deleteArea.getChildAt(0).performClick();
        // Advances the looper by 700 ms, so a removal posted with a delay no longer than that has
        // run.
        ShadowLooper.idleMainLooper(700, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(0, fragment.getListView().getCount());
        Cursor c = context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts.STARRED}, null, null, null);
        c.moveToFirst();
        assertEquals(0, c.getInt(0));
        c.close();
        // Unstarring also resets the contact's remembered default to "empty".
        assertEquals("empty", context.getSharedPreferences("set_default_fav", Context.MODE_PRIVATE).getString("default_number" + id, null));
        activity.findViewById(R.id.fordelete).performClick();
        assertEquals("Edit", fragment.editButton.getText().toString());
    }

    @Test
    public void aTurnedScreenKeepsItsFavouritesButtons() {
        contact("Anna", "Pink", true, "5551234");
        // The flag is static, so it's cleared first and can't leak from another test.
        ActionFlags.pickingFavorite = false;
        // recreate rebuilds the activity as a configuration change would, and the edit and add
        // buttons must still work afterwards.
        Starting_Activity activity = Robolectric.buildActivity(Starting_Activity.class).setup().recreate().get();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.fordelete).performClick();
        assertEquals("Done", ((TextView) activity.findViewById(R.id.btn_edit_or_done)).getText().toString());
        activity.findViewById(R.id.addFavoriteContact).performClick();
        assertTrue(ActionFlags.pickingFavorite);
        // Adding a favourite switches the pager to the contacts page, 3.
        assertEquals(3, Starting_Activity.pager.getCurrentItem());
    }

    @Test
    public void addButtonPicksFromTheContactsPage() {
        contact("Anna", "Pink", false, "5551234");
        ActionFlags.pickingFavorite = false;
        Starting_Activity activity = start();
        activity.findViewById(R.id.addFavoriteContact).performClick();
        assertTrue(ActionFlags.pickingFavorite);
        assertEquals(3, Starting_Activity.pager.getCurrentItem());
        assertEquals(View.GONE, activity.findViewById(R.id.addFavoriteContact).getVisibility());

        // The next contact tapped on the contacts page is starred and the pager comes back.
        ((ContactsHostFragment) activity.pages.get(3)).contactsFragment.getListView().performItemClick(null, 0, 0);
        assertEquals("Anna Pink Added to favorite", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Starting_Activity.pager.getCurrentItem());
        // Idling lets the favourites list reload, so the new row can be read.
        ShadowLooper.idleMainLooper();
        assertEquals("Anna Pink", row(activity, 0).nameView.getText().toString());
    }
}
