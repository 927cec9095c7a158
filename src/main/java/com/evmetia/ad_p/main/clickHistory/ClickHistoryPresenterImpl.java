/*
 * Loads the click records of the task with the given order from the default Realm and drives the
 * fragment's list. subscribe opens Realm and reports whether the list is empty. The view then
 * calls makeIndex, which walks the records in stored order and starts a new group wherever the
 * TimeUtils.diff value changes.
 */
package com.evmetia.ad_p.main.clickHistory;

import com.evmetia.ad_p.c.ClickRecord;
import com.evmetia.ad_p.c.Task;
import com.evmetia.ad_p.utils.TimeUtils;

import io.realm.Realm;
import io.realm.RealmList;

class ClickHistoryPresenterImpl implements ClickHistoryContract.ClickHistoryPresenter {

	private final ClickHistoryContract.ClickHistoryView view;
	private int order;
	private Realm realm;
	private RealmList<ClickRecord> results;

	ClickHistoryPresenterImpl(ClickHistoryContract.ClickHistoryView view, int order) {
		this.view = view;
		this.order = order;
		this.view.setPresenter(this);
	}

	@Override
	public void subscribe() {
		realm = Realm.getDefaultInstance();

		Task task = realm.where(Task.class).equalTo("order", this.order).findFirst();

		results = task.getClickDatas();

		view.updateDataEmpty(results.isEmpty());
	}

	@Override
	public void unsubscribe() {
		realm.close();
	}

	@Override
	public void makeIndex() {
		// A first record whose value is 1 joins without a header. Values 3, 3, 4 put headers at
		// positions 0 and 2 and bottom marks at 1 and 2.
		int oldIndex = 1;

		for (ClickRecord item : results) {
			int newIndex = (int) TimeUtils.diff(item.getClickDate().getTime(), 2);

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
}
