package call.love.pink.id.caller.screen;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds one call-log row's views. outgoingLayout's tag carries the row's cursor position, which
 * CallLogDeleteClickListener reads.
 */
class CallLogViewHolder {
    TextView number;
    TextView duration;
    TextView title;
    View divider;
    ImageView typeIcon;
    LinearLayout outgoingLayout;
    LinearLayout incomingLayout;
    LinearLayout actionLayout;
    LinearLayout simLayout;
    LinearLayout missedLayout;
    ImageView icon;
}
