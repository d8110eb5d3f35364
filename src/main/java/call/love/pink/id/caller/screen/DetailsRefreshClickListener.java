package call.love.pink.id.caller.screen;

import android.view.View;

class DetailsRefreshClickListener implements View.OnClickListener {
    final CalllogDetailActivity activity;

    DetailsRefreshClickListener(CalllogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Dials the number through the activity, the same as DetailsActionClickListener.
        this.activity.dialNumber();
    }
}
