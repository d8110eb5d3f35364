/*
 * Forwards each click to the owning FavoriteRowController's onActionClick, passing the number view
 * and input field given at construction together with the clicked view.
 */
package call.love.pink.id.caller.screen;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

class ActionClickListener implements View.OnClickListener {
	final FavoriteRowController owner;
    final TextView numberView;
    final EditText input;

	ActionClickListener(FavoriteRowController owner, TextView numberView, EditText input) {
		this.owner = owner;
        this.numberView = numberView;
        this.input = input;
	}

	@Override
	public void onClick(View v) {
		owner.onActionClick(numberView, input, v);
	}
}
