/*
 * Handles the dialpad's add-contact button. It stores the typed number on the fragment and, when
 * no saved contact matches, builds a full-screen transparent dialog from addcontactpopup and
 * slides its panel up. The background and each button get a listener holding this object and the
 * dialog, and through dialer they reach the number, the panel and the handler.
 */
package call.love.pink.id.caller.screen;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import call.love.pink.id.caller.screen.util.ContactNameLookup;

/**
 * Offers the create, add-to-existing and cancel popup, but only for a number that matches no saved
 * contact.
 */
class DialpadAddContactListener implements View.OnClickListener {
    /**
     * The dialpad fragment whose fields the popup and its buttons share.
     */
    final DialpadFragment dialer;

    DialpadAddContactListener(DialpadFragment dialer) {
        this.dialer = dialer;
    }

    @Override
    public void onClick(View v) {
        // Kept on the fragment because the popup's delayed tasks read it after this handler
        // returns.
        dialer.pendingNumber = dialer.numberText.getText().toString();
        // the popup is only offered for numbers that are not saved yet
        if (ContactNameLookup.getContactName(dialer.activity.getApplicationContext(), dialer.pendingNumber) == "") {
            final Dialog dialog = new Dialog(dialer.activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.addcontactpopup);

            Window window = dialog.getWindow();
            // The window is full screen, undimmed and transparent. Only the panel shows, and taps
            // outside it reach the root layout, which closes the popup.
            window.setLayout(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setBackgroundDrawable(new ColorDrawable(
                    android.graphics.Color.TRANSPARENT));
            RelativeLayout popupLayout = (RelativeLayout) dialog
                    .findViewById(R.id.rela_popup);
            // This must be set before any button is pressed, because every popup action animates
            // this panel away.
            dialer.slideUpLayout = (LinearLayout) dialog
                    .findViewById(R.id.pop_lin);
            // Runs the fragment's slide-up animation on the panel just stored.
            dialer.slideUpPanel();
            Button createButton = (Button) dialog.findViewById(R.id.createcontact);
            Button addButton = (Button) dialog.findViewById(R.id.addtocontact);
            Button cancelButton = (Button) dialog.findViewById(R.id.btnCancel);

            dialog.show();
            popupLayout.setOnClickListener(new PopupLayoutClickListener(this, dialog));
            // Each button listener gets this object and the dialog, so it can reach the fragment
            // and dismiss the popup.
            createButton.setOnClickListener(new DialpadCreateContactListener(
                    this, dialog));
            addButton.setOnClickListener(new DialpadAddToContactListener(this,
                    dialog));
            cancelButton
                    .setOnClickListener(new CancelPopupClickListener(this, dialog));
        }
    }
}
