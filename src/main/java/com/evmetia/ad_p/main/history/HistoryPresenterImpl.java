package com.evmetia.ad_p.main.history;

import android.app.Activity;

import com.evmetia.ad_p.c.Task;
import com.evmetia.ad_p.utils.TimeUtils;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

/**
 * Loads completed tasks and hands them to the view in groups keyed by TimeUtils.diff of the
 * completion date.
 */
public class HistoryPresenterImpl implements HistoryContract.HistoryPresenter {

	private final HistoryContract.HistoryView view;
	private Realm realm;
	private RealmResults<Task> results;


	public HistoryPresenterImpl(HistoryContract.HistoryView view) {
		this.view = view;
		this.view.setPresenter(this);
	}

	@Override
	public void subscribe() {
		realm = Realm.getDefaultInstance();

		// Sorted by completeDate descending, so tasks with the same index sit next to each other
		// and each group appears once.
		results = realm.where(Task.class).equalTo("complete", true).findAllSorted("completeDate", Sort.DESCENDING);

		view.updateDataEmpty(results.isEmpty());
	}

	@Override
	public void makeIndex() {
		int oldIndex = 1;

		for (Task item : results) {
			int newIndex = (int) TimeUtils.diff(item.getCompleteDate().getTime(), 2);

			// A changed index closes the previous group and starts a new one with a header
			if (newIndex != oldIndex) {
				view.updateBottom(item);
			} else {
				view.insertData(item);
			}

			oldIndex = newIndex;
		}

		view.updateBottom(null);
	}

	@Override
	public void unsubscribe() {
		realm.close();
	}

	@Override
	public void result(int requestCode, int resultCode) {
		if (resultCode == Activity.RESULT_OK) {
			// Only the detail screen started with 2002 triggers a reload. The rebuild goes through
			// updateDataEmpty, which clears the adapter first. A result that arrives before
			// onResume finds the Realm closed by onPause; subscribe reloads the list then.
			if (requestCode == 2002 && !realm.isClosed()) {
				results = realm.where(Task.class).equalTo("complete", true).findAllSorted("completeDate", Sort.DESCENDING);
				view.updateDataEmpty(results.isEmpty());
			}
		}
	}
}
