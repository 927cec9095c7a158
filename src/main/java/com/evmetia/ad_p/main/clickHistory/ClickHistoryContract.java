/*
 * Pairs the click-history view and presenter: once the presenter reports a non-empty list, the
 * view calls makeIndex, and the presenter feeds records back through insertData and updateBottom.
 */
package com.evmetia.ad_p.main.clickHistory;

import com.evmetia.ad_p.base.BasePresenter;
import com.evmetia.ad_p.base.BaseView;
import com.evmetia.ad_p.c.ClickRecord;

interface ClickHistoryContract {
	interface ClickHistoryView extends BaseView<ClickHistoryPresenter> {
		void updateDataEmpty (boolean isEmpty);

		void updateBottom (ClickRecord clickRecord);

		void insertData (ClickRecord clickRecord);
	}

	interface ClickHistoryPresenter extends BasePresenter {
		void makeIndex ();
	}
}
