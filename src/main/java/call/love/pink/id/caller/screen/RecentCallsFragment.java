/*
 * Fragment that fills a list from a cursor over the whole system call log, in the provider's
 * default sort order, through a CallLogController adapter, and shows an empty view when there are
 * no rows. While it is resumed, the host activity's shared edit and cancel buttons report to it,
 * and each tap sets the adapter's editMode and redraws the rows.
 */
package call.love.pink.id.caller.screen;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.CallLog;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * The all-calls list of the call-log tab. The tab's edit button shows the rows' delete controls
 * and its cancel button hides them.
 */
public class RecentCallsFragment extends Fragment implements View.OnClickListener {
    CallLogController controller;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.calllog_list, container, false);
        ListView listView = (ListView) rootView.findViewById(R.id.calllog_list);
        listView.setEmptyView(rootView.findViewById(R.id.calllog_empty));
        // A null projection and selection fetch every column of every call; the cursor is passed
        // straight to the controller.
        Cursor cursor = getActivity().getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null, null, CallLog.Calls.DEFAULT_SORT_ORDER);
        controller = new CallLogController(getActivity(), cursor);
        listView.setAdapter(controller);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registered on every resume because the buttons belong to the activity, so whichever
        // list resumed last receives the taps.
        listenForEdit(getActivity(), this);
    }

    @Override
    public void onClick(View v) {
        controller.editMode = showEditButtons(getActivity(), v);
        // Redrawing is needed because editMode is only read when rows are bound.
        controller.notifyDataSetChanged();
    }

    /** Points the tab's edit and cancel buttons at the list that is showing. */
    static void listenForEdit(Activity activity, View.OnClickListener list) {
        activity.findViewById(R.id.btn_edit).setOnClickListener(list);
        activity.findViewById(R.id.calllog_btn_Cancel).setOnClickListener(list);
    }

    /** Swaps the edit and cancel buttons after a tap on one of them; true when edit was tapped. */
    static boolean showEditButtons(Activity activity, View v) {
        // Any view other than btn_edit counts as cancel. For example, tapping cancel hides cancel,
        // shows edit again and returns false.
        boolean editMode = v.getId() == R.id.btn_edit;
        activity.findViewById(R.id.btn_edit).setVisibility(editMode ? View.GONE : View.VISIBLE);
        activity.findViewById(R.id.calllog_btn_Cancel).setVisibility(editMode ? View.VISIBLE : View.GONE);
        return editMode;
    }
}
