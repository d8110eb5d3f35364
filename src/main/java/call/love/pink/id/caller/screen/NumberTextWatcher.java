/*
 * Shows the dialpad's action buttons when the dialed number becomes non-empty and fades them out
 * when it becomes empty. actionButtonsState makes each transition fire only once.
 */
package call.love.pink.id.caller.screen;

import android.text.Editable;
import android.text.TextWatcher;

class NumberTextWatcher implements TextWatcher {
    final DialpadFragment dialer;

    NumberTextWatcher(DialpadFragment dialer) {
        this.dialer = dialer;
    }

    @Override
    public void afterTextChanged(Editable edit) {
        // For example, typing the first digit finds state 0, shows the buttons and sets 1. A
        // second digit finds 1 and does nothing. Deleting back to empty finds 1, fades the buttons
        // and sets 0.
        if (dialer.numberText.getText().toString().length() > 0) {
            // actionButtonsState records whether the buttons are shown (0 hidden, 1 shown), so each
            // change runs once rather than on every keystroke. Other values change nothing.
            switch (dialer.actionButtonsState) {
                case 0:
                    dialer.showActionButtons();
                    dialer.actionButtonsState = 1;
                    break;
                case 1:
                    break;
            }
        } else if (dialer.numberText.getText().toString().length() == 0) {
            switch (dialer.actionButtonsState) {
                case 1:
                    dialer.fadeOutButtons();
                    dialer.actionButtonsState = 0;
                    break;
                case 0:
                    break;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
