/*
 * Lists click records in a RecyclerView, grouped under month headers. Items are only ever
 * appended, and headerPositions and bottomPositions hold the adapter positions that show a header
 * or an end-of-group view. Those positions stay valid because nothing is removed except by clear,
 * which resets all three collections together. The fragment feeds the adapter through addItem,
 * addItemWithHeader and addBottom, and notifies it once when the list is complete.
 */
package com.evmetia.ad_p.main.clickHistory;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetia.ad_p.R;
import com.evmetia.ad_p.c.ClickRecord;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TreeSet;

class ClickHistoryAdapter extends RecyclerView.Adapter<ClickHistoryAdapter.ClickHistoryViewHolder> {
	private ArrayList<ClickRecord> items = new ArrayList<>();
	private TreeSet<Integer> headerPositions = new TreeSet<>();
	private TreeSet<Integer> bottomPositions = new TreeSet<>();

	@Override
	public ClickHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.click_item, parent, false);
		return new ClickHistoryViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final ClickHistoryViewHolder holder, int position) {
		ClickRecord item = items.get(position);

		// The pattern shows the date, the short weekday, the AM/PM marker and the 1-12 hour in the
		// default locale, and it is built again on each bind.
		DateFormat format = new SimpleDateFormat("yyyy-M-d (EE) a h:mm");

		holder.itemText.setText(format.format(item.getClickDate()));

		// Visibility is set in both branches because a recycled holder keeps the state of the row
		// it showed before.
		if (headerPositions.contains(position)) {
			DateFormat headerFormat = new SimpleDateFormat("MMM, yyyy");
			holder.headerLayout.setVisibility(View.VISIBLE);
			holder.headerText.setText(headerFormat.format(item.getClickDate()));
		} else {
			holder.headerLayout.setVisibility(View.GONE);
		}

		if (bottomPositions.contains(position)) {
			holder.bottomView.setVisibility(View.VISIBLE);
		} else {
			holder.bottomView.setVisibility(View.GONE);
		}
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	public void addItem (ClickRecord item) {
		items.add(item);
	}

	void addItemWithHeader (ClickRecord item) {
		items.add(item);

		// The new item's position is its index after appending, so with two items already present
		// it is recorded as position 2.
		headerPositions.add(items.size() - 1);
	}

	void addBottom () {
		// With no items there is no group to close, so the first header of a rebuild adds no
		// bottom mark.
		if (items.size() == 0) return;
		bottomPositions.add(items.size() - 1);
	}

	void clear () {
		items.clear();
		headerPositions.clear();
		bottomPositions.clear();
	}

	class ClickHistoryViewHolder extends RecyclerView.ViewHolder {
		LinearLayout headerLayout;
		TextView headerText;
		TextView itemText;
		View bottomView;

		ClickHistoryViewHolder(View root) {
			super(root);
			headerLayout = (LinearLayout) root.findViewById(R.id.header_layout);
			headerText = (TextView) root.findViewById(R.id.header_text_view);
			itemText = (TextView) root.findViewById(R.id.item_text_view);
			bottomView = root.findViewById(R.id.bottom_view);
		}
	}
}
