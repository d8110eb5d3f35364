/*
 * Builds the caller popup for a missed-calls row on long press. It inflates the popup layout,
 * hides its app-icon rows, and lets CallLogPopupListener.showPopup show it with the row's name and
 * number and the adapter's theme. The call icon dials through CallNumberClickListener, and the
 * option view goes to DismissClickListener.
 */
package call.love.pink.id.caller.screen;

import android.view.LayoutInflater;
import android.view.View;

/**
 * Long press on a missed-calls row: the caller popup with a call icon and a backdrop that closes
 * it (no app icons).
 */
class MissedCallPopupListener implements View.OnLongClickListener {
    final MissedCallsAdapter adapter;
    final String number;
    final String name;

    MissedCallPopupListener(MissedCallsAdapter adapter, String number, String name) {
        this.adapter = adapter;
        this.number = number;
        this.name = name;
    }

    @Override
    public boolean onLongClick(View v) {
        View popupView = LayoutInflater.from(adapter.fragment.getActivity()).inflate(R.layout.recent_popup_apps_second, null);
        // No app icons here: the two rows that hold app1..app3 and app4..app6 are hidden.
        ((View) popupView.findViewById(R.id.app1).getParent()).setVisibility(View.GONE);
        ((View) popupView.findViewById(R.id.app4).getParent()).setVisibility(View.GONE);
        // Kept on the fragment, where the window stays reachable after this listener returns.
        adapter.fragment.popup = CallLogPopupListener.showPopup(adapter.fragment.getActivity(), popupView, name, number, adapter.themeManager, adapter.resources);
        popupView.findViewById(R.id.calltolog).setOnClickListener(new CallNumberClickListener(this, number));
        popupView.findViewById(R.id.calllogoption).setOnClickListener(new DismissClickListener(this));
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
