/*
 * Launch screen that shows a layout with the action bar hidden, then after 500 ms opens
 * MainActivity with a fade transition and closes itself.
 */
package com.evmetia.ad_p;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.evmetia.ad_p.main.MainActivity;

import io.fabric.sdk.android.Fabric;

public class SplashActivity extends AppCompatActivity {
    private FirebaseAnalytics firebaseAnalytics;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Fabric.with(this, new Crashlytics());
        this.setContentView(R.layout.activity_splash);

        getSupportActionBar().hide();

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // The Handler is created on the main thread, so the delayed Runnable also runs there.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                startActivity(new Intent(SplashActivity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                // Finishing removes the splash screen from the back stack, so Back from
                // MainActivity does not return to it.
                finish();
            }
        }, 500);
    }
}
