/*
 * Shows DialerDatabase's groups in a list whose SimpleCursorAdapter starts with no cursor and is
 * filled on every resume. A tap starts MembersActivity with the row's _id as group_id. One onClick
 * serves both the new-group button and the dialog's create button: the first builds and shows the
 * dialog, and the second hands the typed name to CreateGroupClickListener and reloads the list.
 * The database helper lives from onCreateView to onDestroyView.
 */
package call.love.pink.id.caller.screen.businessDialer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SimpleCursorAdapter;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import call.love.pink.id.caller.screen.R;

/**
 * The "All Group(s)" page: the dialer's groups, each opening its members, and a new-group action.
 */
public class AllGroupsFragment extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Opened in onCreateView and closed in onDestroyView, so it is usable only while the page has
     * a view.
     */
    DialerDatabase database;
    SimpleCursorAdapter adapter;
    /**
     * Kept in fields so the create-button click, which arrives later at onClick, can reach the
     * dialog and its input.
     */
    EditText nameInput;
    AlertDialog dialog;

    public AllGroupsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.business_groups, container, false);
        database = new DialerDatabase(getActivity());
        // Starts with a null cursor; onResume supplies the first one through refresh.
        adapter = new SimpleCursorAdapter(getActivity(), R.layout.business_group_item, null,
                new String[]{database.groupNameColumn}, new int[]{R.id.groupName}, 0);
        ListView groupList = (ListView) view.findViewById(R.id.groupList);
        groupList.setEmptyView(view.findViewById(R.id.groupEmpty));
        groupList.setAdapter(adapter);
        groupList.setOnItemClickListener(this);
        view.findViewById(R.id.newGroup).setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /** Reloads the group list; does nothing before the page has its view. */
    public void refresh() {
        if (adapter != null) {
            // changeCursor closes the previous cursor, so repeated refreshes do not leave cursors
            // open.
            adapter.changeCursor(database.getGroups());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter id is the group row's _id, cast to int for the extra.
        openGroup((int) id);
    }

    void openGroup(int groupId) {
        Intent intent = new Intent(getActivity(), MembersActivity.class);
        intent.putExtra("group_id", groupId);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Any other view arriving here is the dialog's positive button, registered below.
        if (v.getId() == R.id.newGroup) {
            nameInput = new EditText(getActivity());
            nameInput.setSingleLine(true);
            nameInput.setHint("Group name");
            dialog = new AlertDialog.Builder(getActivity())
                    .setTitle("New group")
                    .setView(nameInput)
                    .setPositiveButton("Create", null)
                    .setNegativeButton("Cancel", null)
                    .create();
            dialog.show();
            // Set after show because getButton returns null until then; it replaces the builder's
            // null listener, which would otherwise dismiss the dialog on every press.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(this);
            return;
        }
        // The dialog's create button: an empty name is refused and the dialog stays open.
        new CreateGroupClickListener(getActivity(), database, null, nameInput, dialog).onClick(v);
        // Runs after every create press, including a refused empty name, which just reloads an
        // unchanged list.
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the cursor and nulling the adapter makes any later refresh a no-op until the
        // view is rebuilt.
        adapter.changeCursor(null);
        adapter = null;
        database.close();
    }
}
