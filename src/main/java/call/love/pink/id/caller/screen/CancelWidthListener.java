/*
 * Applies each animated width from the cancel animation to the search box and also hides the soft
 * keyboard on every frame.
 */
package call.love.pink.id.caller.screen;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

class CancelWidthListener implements ValueAnimator.AnimatorUpdateListener {
    final CancelClickListener outer;
    final View view;

    CancelWidthListener(CancelClickListener outer, View view) {
        this.outer = outer;
        this.view = view;
    }

    public void onAnimationUpdate(ValueAnimator valueAnimator) {

        int animatedValue = (int) valueAnimator.getAnimatedValue();

        ViewGroup.LayoutParams layoutParams = outer.fragment.searchBox.getLayoutParams();

        layoutParams.width = animatedValue;

        outer.fragment.searchBox.setLayoutParams(layoutParams);
        // The input method manager is fetched from the hosting activity on each frame and stored
        // on the host fragment; the keyboard is hidden using the window token of the tapped cancel
        // view.
        outer.fragment.inputMethodManager = (InputMethodManager) outer.fragment.getActivity().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        outer.fragment.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
