/*
 * Pairs the alarm-list view with its presenter: the view only redraws from a list it is handed,
 * while the presenter owns that list, resizes it and replaces single entries.
 */
package com.evmetia.ad_p.main.home.addItem.alarm;

import com.evmetia.ad_p.base.BasePresenter;
import com.evmetia.ad_p.base.BaseView;
import com.evmetia.ad_p.model.AlarmItem;

import java.util.ArrayList;

interface AlarmContract {

    interface AlarmView extends BaseView<AlarmPresenter> {
        void updateData(ArrayList<AlarmItem> alarmItems);
    }

    interface AlarmPresenter extends BasePresenter {
        ArrayList<AlarmItem> getAlarmItems();

        void changeAlarmCount(int count);

        void updateAlarmItem(int position, AlarmItem alarm);

    }

}
