package call.love.pink.id.caller.screen;

import android.view.View;

/**
 * Picks the first number: closes the dialog, then passes the first view's tag and this number to
 * openInApp.
 */
class FirstOptionClickListener implements View.OnClickListener {
    final String number;
    final CallLogPopupListener outer;


    FirstOptionClickListener(CallLogPopupListener outer, String number) {
        this.outer = outer;
        this.number = number;

    }

    @Override
    public void onClick(View view) {
        outer.controller.popup.dismiss();
        // A view with no tag throws here, after the dialog is already dismissed.
        CallLogController.openInApp(outer.controller, outer.controller.firstAppView.getTag().toString(), number);

    }
}
