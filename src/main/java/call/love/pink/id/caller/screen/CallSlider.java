/*
 * A 0 to 100 seek bar that acts as its own change listener and reports to the slide and completion
 * listeners held in its fields.
 */
package call.love.pink.id.caller.screen;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * The incoming screen's slider. It rests in the middle; while it moves the slide listener gets 1
 * at rest down to 0 at either end, and letting go at an end runs that end's listener.
 */
public class CallSlider extends SeekBar implements SeekBar.OnSeekBarChangeListener {
    OnSlideListener slideListener;
    OnCompleteListener leftListener;
    OnCompleteListener rightListener;

    public CallSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(100);
        setProgress(50);
        setOnSeekBarChangeListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (slideListener != null) {
            // For example, progress 50 gives 1, 25 or 75 gives 0.5, and 0 or 100 gives 0.
            slideListener.onSlide(1f - Math.abs(progress - 50) / 50f);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = getProgress();
        // Snaps back before the end check. When the bar had moved, this also reports 1 to the
        // slide listener.
        setProgress(50);
        // Coming within 5 of either end counts as reaching it.
        if (progress <= 5 && leftListener != null) {
            leftListener.onComplete();
        } else if (progress >= 95 && rightListener != null) {
            rightListener.onComplete();
        }
    }
}
