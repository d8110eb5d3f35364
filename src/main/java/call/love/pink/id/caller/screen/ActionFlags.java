/*
 * Static flags shared between screens; each starts false and lasts as long as the process.
 */
package call.love.pink.id.caller.screen;

/**
 * Which tab is open, and whether a contact is being picked for the favourites.
 */
class ActionFlags {
    static boolean settingsOpened;
    static boolean dialpadOpened;
    static boolean contactsTabSelected;
    static boolean pickingFavorite;
}
