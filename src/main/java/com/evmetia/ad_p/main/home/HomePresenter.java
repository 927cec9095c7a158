/*
 * Drives the home list of open tasks stored in Realm and reports overdue tasks to the view. The
 * constructor registers the presenter with its view. subscribe opens the default Realm, raises the
 * overdue alert, loads incomplete tasks sorted by descending order and hands them to the view;
 * unsubscribe closes that Realm. The other methods need the Realm opened by subscribe and make
 * their writes in one transaction each. After a task becomes complete, the list is queried again
 * so the task drops out.
 */
package com.evmetia.ad_p.main.home;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import com.evmetia.ad_p.c.ClickRecord;
import com.evmetia.ad_p.c.Task;

import java.util.Date;
import java.util.List;

public class HomePresenter implements HomeContract.Presenter {
    private final HomeContract.View view;
    private Realm realm;
    /**
     * Holds only incomplete tasks, sorted by order from highest to lowest. Each completion
     * replaces it with a fresh query rather than editing it.
     */
    private RealmResults<Task> items;

    public HomePresenter(HomeContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    ////////////////////////////// Subscribe Method /////////////////////////////////////////////
    @Override
    public void subscribe() {
        //get realm instance
        realm = Realm.getDefaultInstance();
        //alert module
        alertOverdueItems();
        //get items
        items = realm.where(Task.class).equalTo("complete", false).findAllSorted("order", Sort.DESCENDING);
        view.updateDatas(items);
    }

    @Override
    public void unsubscribe() {
        this.realm.close();
    }

    ////////////////////////////////// Overdue Items  /////////////////////////////////////////////
    private void alertOverdueItems() {
        // A task counts as overdue when it is not complete, its overdueAlert is still false and
        // its endDueDate is earlier than the current time. The view is told only when at least one
        // such task exists, and it receives their count.
        RealmResults<Task> overdueItems = realm.where(Task.class)
                .equalTo("complete", false)
                .equalTo("overdueAlert", false)
                .lessThan("endDueDate", new Date())
                .findAll();

        if (!overdueItems.isEmpty()) {
            view.showOverdueAlert(overdueItems.size());
        }
    }

    @Override
    public void overdueToHistory(boolean complete) {
        final RealmResults<Task> overdueItems = realm.where(Task.class)
                .equalTo("complete", false)
                .equalTo("overdueAlert", false)
                .lessThan("endDueDate", new Date())
                .findAll();

        // With true, every overdue task becomes complete, with the current time as its completion
        // date, and the visible list is reloaded. With false, only overdueAlert is set. The tasks
        // stay in the list, but the overdue query no longer matches them, so the alert is not
        // raised for them again.
        if (complete) {
            realm.beginTransaction();
            for (Task item : overdueItems) {
                item.setComplete(true);
                item.setCompleteDate(new Date());
            }
            realm.commitTransaction();

            //update ui
            items = realm.where(Task.class).equalTo("complete", false).findAllSorted("order", Sort.DESCENDING);
            view.updateDatas(items);
        } else {
            realm.beginTransaction();
            for (Task item : overdueItems) {
                item.setOverdueAlert(true);
            }
            realm.commitTransaction();
        }
    }

    /////////////////////////////// onClick Item ////////////////////////////////////////////////////
    @Override
    public void updateItemClickCount(Task item) {
        realm.beginTransaction();
        item.setCurrentCount(item.getCurrentCount() + 1);
        //records
        ClickRecord record = realm.createObject(ClickRecord.class);
        List<ClickRecord> clickDatas = item.getClickDatas();
        clickDatas.add(record);
        realm.commitTransaction();
    }

    @Override
    public void updateNotFinish(Task item) {
        // The flag carries the finish check out of the transaction, so the alert appears only
        // after the new count and the click record have been committed.
        boolean isFinish = false;
        realm.beginTransaction();
        //count
        item.setCurrentCount(item.getCurrentCount() + 1);
        //records
        ClickRecord record = realm.createObject(ClickRecord.class);
        List<ClickRecord> clickDatas = item.getClickDatas();
        clickDatas.add(record);
        //check item is finish;
        if (item.isFinish()) {
            isFinish = true;
        }
        realm.commitTransaction();
        if (isFinish) {
            view.showFinishAlert(item);
        }
    }

    @Override
    public void updateFinish(Task item) {
        //change complete item
        realm.beginTransaction();
        item.setComplete(true);
        item.setCompleteDate(new Date());
        realm.commitTransaction();
        //get items
        items = realm.where(Task.class).equalTo("complete", false).findAllSorted("order", Sort.DESCENDING);
        view.updateDatas(items);
    }
}
