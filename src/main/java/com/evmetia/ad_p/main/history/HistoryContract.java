/*
 * Pairs the completed-task history view and presenter. The view forwards activity results through
 * result, and after a non-empty load it calls makeIndex, which feeds tasks back through insertData
 * and updateBottom.
 */
package com.evmetia.ad_p.main.history;

import com.evmetia.ad_p.base.BasePresenter;
import com.evmetia.ad_p.base.BaseView;
import com.evmetia.ad_p.c.Task;

public interface HistoryContract {
	interface HistoryView extends BaseView<HistoryPresenter> {
		void updateDataEmpty (boolean isEmpty);

		void showDetail(int order);

		void updateBottom(Task task);

		void insertData(Task task);
	}

	interface HistoryPresenter extends BasePresenter {
		void result(int requestCode, int resultCode);

		void makeIndex();
	}
}
