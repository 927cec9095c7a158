/*
 * Launches the app under Robolectric the way the launcher would and prints where it ends up, with
 * no assertions. It runs the splash, lets its 500 ms timer fire, then builds whatever activity the
 * splash started, using the intent the splash recorded. Finally it prints that activity's class,
 * its action bar title, and whether Home's first add cell is visible.
 */
package com.evmetia.ad_p;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app under Robolectric as the launcher does (README: the start command), and prints
 * where it lands. Left out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the clock past the splash delay so that the splash starts the next screen.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The target class is resolved by name at run time, so the launch follows wherever the
        // splash leads; asSubclass fails with a ClassCastException if that class is not an
        // AppCompatActivity.
        Class<? extends AppCompatActivity> started = Class.forName(next.getComponent().getClassName()).asSubclass(AppCompatActivity.class);
        AppCompatActivity activity = Robolectric.buildActivity(started, next).setup().get();
        // Lets work posted during setup, such as loading the Home list, finish before anything is
        // read.
        ShadowLooper.idleMainLooper();
        System.out.println("Started: " + started.getName());
        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        View addCell = activity.findViewById(R.id.left_add_item_layout);
        // The null check lets the report work even when the started screen has no such view.
        System.out.println("Home add cell shown: " + (addCell != null && addCell.isShown()));
    }
}
