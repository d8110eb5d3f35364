package call.love.pink.id.caller.screen;

import android.view.View;

/**
 * Picks the fourth number: closes the dialog, then passes the fourth view's tag and this number to
 * openInApp.
 */
class FourthOptionClickListener implements View.OnClickListener {
    final String number;
    final CallLogPopupListener outer;


    FourthOptionClickListener(CallLogPopupListener outer, String number) {
        this.outer = outer;
        this.number = number;

    }

    @Override
    public void onClick(View view) {
        outer.controller.popup.dismiss();
        // A view with no tag throws here, after the dialog is already dismissed.
        CallLogController.openInApp(outer.controller, outer.controller.fourthAppView.getTag().toString(), number);

    }
}
