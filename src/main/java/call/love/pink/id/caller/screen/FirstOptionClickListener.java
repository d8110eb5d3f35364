package call.love.pink.id.caller.screen;

import android.view.View;

/**
 * Picks the first number: closes the dialog, then passes the first view's tag and this number to
 * replaceNumber.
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
        outer.controller.dialog.dismiss();
        // A view with no tag throws here, after the dialog is already dismissed.
        CallLogController.replaceNumber(outer.controller, outer.controller.firstNumberView.getTag().toString(), number);

    }
}
