package call.love.pink.id.caller.screen;

import android.view.View;

/**
 * Picks the third number: closes the dialog, then passes the third view's tag and this number to
 * openInApp.
 */
class ThirdOptionClickListener implements View.OnClickListener {
    final String number;
    final CallLogPopupListener outer;


    ThirdOptionClickListener(CallLogPopupListener outer, String number) {
        this.outer = outer;
        this.number = number;

    }

    @Override
    public void onClick(View view) {
        outer.controller.popup.dismiss();
        // A view with no tag throws here, after the dialog is already dismissed.
        CallLogController.openInApp(outer.controller, outer.controller.thirdAppView.getTag().toString(), number);

    }
}
