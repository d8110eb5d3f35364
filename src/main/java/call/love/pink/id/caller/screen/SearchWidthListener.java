/*
 * Applies each animated value from the expand animation as the search box's layout width,
 * narrowing it to leave room for the cancel area; reassigning the params triggers a new layout on
 * every frame.
 */
package call.love.pink.id.caller.screen;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class SearchWidthListener implements ValueAnimator.AnimatorUpdateListener {
    final SearchBoxClickListener outer;

    SearchWidthListener(SearchBoxClickListener outer) {
        this.outer = outer;
    }

    public void onAnimationUpdate(ValueAnimator valueAnimator) {

        int animatedValue = (int) valueAnimator.getAnimatedValue();

        ViewGroup.LayoutParams layoutParams = outer.fragment.searchBox.getLayoutParams();

        layoutParams.width = animatedValue;

        outer.fragment.searchBox.setLayoutParams(layoutParams);
    }
}
