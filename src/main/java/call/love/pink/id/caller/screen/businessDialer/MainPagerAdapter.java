/*
 * Serves a fixed list of fragments to a ViewPager, titling page 0 as all groups and page 1 as
 * favorite groups.
 */
package call.love.pink.id.caller.screen.businessDialer;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class MainPagerAdapter extends FragmentPagerAdapter {
    List fragments;

    public MainPagerAdapter(FragmentManager fm, List fragments) {
        super(fm);
        this.fragments = fragments;
    }

    /**
     * startUpdate and destroyItem only pass through to the superclass.
     */
    public void startUpdate(ViewGroup container) {
        super.startUpdate(container);
    }

    /**
     * Positions past 1 get an empty title.
     */
    public CharSequence getPageTitle(int position) {
        String title = "";
        switch (position) {
            case 0:
                title = "All Group(s)";
                break;
            case 1:
                title = "Favorite Group(s)";
                break;
        }
        return title;
    }

    /**
     * FragmentPagerAdapter calls this only when no fragment is already held under the page's tag,
     * so later visits reuse the first instance.
     */
    public Fragment getItem(int position) {
        return (Fragment) this.fragments.get(position);
    }

    public int getCount() {
        return this.fragments.size();
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    /**
     * POSITION_NONE: every notifyDataSetChanged makes the pager treat each page as
     * changed and re-attach it.
     */
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
