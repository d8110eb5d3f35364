package call.love.pink.id.caller.screen;

import android.view.View;

/**
 * Picks the second number: closes the dialog, then passes the second view's tag and this number to
 * openInApp.
 */
class SecondOptionClickListener implements View.OnClickListener {
    final String number;
    final CallLogPopupListener popupListener;


    SecondOptionClickListener(CallLogPopupListener popupListener, String number) {
        this.popupListener = popupListener;
        this.number = number;

    }

    @Override
    public void onClick(View view) {
        popupListener.controller.popup.dismiss();
        // A view with no tag throws here, after the dialog is already dismissed.
        CallLogController.openInApp(popupListener.controller, popupListener.controller.secondAppView.getTag().toString(), number);

    }
}
