/*
 * Binds and releases the fragment's list and empty-message views by resource ID, in the form
 * ButterKnife uses for @BindView fields.
 */
package com.evmetia.ad_p.main.clickHistory;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetia.ad_p.R;

public class ClickHistoryFragment_ViewBinding implements Unbinder {
	private ClickHistoryFragment target;

	public ClickHistoryFragment_ViewBinding(ClickHistoryFragment target, View source) {
		this.target = target;

		// A view that is missing or of the wrong type fails here, with the quoted field name in
		// the message.
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view,
				"field 'recyclerView'", RecyclerView.class);
		target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_text_view,
				"field 'emptyTextView'", TextView.class);
	}

	@Override
	public void unbind () {
		ClickHistoryFragment target = this.target;
		// A second unbind throws, since the first one cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recyclerView = null;
		target.emptyTextView = null;
	}
}
