/*
 * Refreshes the groups fragment whose page was just selected. It finds the fragment through the
 * tag that FragmentPagerAdapter gives its pages and caches it on the activity so the lookup runs
 * once.
 */
package call.love.pink.id.caller.screen.businessDialer;

import android.support.v4.view.ViewPager;

class PagerPageListener implements ViewPager.OnPageChangeListener {
    final BusinessDialerMainActivity activity;

    PagerPageListener(BusinessDialerMainActivity activity) {
        this.activity = activity;
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                if (this.activity.groupFragment == null) {
                    // The tag is the fixed prefix and number followed by the page position, so
                    // page 0's tag ends in :0.
                    this.activity.groupFragment = (AllGroupsFragment) this.activity.getSupportFragmentManager().findFragmentByTag("android:switcher:2131624087:" + position);
                }
                this.activity.groupFragment.refresh();
                return;
            case 1:
                if (this.activity.favoriteGroupsFragment == null) {
                    this.activity.favoriteGroupsFragment = (FavoriteGroupsFragment) this.activity.getSupportFragmentManager().findFragmentByTag("android:switcher:2131624087:" + position);
                }
                this.activity.favoriteGroupsFragment.refresh();
                return;
            // Other positions change nothing.
            default:
                return;
        }
    }
}
