/*
 * Shows and edits the alarm list for AlarmActivity. The presenter given through setPresenter
 * pushes its list into the adapter on each resume and after each change, and the header text shows
 * the alarm count. Tapping the header opens a count dialog, and tapping a row's time or repeat
 * area opens the matching setting dialog. Confirmed results go to the presenter, and the up action
 * returns the presenter's list to the activity as its result.
 */
package com.evmetia.ad_p.main.home.addItem.alarm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmetia.ad_p.R;
import com.evmetia.ad_p.model.AlarmItem;
import com.evmetia.ad_p.utils.DialogHelper;

import java.util.ArrayList;

public class AlarmFragment extends Fragment implements AlarmContract.AlarmView {

    @BindView(R.id.alarm_textview) TextView alarmTextView;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;

    /**
     * Set by AlarmPresenterImpl's constructor. onResume, onPause and the click handlers use it
     * without a null check, so it must be set before the fragment resumes.
     */
    AlarmContract.AlarmPresenter presenter;
    private AlarmAdapter adapter;

    @Override
    public void setPresenter(AlarmContract.AlarmPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void updateData(ArrayList<AlarmItem> alarmItems) {
        // The header shows the count, a space and add_alarm_text, e.g. three alarms give "3 "
        // followed by that string.
        adapter.setData(alarmItems);
        alarmTextView.setText(alarmItems.size() + " " + getString(R.string.add_alarm_text));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws from the presenter's list every time the fragment returns to the foreground.
        presenter.subscribe();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.unsubscribe();
    }

    public static AlarmFragment newInstance() {
        return new AlarmFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_alarm_main, container, false);
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this.getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        // The click tag passes straight through as type: 0 opens the time dialog and any other
        // value opens the repeat dialog.
        adapter = new AlarmAdapter(this.getContext(), new AlarmAdapter.AlarmItemClickListener() {
            @Override
            public void onItemClick(int type, int position, AlarmItem alarm) {
                showAlarmSetting(type, position, alarm);
            }
        });
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Reuses the activity's own launch intent as the result and puts the presenter's
                // list under "alarmList", the key AlarmActivity read it from.
                Intent intent = getActivity().getIntent();
                intent.putExtra("alarmList", presenter.getAlarmItems());
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
                result = true;
                break;
            default:
                result = false;
        }
        return result;
    }

    /**
     * Both dialogs get the row's AlarmItem through DialogHelper.getInstance; on OK the presenter
     * stores that same object at its position and redraws.
     */
    private void showAlarmSetting(final int type, final int position, final AlarmItem alarm) {
        if (type == 0) {
            DialogHelper.getInstance(getContext(), alarm).showAlarmTimeSetting(getActivity(), new DialogHelper.AlarmListener() {
                @Override
                public void onResult(boolean isOk, AlarmItem item) {
                    if (isOk) {
                        presenter.updateAlarmItem(position, alarm);
                    }
                }
            });
        } else {
            DialogHelper.getInstance(getContext(), alarm).showAlarmRepeatSetting(getActivity(), new DialogHelper.AlarmListener() {
                @Override
                public void onResult(boolean isOk, AlarmItem item) {
                    if (isOk) {
                        presenter.updateAlarmItem(position, alarm);
                    }
                }
            });
        }
    }

    @OnClick(R.id.alarm_layout)
    void showDialog() {
        // The dialog starts from the current list size, and a confirmed count goes to
        // changeAlarmCount, which resizes the list off the main thread.
        DialogHelper.showAlarmCountSetting(getActivity(), presenter.getAlarmItems().size(), new DialogHelper.CountListener() {
            @Override
            public void onResult(boolean isOk, int count) {
                if (isOk) {
                    presenter.changeAlarmCount(count);
                }
            }
        });
    }
}
