/*
 * A plain holder of one activity reference, set from outside, with no behaviour.
 */
package call.love.pink.id.caller.screen;

/**
 * Holds the new-contact screen whose extra rows RemoveViewsClickListener takes out.
 */
class ContactRowController {
    AddNewContactActivity activity;
}
