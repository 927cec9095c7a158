/*
 * Lazily created singleton that implements SchedulerProvider. It returns RxJava's shared
 * computation and io schedulers and the Android main-thread scheduler.
 */
package com.evmetia.ad_p.d;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AppSchedulers implements SchedulerProvider{

    private static AppSchedulers instance;

    private AppSchedulers() {
    }

    /**
     * Synchronized so that concurrent first calls create only one instance. The private
     * constructor stops other code from making more.
     */
    public static synchronized AppSchedulers getInstance() {
        if (instance == null) {
            instance = new AppSchedulers();
        }
        return instance;
    }

    @Override
    public Scheduler computation() {
        return Schedulers.computation();
    }

    @Override
    public Scheduler io() {
        return Schedulers.io();
    }

    @Override
    public Scheduler ui() {
        return AndroidSchedulers.mainThread();
    }
}
