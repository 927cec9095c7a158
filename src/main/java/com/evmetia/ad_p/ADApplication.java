/*
 * Application subclass that, at process start, keeps the application context in a static field and
 * sets up Crashlytics, Answers and Realm.
 */
package com.evmetia.ad_p;

import android.app.Application;
import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;

import io.fabric.sdk.android.Fabric;
import io.realm.Realm;
import io.realm.RealmConfiguration;

public class ADApplication extends Application {
    /**
     * Null until onCreate runs; it holds the application context, not an Activity.
     */
    protected static Context appContext = null;
    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        appContext = this.getApplicationContext();

        Fabric.with(this, new Crashlytics());
        Fabric.with(this, new Answers());

        Realm.init(this);
        // deleteRealmIfMigrationNeeded makes Realm erase stored data instead of failing when the
        // schema needs a migration.
        RealmConfiguration config = new RealmConfiguration.Builder()
                .deleteRealmIfMigrationNeeded()
                .build();
        Realm.setDefaultConfiguration(config);
    }
}
