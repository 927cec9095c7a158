package com.evmetia.ad_p.main.home;

import com.evmetia.ad_p.c.Task;
import com.evmetia.ad_p.utils.DialogHelper.ConfirmListener;

/**
 * Forwards a dialog result to HomeFragment.onFinishResult, along with the fragment and task that were
 * captured when the dialog was opened.
 */
final class ItemResultCallback implements ConfirmListener {

    private final HomeFragment fragment;

    private final Task item;

    private ItemResultCallback(HomeFragment fragment, Task item) {
        this.fragment = fragment;
        this.item = item;
    }

    public static ConfirmListener create(HomeFragment fragment, Task item) {
        return new ItemResultCallback(fragment, item);
    }

    @Override
    public void onResult(boolean result) {
        HomeFragment.onFinishResult(fragment, item, result);
    }
}
