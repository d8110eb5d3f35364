/*
 * Reads the flag_numbers table of the private flag_contacts database and shows each row in a
 * two-line list. The table is created on first view if it is missing, so a new install shows the
 * empty view rather than failing. The cursor field is shared by the adapter and the click handler:
 * a tap moves it to the tapped row, reads name and number, and starts the detail screen with them.
 */
package call.love.pink.id.caller.screen;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

/**
 * The tag list of the call-log tab: the numbers flagged on the detail screen (flag_contacts).
 * Each row names the number's contact, or shows the stored name when no contact has the number.
 * A tap opens the number's detail screen.
 */
public class TaggedNumbersFragment extends Fragment implements AdapterView.OnItemClickListener,
        SimpleCursorAdapter.ViewBinder {
    /**
     * Left open for the adapter; onItemClick repositions this same cursor, so it must stay the one
     * the adapter reads.
     */
    Cursor cursor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.calllog_list, container, false);
        ListView listView = (ListView) rootView.findViewById(R.id.calllog_list);
        listView.setEmptyView(rootView.findViewById(R.id.calllog_empty));
        SQLiteDatabase flagDatabase = getActivity().openOrCreateDatabase("flag_contacts", Context.MODE_PRIVATE, null);
        // Column names must match the projection below: _id for the adapter, numbers and name for
        // the two text views.
        flagDatabase.execSQL("Create table if not exists flag_numbers ("
                + BaseColumns._ID + " integer primary key autoincrement, "
                + "numbers" + " varchar, " + "name" + " varchar); ");
        // SELECT * keeps _id, which SimpleCursorAdapter requires to be present.
        cursor = flagDatabase.rawQuery("SELECT * FROM flag_numbers", null);
        SimpleCursorAdapter adapter = new SimpleCursorAdapter(getActivity(), android.R.layout.simple_list_item_2, cursor,
                new String[]{"numbers", "name"}, new int[]{android.R.id.text1, android.R.id.text2}, 0);
        adapter.setViewBinder(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Must run first, because nameOf and the number read below both use the cursor's current
        // row.
        cursor.moveToPosition(position);
        Intent intent = new Intent(getActivity(), CalllogDetailActivity.class);
        // id is the flag_numbers _id of the tapped row, sent as a string under con_id.
        intent.putExtra("con_id", String.valueOf(id));
        intent.putExtra("name", nameOf(cursor));
        intent.putExtra("number", cursor.getString(cursor.getColumnIndex("numbers")));
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.myslideleft, R.anim.hold);
    }

    @Override
    public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
        // text1 keeps the default binding and shows the stored number; only text2 gets the
        // looked-up name.
        if (view.getId() != android.R.id.text2) {
            return false;
        }
        ((TextView) view).setText(nameOf(cursor));
        return true;
    }

    /**
     * Asks CallLogController.contactName with the row's number; a null result falls back to the
     * name saved with the tag, so a number no contact holds still shows a name.
     */
    String nameOf(Cursor cursor) {
        String name = CallLogController.contactName(getActivity(), cursor.getString(cursor.getColumnIndex("numbers")));
        return name == null ? cursor.getString(cursor.getColumnIndex("name")) : name;
    }
}
