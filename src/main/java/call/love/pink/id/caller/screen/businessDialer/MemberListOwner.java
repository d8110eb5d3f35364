/*
 * Plain holder of two package fields with no logic; whoever fills them decides how long they live.
 */
package call.love.pink.id.caller.screen.businessDialer;

import android.content.Context;

/**
 * The member list and the activity showing it, as ViewHideTask and CursorSwapTask reach them.
 */
class MemberListOwner {
    GroupMemberAdapter adapter;
    Context activity;
}
