/*
 * Pairs the home screen's presenter and view: the view receives task collections and shows overdue
 * and finish alerts, while the presenter moves overdue tasks to history and records progress,
 * finish and click-count updates.
 */
package com.evmetia.ad_p.main.home;

import com.evmetia.ad_p.base.BasePresenter;
import com.evmetia.ad_p.base.BaseView;
import com.evmetia.ad_p.c.Task;

import io.realm.OrderedRealmCollection;

public interface HomeContract {

    interface Presenter extends BasePresenter {

        void overdueToHistory(boolean result);
        void updateNotFinish(Task task);
        void updateFinish(Task task);
        void updateItemClickCount(Task task);

    }

    interface View extends BaseView<Presenter> {

        void updateDatas(OrderedRealmCollection<Task> taskList);
        void showOverdueAlert(int size);
        void showFinishAlert(Task task);

    }
}
