package call.love.pink.id.caller.screen.businessDialer;

class CursorSwapTask implements Runnable {
    final ViewHideTask parentTask;

    CursorSwapTask(ViewHideTask parentTask) {
        this.parentTask = parentTask;
    }

    /**
     * The same group id is passed to queryMembers. loading stays true until the new cursor
     * is in place.
     */
    public void run() {
        this.parentTask.owner.adapter.swapCursor(this.parentTask.owner.adapter.queryMembers(this.parentTask.groupId, this.parentTask.owner.activity));
        this.parentTask.owner.adapter.loading = false;
    }
}
