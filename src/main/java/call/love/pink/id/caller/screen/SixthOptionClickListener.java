package call.love.pink.id.caller.screen;

import android.view.View;

/**
 * Picks the sixth number: closes the dialog, then passes the sixth view's tag and this number to
 * openInApp.
 */
class SixthOptionClickListener implements View.OnClickListener {
    final String number;
    final CallLogPopupListener outer;


    SixthOptionClickListener(CallLogPopupListener outer, String number) {
        this.outer = outer;
        this.number = number;

    }

    @Override
    public void onClick(View view) {
        outer.controller.popup.dismiss();
        // A view with no tag throws here, after the dialog is already dismissed.
        CallLogController.openInApp(outer.controller, outer.controller.sixthAppView.getTag().toString(), number);

    }
}
