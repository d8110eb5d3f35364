package call.love.pink.id.caller.screen;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds one call-log row's views. deleteLayout's tag carries the row's cursor position, which
 * CallLogDeleteClickListener reads.
 */
class CallLogViewHolder {
    TextView number;
    TextView duration;
    TextView title;
    View divider;
    ImageView typeIcon;
    LinearLayout deleteLayout;
    LinearLayout bodyLayout;
    LinearLayout actionLayout;
    LinearLayout simLayout;
    LinearLayout missedLayout;
    ImageView icon;
}
