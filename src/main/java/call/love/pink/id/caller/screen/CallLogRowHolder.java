/*
 * Holds the two views of one missed-calls row so a delete handler can reach both from one object.
 */
package call.love.pink.id.caller.screen;

import android.view.View;

/**
 * A missed-calls row for MissedCallDeleteClickListener: the row body that slides out, and the delete
 * control whose tag is the row's cursor position.
 */
class CallLogRowHolder {
    final View itemView;
    final View deleteView;

    CallLogRowHolder(View itemView, View deleteView) {
        this.itemView = itemView;
        this.deleteView = deleteView;
    }
}
