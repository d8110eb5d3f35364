package call.love.pink.id.caller.screen;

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

/**
 * The tag list of the call-log tab: the numbers flagged on the detail screen (flag_contacts).
 * A tap opens the number's detail screen.
 */
public class AllCallsFragment extends Fragment implements AdapterView.OnItemClickListener {
    Cursor cursor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.calllog_list, container, false);
        ListView listView = (ListView) rootView.findViewById(R.id.calllog_list);
        listView.setEmptyView(rootView.findViewById(R.id.calllog_empty));
        SQLiteDatabase flagDatabase = getActivity().openOrCreateDatabase("flag_contacts", 0, null);
        flagDatabase.execSQL("Create table if not exists flag_numbers ("
                + BaseColumns._ID + " integer primary key autoincrement, "
                + "numbers" + " varchar, " + "name" + " varchar); ");
        cursor = flagDatabase.rawQuery("SELECT * FROM flag_numbers", null);
        listView.setAdapter(new SimpleCursorAdapter(getActivity(), android.R.layout.simple_list_item_2, cursor,
                new String[]{"numbers", "name"}, new int[]{android.R.id.text1, android.R.id.text2}, 0));
        listView.setOnItemClickListener(this);
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        cursor.moveToPosition(position);
        Intent intent = new Intent(getActivity(), CalllogDetailActivity.class);
        intent.putExtra("con_id", String.valueOf(id));
        intent.putExtra("name", cursor.getString(cursor.getColumnIndex("name")));
        intent.putExtra("number", cursor.getString(cursor.getColumnIndex("numbers")));
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.myslideleft, R.anim.hold);
    }
}
