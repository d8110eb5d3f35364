/*
 * Declares the one callback a favourite row's controller implements: a click, together with that
 * row's number view and input field.
 */
package call.love.pink.id.caller.screen;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Receives the clicks that ActionClickListener forwards with the number view and input of a row.
 */
interface FavoriteRowController {
    void onActionClick(TextView numberView, EditText input, View v);
}
