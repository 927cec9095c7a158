package com.evmetia.ad_p.main.home;

import android.widget.ImageView;

import com.evmetia.ad_p.c.Task;
import com.evmetia.ad_p.utils.DialogHelper.ConfirmListener;

/**
 * Forwards a dialog result to HomeFragment.onFinishedTapResult, along with the fragment, image view and
 * task that were captured when the dialog was opened.
 */
final class ViewItemResultCallback implements ConfirmListener {

    private final HomeFragment fragment;

    private final ImageView view;

    private final Task item;

    private ViewItemResultCallback(HomeFragment fragment, ImageView view, Task item) {
        this.fragment = fragment;
        this.view = view;
        this.item = item;
    }

    public static ConfirmListener create(HomeFragment fragment, ImageView view, Task item) {
        return new ViewItemResultCallback(fragment, view, item);
    }

    @Override
    public void onResult(boolean result) {
        HomeFragment.onFinishedTapResult(fragment, view, item, result);
    }
}
