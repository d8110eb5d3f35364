package call.love.pink.id.caller.screen;

import static call.love.pink.id.caller.screen.ContactsTest.addContact;
import static call.love.pink.id.caller.screen.ContactsTest.addGroup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.Data;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContactDetailTest {
    Context context = RuntimeEnvironment.getApplication();
    SharedPreferences settings;

    @Before
    public void setUp() {
        Providers.register();
        context.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit().putBoolean("first_screen", false).commit();
        settings = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    static void addData(long raw, String mimetype, String data1, Integer data2) {
        ContentValues row = new ContentValues();
        row.put(Data.RAW_CONTACT_ID, raw);
        row.put(Data.MIMETYPE, mimetype);
        row.put(Data.DATA1, data1);
        if (data2 != null) {
            row.put(Data.DATA2, data2);
        }
        RuntimeEnvironment.getApplication().getContentResolver().insert(Data.CONTENT_URI, row);
    }

    /** Taps the first contact on the contacts page and opens the details it asks for. */
    static ContactDetailFragment openDetails(Intent extras) {
        ContactsHostFragment page = ContactsTest.openContactsPage();
        page.contactsFragment.getListView().performItemClick(null, 0, 0);
        Intent intent = shadowOf(page.getActivity()).getNextStartedActivity();
        if (extras != null) {
            intent.putExtras(extras);
        }
        ContactDetailActivity activity = Robolectric.buildActivity(ContactDetailActivity.class, intent).setup().get();
        return (ContactDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.contact_detail_container);
    }

    static ContactDetailFragment openDetails() {
        return openDetails(null);
    }

    static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /** The icons of the first number row: 0 call, 1 SMS, 2 WhatsApp. */
    static View numberIcon(ContactDetailFragment details, int which) {
        ViewGroup row = (ViewGroup) details.addNumbersLayout.getChildAt(0);
        return ((ViewGroup) ((ViewGroup) row.getChildAt(1)).getChildAt(which)).getChildAt(0);
    }

    static Intent nextStarted(ContactDetailFragment details) {
        return shadowOf(details.getActivity()).getNextStartedActivity();
    }

    static void clickDialogButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void showsNumbersAndInfoRows() {
        long anna = addContact("Anna", "Smith", "555-0101");
        addData(anna, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE, "anna@example.com", null);
        addData(anna, ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE, "1990-05-04", ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY);
        addData(anna, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE, "Acme", null);
        addData(anna, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE, "12 Main St\nSpringfield", null);
        addGroup("Family", anna);
        ContentValues ringtone = new ContentValues();
        ringtone.put(ContactsContract.RawContacts.CUSTOM_RINGTONE, "content://media/internal/audio/Bright%20Morning");
        context.getContentResolver().update(ContactsContract.RawContacts.CONTENT_URI, ringtone, null, null);

        ContactDetailFragment details = openDetails(new Intent().putExtra("number", "+915550101"));
        assertEquals("Anna Smith", details.collapsingToolbar.getTitle());
        assertEquals("[Mobile, Contacts, 5550101, Email, anna@example.com, Birthday, 1990-05-04, Company, Acme,"
                        + " Ringtone, Bright Morning, Address, 12 Main St,Springfield]",
                texts(details.addNumbersLayout, new ArrayList<String>()).toString());
        assertEquals("Family", details.groupValueText.getText().toString());
        assertNotNull(details.contactImage.getDrawable());
        // no call passed in: its block and the report entry are hidden
        assertEquals(View.GONE, details.callDetailLayout.getVisibility());
    }

    @Test
    public void callsANumberWithTheSimChoice() {
        addContact("Anna", "Smith", "5550101");
        ContactDetailFragment details = openDetails();
        ViewGroup row = (ViewGroup) ((ViewGroup) details.addNumbersLayout.getChildAt(0)).getChildAt(0);
        row.getChildAt(1).performClick();
        Intent call = nextStarted(details);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5550101", call.getDataString());
        assertEquals("5550101", settings.getString("lastdialednumber", null));

        settings.edit().putBoolean("offondualsimservice", true).putBoolean("offonalwaysask", true).commit();
        numberIcon(details, 0).performClick();
        assertNull(nextStarted(details));
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("SIM 2", chooser.getListView().getAdapter().getItem(1));
        shadowOf(chooser).clickOnItem(1);
        assertEquals(1, nextStarted(details).getIntExtra("simSlot", -1));
    }

    @Test
    public void messagesANumberAndPicksOneForTheMessengers() {
        shadowOf(context.getPackageManager()).installPackage(packageInfo("com.whatsapp"));
        shadowOf(context.getPackageManager()).installPackage(packageInfo("com.skype.raider"));
        addContact("Anna", "Smith", "5550101", "5550199");
        ContactDetailFragment details = openDetails();
        String shown = texts(details.addNumbersLayout.getChildAt(0), new ArrayList<String>()).get(1);
        numberIcon(details, 1).performClick();
        assertEquals("smsto:" + shown, nextStarted(details).getDataString());
        numberIcon(details, 2).performClick();
        Intent whatsapp = nextStarted(details);
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals("smsto:" + shown, whatsapp.getDataString());

        // two numbers: the messenger buttons ask which one
        details.skypeMessageButton.performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, picker.getListView().getCount());
        String picked = "" + picker.getListView().getAdapter().getItem(1);
        shadowOf(picker).clickOnItem(1);
        Intent skype = nextStarted(details);
        assertEquals("com.skype.raider", skype.getPackage());
        assertTrue(skype.getDataString().contains(picked));
    }

    static android.content.pm.PackageInfo packageInfo(String name) {
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = name;
        return info;
    }
}
