package call.love.pink.id.caller.screen;

import android.view.View;

/**
 * Picks the third number: closes the dialog, then passes the third view's tag and this number to
 * openInApp.
 */
class ThirdOptionClickListener implements View.OnClickListener {
    final String number;
    final CallLogPopupListener popupListener;


    ThirdOptionClickListener(CallLogPopupListener popupListener, String number) {
        this.popupListener = popupListener;
        this.number = number;

    }

    @Override
    public void onClick(View view) {
        popupListener.controller.popup.dismiss();
        // A view with no tag throws here, after the dialog is already dismissed.
        CallLogController.openInApp(popupListener.controller, popupListener.controller.thirdAppView.getTag().toString(), number);

    }
}
