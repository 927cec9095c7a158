package com.evmetia.ad_p.main.history.detail;

import com.evmetia.ad_p.c.Task;

import io.realm.Realm;

/**
 * Keeps a Realm open only between subscribe and unsubscribe; item is a managed object and is
 * usable only in that window.
 */
class HistoryDetailPresenterImpl implements HistoryDetailContract.HistoryDetailPresenter {

    private Realm realm;

    private HistoryDetailContract.HistoryDetailView view;
    private Task item;
    private int order;

    HistoryDetailPresenterImpl(HistoryDetailContract.HistoryDetailView view, int order) {
        this.view = view;
        this.order = order;

        this.view.setPresenter(this);
    }

    @Override
    public void subscribe() {
        realm = Realm.getDefaultInstance();
        // Takes the first Task whose order matches; if none exists, the screen finishes with
        // RESULT_OK.
        item = realm.where(Task.class)
                    .equalTo("order", order)
                    .findFirst();
        if(item != null){
            view.setUI(item);
        } else {
            view.finishWithUpdate();
        }
    }

    @Override
    public void unsubscribe() {
        realm.close();
    }

    @Override
    public void deleteItem() {
        realm.beginTransaction();
        // Click and alarm records are removed before the task inside one transaction, because the
        // task's lists cannot be reached once it is deleted.
        item.getClickDatas().deleteAllFromRealm();
        item.getAlarmDatas().deleteAllFromRealm();
        item.deleteFromRealm();
        realm.commitTransaction();
        view.finishWithUpdate();
    }

    @Override
    public void resumeItem() {
        realm.beginTransaction();
        // Resuming clears the completion flag and the completion date together.
        item.setComplete(false);
        item.setCompleteDate(null);
        realm.commitTransaction();
        view.finishWithUpdate();
    }

    @Override
    public void showDialog(int order) {
        view.showDialog(order, item);
    }
}
