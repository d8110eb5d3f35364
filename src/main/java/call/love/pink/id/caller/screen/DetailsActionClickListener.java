package call.love.pink.id.caller.screen;

import android.view.View;

class DetailsActionClickListener implements View.OnClickListener {
    final CalllogDetailActivity activity;

    DetailsActionClickListener(CalllogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Dials the number through the activity, the same as DetailsRefreshClickListener.
        this.activity.dialNumber();
    }
}
