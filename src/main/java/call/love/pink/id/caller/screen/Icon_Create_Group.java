/*
 * Reads every contact group's id and title into two parallel lists, where index i of groupIds and
 * names belongs to the same group, and gives both to a GroupShortcutAdapter for the list.
 */
package call.love.pink.id.caller.screen;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Lists the phone's contact groups; each row adds a home-screen shortcut that opens the contacts
 * page on that group.
 */
public class Icon_Create_Group extends Activity {

    ArrayList names = new ArrayList();
    ArrayList groupIds = new ArrayList();
    GroupShortcutAdapter adapter;
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.icon_create_group);
        // With no selection and no sort order, all groups come back in the provider's default
        // order; the query runs on the UI thread during onCreate.
        Cursor cursor = getContentResolver().query(ContactsContract.Groups.CONTENT_URI,
                new String[]{ContactsContract.Groups._ID, ContactsContract.Groups.TITLE}, null, null, null);
        // A null cursor leaves both lists empty, so the list shows no rows.
        while (cursor != null && cursor.moveToNext()) {
            groupIds.add(cursor.getString(0));
            names.add(cursor.getString(1));
        }
        if (cursor != null) {
            cursor.close();
        }
        listView = (ListView) findViewById(R.id.group_list);
        adapter = new GroupShortcutAdapter(names, groupIds, this);
        listView.setAdapter(adapter);
        findViewById(R.id.group_create_close).setOnClickListener(new GroupCreateCloseListener(this));
    }
}
