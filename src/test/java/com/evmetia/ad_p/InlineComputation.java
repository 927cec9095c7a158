package com.evmetia.ad_p;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.rules.ExternalResource;

/**
 * Runs work that the add screen puts on the computation scheduler (its Done validation) on the
 * calling thread, so a test sees its result at once.
 */
public class InlineComputation extends ExternalResource {

    @Override
    protected void before() {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @Override
    protected void after() {
        RxJavaPlugins.reset();
    }
}
