/*
 * Puts the contacts header into search mode when the search box is tapped. Every tap focuses the
 * box and shows the keyboard. The first tap while collapsed also left-aligns the box, records the
 * current sizes, and animates the box narrower and the header down to zero height.
 */
package call.love.pink.id.caller.screen;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchBoxClickListener implements View.OnClickListener {
    final ContactsHostFragment fragment;

    SearchBoxClickListener(ContactsHostFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        fragment.searchBox.requestFocusFromTouch();
        fragment.inputMethodManager = (InputMethodManager) fragment.getActivity().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        fragment.inputMethodManager.showSoftInput(fragment.searchBox, InputMethodManager.SHOW_IMPLICIT);
        if (fragment.collapsed) {
            fragment.collapsed = false;
            fragment.searchBox.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            fragment.searchBox.setPadding(fragment.dpToPx(17), 0, 0, 0);
            fragment.searchBox.setHint("");
            // CancelClickListener animates back to these saved sizes. The box shrinks by the width
            // of the cancel area, so a box 600 px wide with a 150 px cancel area animates to 450
            // px.
            fragment.searchBoxWidth = fragment.searchBox.getWidth();
            fragment.backButtonWidth = fragment.backToSearchLayout.getWidth();
            ValueAnimator animator = ValueAnimator.ofInt(fragment.searchBox.getMeasuredWidth(), fragment.searchBoxWidth - fragment.backButtonWidth);
            animator.addUpdateListener(new SearchWidthListener(this));
            animator.setDuration(300);
            animator.start();
            fragment.headerHeight = fragment.headerLayout.getHeight();
            ValueAnimator animator2 =
                    ValueAnimator.ofInt(fragment.headerLayout.getMeasuredHeight(), 0);
            animator2.addUpdateListener(new SearchHeightListener(this));
            animator2.setDuration(300);
            animator2.start();
            fragment.searchFocused = true;
        }
    }

}
