/*
 * Sets up the business dialer screen: it logs an access event, installs the toolbar as the action
 * bar, creates the two group fragments, hands them to MainPagerAdapter and binds the TabLayout to
 * the pager, then attaches a PagerPageListener. The fragments field keeps the list the adapter was
 * given. onDestroy clears that list and drops view and fragment references inside a try whose
 * empty catch hides any failure.
 */
package call.love.pink.id.caller.screen.businessDialer;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import call.love.pink.id.caller.screen.EventLogger;
import call.love.pink.id.caller.screen.R;
import call.love.pink.id.caller.screen.Starting_Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the all-groups and favourite-groups fragments in a ViewPager, with tabs driven by a TabLayout.
 */
public class BusinessDialerMainActivity extends AppCompatActivity {

    List fragments;
    ViewPager viewPager;
    AllGroupsFragment groupFragment;
    FavoriteGroupsFragment favoriteGroupsFragment;
    private Toolbar toolbar;
    private TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_dialer_main);

        EventLogger.logEvent(getString(R.string.business_dialer), getString(R.string.business_dialer_activity), "Access", Starting_Activity.tracker);

        viewPager = (ViewPager) findViewById(R.id.groupPager);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Business Dialer");
        setSupportActionBar(toolbar);

        fragments = new ArrayList();
        groupFragment = (AllGroupsFragment)
                Fragment.instantiate(getBaseContext(), AllGroupsFragment.class.getName());
        favoriteGroupsFragment = (FavoriteGroupsFragment)
                Fragment.instantiate(getBaseContext(), FavoriteGroupsFragment.class.getName());
        // groupFragment is added first and favoriteGroupsFragment second; the adapter receives the list
        // in this order.
        fragments.add(groupFragment);
        fragments.add(favoriteGroupsFragment);

        MainPagerAdapter pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);


        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // The adapter is set before this call, so the tabs are built from the pager's current
        // pages.
        tabLayout.setupWithViewPager(viewPager);

        // Elevation 0 removes the toolbar shadow on API 21 and above; earlier versions skip the
        // call, and any exception is ignored.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                toolbar.setElevation(0);
            }
        } catch (Exception e) {
        }

        viewPager.addOnPageChangeListener(new PagerPageListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A failure at any step skips the null assignments that follow it.
        try {
            fragments.clear();
            viewPager.addOnPageChangeListener(null);
            viewPager.destroyDrawingCache();
            viewPager.removeAllViewsInLayout();

            viewPager = null;
            favoriteGroupsFragment = null;
            toolbar = null;
            tabLayout = null;
            groupFragment = null;

        } catch (Exception e) {
        }
    }

}
