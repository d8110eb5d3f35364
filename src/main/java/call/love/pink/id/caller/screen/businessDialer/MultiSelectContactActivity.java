/*
 * Shows every phone row from the contacts provider, sorted by display name, in a fast-scrolling
 * list backed by ContactsAdapter. The search view and the done button get listeners that are
 * handed this activity, so they reach adapter and doneButton through it. The query cursor lives as
 * long as the activity and is let go in onDestroy.
 */
package call.love.pink.id.caller.screen.businessDialer;

import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.widget.ListView;

import call.love.pink.id.caller.screen.R;

/**
 * Lets the user tick phone contacts, with a search; the done button returns the ticked numbers.
 */
public class MultiSelectContactActivity extends AppCompatActivity {

    // Column 0 is the selection key and column 2 the shown number; ContactsAdapter needs _id.
    String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone._ID};
    ContactsAdapter adapter;
    FloatingActionButton doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.business_select_contacts);

        adapter = new ContactsAdapter(this, getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, "display_name ASC"));
        ListView contactList = (ListView) findViewById(R.id.contactList);
        contactList.setFastScrollEnabled(true);
        contactList.setAdapter(adapter);

        ((SearchView) findViewById(R.id.contactSearch)).setOnQueryTextListener(new ContactSearchListener(this));

        doneButton = (FloatingActionButton) findViewById(R.id.doneButton);
        // The button starts hidden, and nothing in this class shows it again.
        doneButton.hide();
        doneButton.setOnClickListener(new ContactSelectDoneListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // changeCursor(null) detaches the cursor opened in onCreate, so release runs with no
        // cursor attached.
        adapter.changeCursor(null);
        adapter.release();
    }
}
