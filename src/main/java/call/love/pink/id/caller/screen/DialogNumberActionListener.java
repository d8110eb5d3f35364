package call.love.pink.id.caller.screen;

import android.view.View;

class DialogNumberActionListener implements View.OnClickListener {
    final String number;
    final CallLogPopupListener popupListener;

    DialogNumberActionListener(CallLogPopupListener popupListener, String number) {
        this.popupListener = popupListener;
        this.number = number;
    }

    @Override
    public void onClick(View view) {
        popupListener.controller.popup.dismiss();
        // The number is called (callNumber places the call), then the list is queried again.
        popupListener.controller.callNumber(number);
        popupListener.controller.refreshList();
    }
}
