/*
 * Presenter contract with paired subscribe and unsubscribe calls, taking no arguments.
 */
package com.evmetia.ad_p.base;

public interface BasePresenter {
    void subscribe();
    void unsubscribe();
}
