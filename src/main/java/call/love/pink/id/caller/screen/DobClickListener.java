/*
 * Click handler for the birthday field of the new-contact screen. The picked date goes to
 * DateSetListener, which holds this listener and through it reaches the screen.
 */
package call.love.pink.id.caller.screen;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

/**
 * Opens the date picker for the new contact's birthday, starting at today.
 */
class DobClickListener implements View.OnClickListener {
    final AddNewContactActivity screen;

    DobClickListener(AddNewContactActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so it is passed
        // through unchanged.
        new DatePickerDialog(screen, new DateSetListener(this), now.get(Calendar.YEAR),
                now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }
}
