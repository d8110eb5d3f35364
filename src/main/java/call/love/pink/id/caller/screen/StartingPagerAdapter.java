/*
 * Serves fragments from a caller-supplied list to a view pager. Position n returns the list's nth
 * element, and the count is read from the list's size on every call.
 */
package call.love.pink.id.caller.screen;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class StartingPagerAdapter extends FragmentPagerAdapter {
  List pages;

  public StartingPagerAdapter(FragmentManager fm, List pages) {
    super(fm);
    this.pages = pages;
  }

  public void startUpdate(ViewGroup container) {
    super.startUpdate(container);
  }

  public Fragment getItem(int position) {
    return (Fragment) pages.get(position);
  }

  public int getCount() {
    return pages.size();
  }

  public void destroyItem(ViewGroup container, int position, Object object) {
    super.destroyItem(container, position, object);
  }

  @Override
  public int getItemPosition(Object object) {
    // Returning POSITION_NONE for every page makes the pager drop and re-add all pages on
    // notifyDataSetChanged, instead of keeping the current ones.
    return POSITION_NONE;
  }
}
