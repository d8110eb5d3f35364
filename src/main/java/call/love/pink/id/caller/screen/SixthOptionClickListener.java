package call.love.pink.id.caller.screen;

import android.view.View;

/**
 * Picks the sixth number: closes the dialog, then passes the sixth view's tag and this number to
 * openInApp.
 */
class SixthOptionClickListener implements View.OnClickListener {
    final String number;
    final CallLogPopupListener popupListener;


    SixthOptionClickListener(CallLogPopupListener popupListener, String number) {
        this.popupListener = popupListener;
        this.number = number;

    }

    @Override
    public void onClick(View view) {
        popupListener.controller.popup.dismiss();
        // A view with no tag throws here, after the dialog is already dismissed.
        CallLogController.openInApp(popupListener.controller, popupListener.controller.sixthAppView.getTag().toString(), number);

    }
}
