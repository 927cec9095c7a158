package com.evmetia.ad_p.main.history.detail;

import com.evmetia.ad_p.base.BasePresenter;
import com.evmetia.ad_p.base.BaseView;
import com.evmetia.ad_p.c.Task;

/**
 * Pairs the history detail view with its presenter: the presenter handles view events, and the
 * view renders a Task.
 */
public class HistoryDetailContract {

    interface HistoryDetailView extends BaseView<HistoryDetailPresenter> {
        void setUI(Task task);
        /**
         * tag is the tapped button's tag: 2 resumes the task, any other value deletes it.
         */
        void showDialog(int tag, Task task);
        void finishWithUpdate();
    }

    interface HistoryDetailPresenter extends BasePresenter {
        void showDialog(int tag);
        void deleteItem();
        void resumeItem();

    }
}
