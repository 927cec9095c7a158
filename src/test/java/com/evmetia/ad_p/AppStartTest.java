/*
 * Robolectric tests of app start-up and main-screen navigation. They drive the splash timer and
 * queued work by advancing the main looper by hand. Each next screen is built from the intent the
 * previous one recorded. Assertions check the action bar title, the pager page, the selected
 * navigation item, and the toast and finishing state around back presses.
 */
package com.evmetia.ad_p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.evmetia.ad_p.main.MainActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The splash leads to the main screen, whose pages follow the bottom
 * navigation, and back must be pressed twice to leave.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashOpensMainActivityAfterHalfASecond() {
        // setup() runs the activity through create, start and resume, so anything the splash posts
        // is already queued.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertFalse(splash.getSupportActionBar().isShowing());
        // Nothing is started before the looper advances, which shows that the move to the main
        // screen waits on a delayed post.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        // Running the main looper 500 ms ahead fires the splash's delayed task.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself, so it is not left under the main screen.
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Home is the first page, and it uses the app_name_log string as the title rather than
        // app_name.
        assertEquals(main.getString(R.string.app_name_log), main.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void bottomNavigationSwitchesPagesAndTitles() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.container);

        main.findViewById(R.id.history).performClick();
        // Idling lets the pager's page change and the title update run before the checks.
        ShadowLooper.idleMainLooper();
        // Page indexes follow the navigation order: 0 Home, 1 History, 2 Setting.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(main.getString(R.string.history), main.getSupportActionBar().getTitle().toString());

        main.findViewById(R.id.setting).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(main.getString(R.string.setting), main.getSupportActionBar().getTitle().toString());
        // The Setting page shows the app's name and the manifest's version name.
        assertEquals(main.getString(R.string.app_name), ((TextView) main.findViewById(R.id.app_name_text_view)).getText().toString());
        // The version text comes from the package manager through SettingPresenter, so it matches
        // the manifest's version name.
        assertEquals("1.0", ((TextView) main.findViewById(R.id.version_text_view)).getText().toString());

        // A swipe back to Home checks its item and restores the title.
        pager.setCurrentItem(0);
        // The link also runs from the pager back to the navigation, since a page change alone
        // selects the Home item.
        assertTrue(main.findViewById(R.id.home).isSelected());
        assertEquals(main.getString(R.string.app_name_log), main.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.onBackPressed();
        // The first press only warns, through a toast, and leaves the activity running.
        assertEquals(main.getString(R.string.back_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // Once the 2 s have passed, a single press only shows the toast again.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        // Once the window has passed, this press counts as a new first press and only warns again.
        main.onBackPressed();
        assertFalse(main.isFinishing());

        // A second press inside the window after a warning finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
