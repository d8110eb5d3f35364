/*
 * Re-queries the members of one group and swaps the result into the adapter. It runs on the UI
 * thread after a status toggle.
 */
package call.love.pink.id.caller.screen.businessDialer;

class CursorRefreshTask implements Runnable {
    final CallToggleClickListener parent;
    final int groupId;

    CursorRefreshTask(CallToggleClickListener parent, int groupId) {
        this.parent = parent;
        this.groupId = groupId;
    }

    public void run() {
        this.parent.owner.swapCursor(this.parent.owner.queryMembers(this.groupId, this.parent.context));
    }
}
