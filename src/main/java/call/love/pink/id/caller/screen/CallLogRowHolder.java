package call.love.pink.id.caller.screen;

import android.view.View;

/**
 * A missed-calls row for MissedCallDeleteClickListener: the row body that slides out, and the delete
 * control whose tag is the row's cursor position.
 */
class CallLogRowHolder {
    final View itemView;
    final View positionView;

    CallLogRowHolder(View itemView, View positionView) {
        this.itemView = itemView;
        this.positionView = positionView;
    }
}
