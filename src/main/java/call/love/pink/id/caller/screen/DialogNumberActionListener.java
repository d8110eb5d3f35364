package call.love.pink.id.caller.screen;

import android.view.View;

class DialogNumberActionListener implements View.OnClickListener {
    final String number;
    final CallLogPopupListener outer;

    DialogNumberActionListener(CallLogPopupListener outer, String number) {
        this.outer = outer;
        this.number = number;
    }

    @Override
    public void onClick(View view) {
        outer.controller.popup.dismiss();
        // The number is called (callNumber places the call), then the list is queried again.
        outer.controller.callNumber(number);
        outer.controller.refreshList();
    }
}
