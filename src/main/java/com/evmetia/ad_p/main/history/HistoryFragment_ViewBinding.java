/*
 * Binds and releases the history fragment's empty-message and list views by resource ID, in the
 * ButterKnife Unbinder form.
 */
package com.evmetia.ad_p.main.history;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetia.ad_p.R;

public class HistoryFragment_ViewBinding implements Unbinder {
	private HistoryFragment target;

	public HistoryFragment_ViewBinding(HistoryFragment target, View source) {
		this.target = target;

		// Each lookup fails with the quoted field name if the view is missing or of another type.
		target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_text_view,
				"field 'emptyTextView'", TextView.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view,
				"field 'recyclerView'", RecyclerView.class);
	}

	@Override
	public void unbind () {
		HistoryFragment target = this.target;
		// Unbinding twice throws, because the first call clears target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.emptyTextView = null;
		target.recyclerView = null;
	}
}
