package call.love.pink.id.caller.screen;

import android.view.View;

/**
 * Picks the second number: closes the dialog, then passes the second view's tag and this number to
 * replaceNumber.
 */
class SecondOptionClickListener implements View.OnClickListener {
    final String number;
    final CallLogPopupListener outer;


    SecondOptionClickListener(CallLogPopupListener outer, String number) {
        this.outer = outer;
        this.number = number;

    }

    @Override
    public void onClick(View view) {
        outer.controller.dialog.dismiss();
        // A view with no tag throws here, after the dialog is already dismissed.
        CallLogController.replaceNumber(outer.controller, outer.controller.secondNumberView.getTag().toString(), number);

    }
}
