/*
 * Generic view contract through which a view receives its presenter of type T.
 */
package com.evmetia.ad_p.base;

public interface BaseView<T> {
    void setPresenter(T presenter);
}
