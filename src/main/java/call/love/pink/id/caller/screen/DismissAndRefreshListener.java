package call.love.pink.id.caller.screen;

import android.view.View;

class DismissAndRefreshListener implements View.OnClickListener {
    final CallLogPopupListener outer;

    DismissAndRefreshListener(CallLogPopupListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        // Refreshes before closing, whereas the option listeners close the dialog first.
        outer.controller.refreshList();
        outer.controller.popup.dismiss();
    }
}
