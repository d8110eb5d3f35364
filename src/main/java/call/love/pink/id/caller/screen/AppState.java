/*
 * Static flags shared across screens; both start false.
 */
package call.love.pink.id.caller.screen;

/**
 * Tab flags that the keypad page clears when it is selected.
 */
class AppState {
    static boolean firstTabActive;
    static boolean secondTabActive;
}
