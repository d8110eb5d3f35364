/*
 * Applies each animated value from the cancel animation as the header's layout height, so the
 * header grows back step by step; reassigning the params makes the header re-measure on every
 * frame.
 */
package call.love.pink.id.caller.screen;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class CancelHeightListener implements ValueAnimator.AnimatorUpdateListener {
    final CancelClickListener outer;

    CancelHeightListener(CancelClickListener outer) {
        this.outer = outer;
    }

    public void onAnimationUpdate(ValueAnimator valueAnimator) {

        int animatedValue = (int) valueAnimator.getAnimatedValue();

        ViewGroup.LayoutParams layoutParams = outer.fragment.headerLayout.getLayoutParams();

        layoutParams.height = animatedValue;

        outer.fragment.headerLayout.setLayoutParams(layoutParams);

    }
}
