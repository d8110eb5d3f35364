/*
 * Two static flags shared by every caller, with no instances needed to read or set them.
 */
package call.love.pink.id.caller.screen;

/**
 * Which list of the call-log tab is open.
 */
class TabState {
    static boolean recentTabSelected;
    static boolean missedTabSelected;
}
