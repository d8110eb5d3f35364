/*
 * Restores the collapsed search header when the cancel area is tapped. It animates the header
 * height and the search box width back to the sizes that SearchBoxClickListener saved on
 * expansion, hides the keyboard through the width listener, and resets the search in whichever
 * child list is showing.
 */
package call.love.pink.id.caller.screen;

import android.animation.ValueAnimator;
import android.view.Gravity;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final ContactsHostFragment fragment;

    CancelClickListener(ContactsHostFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(final View v) {
        fragment.collapsed = true;
        fragment.searchBox.setHint("Search");
        v.requestFocus();
        fragment.searchBox.setGravity(Gravity.CENTER);
        fragment.searchBox.setPadding(0, 0, 0, 0);
        ValueAnimator animator2;
        // Animates back to headerHeight, the height recorded when the search expanded, over 300
        // ms.
        animator2 =
                ValueAnimator.ofInt(fragment.headerLayout.getMeasuredHeight(), fragment.headerHeight);
        animator2.addUpdateListener(new CancelHeightListener(this));
        animator2.setDuration(300);
        animator2.start();

        ValueAnimator animator;
        animator = ValueAnimator.ofInt(fragment.searchBox.getMeasuredWidth(), fragment.searchBoxWidth);
        animator.addUpdateListener(new CancelWidthListener(this, v));
        animator.setDuration(300);
        animator.start();

        fragment.searchBox.setText("");
        fragment.searchFocused = false;

        // An empty query shows the full, unfiltered list again, in the group list if one is set or
        // else in the contact list.
        if (fragment.contactsFragment == null) {
            fragment.groupFragment.applySearch("");
        } else {
            fragment.contactsFragment.search("");
        }
    }
}
