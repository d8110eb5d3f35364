/*
 * Holds the views of one favourites row so that listeners can reach them; the tags on clickArea
 * and nameView carry the row's cursor position.
 */
package call.love.pink.id.caller.screen;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ContactViewHolder {
    View root;
    TextView nameView;
    TextView numberView;
    ImageView photoView;
    ImageView iconView;
    LinearLayout clickArea;
    LinearLayout deleteArea;
    LinearLayout infoArea;
    LinearLayout dividerArea;
    LinearLayout actionArea;

}
