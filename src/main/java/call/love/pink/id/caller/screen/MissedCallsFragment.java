/*
 * Shows only missed calls: the query filters the call log by TYPE equal to MISSED_TYPE and sorts
 * by the default order. The list starts with a null cursor, and refresh swaps in a fresh query. On
 * resume, RecentCallsFragment.listenForEdit attaches this fragment to the shared edit buttons.
 * Each click stores the returned edit mode on the adapter and redraws the rows.
 */
package call.love.pink.id.caller.screen;

import android.os.Bundle;
import android.provider.CallLog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * The missed-calls list of the call-log tab, with the same edit and cancel buttons as the
 * all-calls list.
 */
public class MissedCallsFragment extends NotificationFragment implements View.OnClickListener {
    String selection = CallLog.Calls.TYPE + " = ?";
    /**
     * Selection arguments are strings, so MISSED_TYPE is passed as its string form for the single
     * placeholder.
     */
    String[] selectionArgs = {String.valueOf(CallLog.Calls.MISSED_TYPE)};
    MissedCallsAdapter adapter;
    PopupWindow popup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.calllog_list, container, false);
        ListView listView = (ListView) rootView.findViewById(R.id.calllog_list);
        listView.setEmptyView(rootView.findViewById(R.id.calllog_empty));
        // Created without a cursor; the refresh call right after supplies the first one.
        adapter = new MissedCallsAdapter(this, null);
        listView.setAdapter(adapter);
        refresh();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        RecentCallsFragment.listenForEdit(getActivity(), this);
    }

    @Override
    public void onClick(View v) {
        adapter.editMode = RecentCallsFragment.showEditButtons(getActivity(), v);
        adapter.notifyDataSetChanged();
    }

    /**
     * Calls the number with the same SIM choice as the all-calls list.
     */
    void dialNumber(String number) {
        // No second argument is given to CallLogController here, only the activity.
        new CallLogController(getActivity(), null).callNumber(number);
    }

    void refresh() {
        adapter.swapCursor(getActivity().getContentResolver().query(CallLog.Calls.CONTENT_URI, null, selection, selectionArgs, CallLog.Calls.DEFAULT_SORT_ORDER));
    }
}
