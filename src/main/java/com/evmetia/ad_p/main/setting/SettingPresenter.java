/*
 * Gives the Setting fragment its texts: the app name string resource and the version name from the
 * package manager. The constructor registers the presenter with its fragment, so building a
 * presenter is what wires the pair together. subscribe does the reading and hands both values to
 * the fragment in one showAppInfo call.
 */
package com.evmetia.ad_p.main.setting;

import android.content.Context;
import android.content.pm.PackageManager;

import com.evmetia.ad_p.R;
import com.evmetia.ad_p.base.BasePresenter;

/**
 * Reads the app's name and version name through the given Context for the Setting page.
 */
public class SettingPresenter implements BasePresenter {
    private final SettingFragment view;
    private final Context context;

    public SettingPresenter(SettingFragment view, Context context) {
        this.view = view;
        this.context = context;
        // Registering here means the caller needs no separate setPresenter call before the
        // fragment resumes.
        this.view.setPresenter(this);
    }

    @Override
    public void subscribe() {
        String versionName;
        try {
            // Flag 0 asks for no extra package details, since only versionName is read; for this
            // app the tests expect "1.0".
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package is not found, the page still shows the name, with an empty
            // version text.
            versionName = "";
        }
        view.showAppInfo(context.getString(R.string.app_name), versionName);
    }

    /**
     * subscribe registers nothing, so there is nothing to release here.
     */
    @Override
    public void unsubscribe() {
    }
}
