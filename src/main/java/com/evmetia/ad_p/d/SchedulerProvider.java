/*
 * Supplies RxJava schedulers for computation work, blocking io work and the ui thread.
 */
package com.evmetia.ad_p.d;

import io.reactivex.Scheduler;

public interface SchedulerProvider {

    Scheduler computation();

    Scheduler io();

    Scheduler ui();
}
