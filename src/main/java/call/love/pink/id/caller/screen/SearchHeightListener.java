/*
 * Applies each animated value from the expand animation as the header's layout height, so the
 * header shrinks to zero height frame by frame; reassigning the params makes the header
 * re-measure.
 */
package call.love.pink.id.caller.screen;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class SearchHeightListener implements ValueAnimator.AnimatorUpdateListener {
    final SearchBoxClickListener outer;

    SearchHeightListener(SearchBoxClickListener outer) {
        this.outer = outer;
    }

    public void onAnimationUpdate(ValueAnimator valueAnimator) {

        int animatedValue = (int) valueAnimator.getAnimatedValue();

        ViewGroup.LayoutParams layoutParams = outer.fragment.headerLayout.getLayoutParams();

        layoutParams.height = animatedValue;

        outer.fragment.headerLayout.setLayoutParams(layoutParams);
    }
}
