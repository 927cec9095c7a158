/*
 * Shows three pages in a ViewPager and keeps them in step with a bottom navigation bar and the
 * action bar title. A navigation tap moves the pager, and the pager's onPageSelected callback then
 * checks the matching menu item and sets the title from titles, so swipes and taps both end there.
 * The inner adapter builds each fragment on demand and constructs a presenter with it. Back must
 * be pressed twice within two seconds to leave.
 */
package com.evmetia.ad_p.main;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetia.ad_p.R;
import com.evmetia.ad_p.main.history.HistoryFragment;
import com.evmetia.ad_p.main.history.HistoryPresenterImpl;
import com.evmetia.ad_p.main.home.HomeFragment;
import com.evmetia.ad_p.main.home.HomePresenter;
import com.evmetia.ad_p.main.setting.SettingFragment;
import com.evmetia.ad_p.main.setting.SettingPresenter;

public class MainActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener{

    /**
     * ButterKnife.bind fills these fields in onCreate, so they are null before that call.
     */
    @BindView(R.id.container) ViewPager mViewPager;
    @BindView(R.id.bottom_navigation) BottomNavigationView bottomNavigationView;

    private PagerAdapter pagerAdapter;
    private String[] titles;
    /**
     * Holds the menu item that onPageSelected checked last, so it can be unchecked when another
     * page is selected.
     */
    private MenuItem previousItem;

    /**
     * The first back press sets this, and a delayed callback clears it two seconds later. A second
     * press while it is still true leaves the activity.
     */
    boolean backPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // getSupportActionBar returns null when the theme has no action bar, so this line depends
        // on the theme providing one.
        getSupportActionBar().setTitle(getString(R.string.app_name_log));

        // Must run after setContentView, because the bindings look up views in that layout, and
        // before mViewPager is used below.
        ButterKnife.bind(this);

        // onPageSelected indexes this array by page position, so its order must match the
        // adapter's positions 0 to 2 and the menu item order.
        titles = new String[]{getString(R.string.app_name_log),getString(R.string.history),getString(R.string.setting) };

        pagerAdapter = new PagerAdapter(getSupportFragmentManager());

        mViewPager.setAdapter(pagerAdapter);

        mViewPager.addOnPageChangeListener(this);

        // Returns true only for the three known item ids, which tells the navigation view to show
        // the item as selected. Any other id returns false and leaves the pager where it is.
        bottomNavigationView.setOnNavigationItemSelectedListener(menuItem -> {
            boolean retValue = false;

            switch (menuItem.getItemId()){
                case R.id.home:
                    mViewPager.setCurrentItem(0);
                    retValue = true;
                    break;
                case R.id.history:
                    mViewPager.setCurrentItem(1);
                    retValue = true;
                    break;
                case R.id.setting:
                    mViewPager.setCurrentItem(2);
                    retValue = true;
                    break;
            }

            return retValue;
        });
    }

    @Override
    public void onBackPressed() {

        // Example: a first press at 0 s shows the toast and sets the flag. A press at 1.5 s
        // reaches super.onBackPressed and closes. A press at 2.5 s finds the flag cleared and
        // starts the cycle again.
        if (backPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.backPressedOnce = true;
        Toast.makeText(this,R.string.back_to_exit, Toast.LENGTH_SHORT).show();

        // The Handler is created on the main thread, so the reset runs on the same thread that
        // reads the flag.
        new Handler().postDelayed(() -> backPressedOnce = false, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the listener added in onCreate, so the pager stops calling back into this
        // activity.
        mViewPager.removeOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Stays null until the pager first reports a selection.
        if ( previousItem != null )
            previousItem.setChecked(false);

        // Uses position directly as the menu index, which depends on the menu listing its items in
        // pager order.
        previousItem = bottomNavigationView.getMenu().getItem(position);
        previousItem.setChecked(true);

        getSupportActionBar().setTitle(titles[position]);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * FragmentPagerAdapter calls getItem only when the fragment manager has no fragment for a
     * position. Fragments restored by the manager therefore skip getItem, and the matching fields
     * here stay null.
     */
    private class PagerAdapter extends FragmentPagerAdapter {

        private HomeFragment homeFragment;
        private HistoryFragment historyFragment;
        private SettingFragment settingFragment;

        /**
         * setPrimaryItem updates this on each call to the field for the shown position, and that
         * field can be null.
         */
        private Fragment currentFragment;

        public Fragment getCurrentFragment(){
            return currentFragment;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {

            // A position outside 0 to 2 leaves currentFragment unchanged.
            switch (position) {
                case 0:
                    currentFragment = homeFragment;
                    break;
                case 1:
                    currentFragment = historyFragment;
                    break;
                case 2:
                    currentFragment = settingFragment;
                    break;
            }

            super.setPrimaryItem(container, position, object);
        }

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Each case constructs a presenter with the new fragment but keeps no reference to it
            // here. A position outside 0 to 2 returns null.
            Fragment retFragment = null;
            switch (position) {
                case 0:
                    homeFragment = HomeFragment.newInstance();
                    new HomePresenter(homeFragment);
                    retFragment = homeFragment;
                    break;
                case 1:
                    historyFragment = HistoryFragment.newInstance();
                    new HistoryPresenterImpl(historyFragment);
                    retFragment = historyFragment;
                    break;
                case 2:
                    settingFragment = SettingFragment.newInstance();
                    new SettingPresenter(settingFragment, MainActivity.this);
                    retFragment = settingFragment;
                    break;
            }

            return retFragment;
        }

        @Override
        public int getCount() {
            // Must agree with titles, the menu and the cases in getItem and setPrimaryItem.
            return 3;
        }
    }
}
