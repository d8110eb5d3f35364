/*
 * Popup button handler that asks the controller to re-query the call list and then dismisses the
 * controller's current popup.
 */
package call.love.pink.id.caller.screen;

import android.view.View;

class DismissAndRefreshListener implements View.OnClickListener {
    final CallLogPopupListener popupListener;

    DismissAndRefreshListener(CallLogPopupListener popupListener) {
        this.popupListener = popupListener;
    }

    @Override
    public void onClick(View view) {
        popupListener.controller.refreshList();
        popupListener.controller.popup.dismiss();
    }
}
