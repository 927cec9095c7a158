/*
 * Shows the app's name and version name on the Setting page, with the texts supplied by a
 * SettingPresenter. The presenter must be attached through setPresenter before the fragment
 * resumes. Each resume calls subscribe, which reads the values and pushes them back through
 * showAppInfo. Each pause calls unsubscribe. onCreateView runs before onResume, so the two text
 * views are already bound when showAppInfo first runs.
 */
package com.evmetia.ad_p.main.setting;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetia.ad_p.R;
import com.evmetia.ad_p.base.BaseView;

/**
 * Setting page: shows the app's name and version.
 */
public class SettingFragment extends Fragment implements BaseView<SettingPresenter> {

    /**
     * Set only through setPresenter; if it is still null when the fragment resumes or pauses, the
     * calls on it throw a NullPointerException.
     */
    private SettingPresenter presenter;
    private TextView appNameTextView;
    private TextView versionTextView;

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the app info on every resume rather than once, so the texts are written anew
        // each time the page comes back.
        presenter.subscribe();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.unsubscribe();
    }

    @Override
    public void setPresenter(SettingPresenter presenter) {
        this.presenter = presenter;
    }

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_setting, container, false);
        appNameTextView = root.findViewById(R.id.app_name_text_view);
        versionTextView = root.findViewById(R.id.version_text_view);
        return root;
    }

    /**
     * Package-private, for the presenter in the same package; it depends on onCreateView having
     * bound both text views.
     */
    void showAppInfo(String appName, String versionName) {
        appNameTextView.setText(appName);
        versionTextView.setText(versionName);
    }
}
