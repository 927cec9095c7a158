/*
 * Lists completed tasks in a RecyclerView, grouped under month headers taken from the completion
 * date. Each row shows the title, the percent of the target count reached, and the start and
 * completion dates. Header and end-of-group views are tracked as appended positions in two sets,
 * which clear resets together with the items. Tapping a row hands the task's order to the
 * OnItemClickListener given at construction.
 */
package com.evmetia.ad_p.main.history;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmetia.ad_p.R;
import com.evmetia.ad_p.c.Task;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TreeSet;

class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private ArrayList<Task> items = new ArrayList<>();
	private TreeSet<Integer> headerPositions = new TreeSet<>();
	private TreeSet<Integer> bottomPositions = new TreeSet<>();
	private OnItemClickListener listener;


	HistoryAdapter(OnItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_item, parent, false);
		return new HistoryViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder h, int position) {
		HistoryViewHolder holder = (HistoryViewHolder) h;
		Task item = items.get(position);

		DateFormat format = new SimpleDateFormat("yyyy-M-d");


		holder.titleText.setText(item.getTitle());
		// The ratio is scaled to a percent and truncated by the int cast: 7 of 9 gives 77.77,
		// shown as 77. A zero target count gives infinity or NaN in double arithmetic, which the
		// cast turns into Integer.MAX_VALUE or 0.
		double percent = ((double)item.getCurrentCount() / (double)item.getTargetCount()) * 100.0;
		String start = format.format(item.getStartDueDate());
		String finish = format.format(item.getCompleteDate());
		holder.itemText.setText("(" + String.valueOf((int) percent) + "%, " + start + " - " + finish + ")");


		// Each bind replaces the row's click listener, so a recycled holder reports the order of
		// the task it now shows.
		holder.bindClickListener(item.getOrder());

		if (headerPositions.contains(position)) {
			DateFormat headerFormat = new SimpleDateFormat("MMM, yyyy");
			holder.headerLayout.setVisibility(View.VISIBLE);
			holder.headerText.setText(headerFormat.format(item.getCompleteDate()));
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

	public void addItem (Task item) {
		items.add(item);
	}

	void addItemWithHeader (Task item) {
		items.add(item);

		headerPositions.add(items.size()-1);
	}

	void addBottom () {
		// Does nothing on an empty list, so the first header of a rebuild leaves no bottom mark.
		if (items.size() == 0) return;
		bottomPositions.add(items.size() - 1);
	}

	void clear () {
		items.clear();
		headerPositions.clear();
		bottomPositions.clear();
	}

	class HistoryViewHolder extends RecyclerView.ViewHolder {
		LinearLayout headerLayout;
		TextView headerText;
		RelativeLayout itemLayout;
		TextView itemText;
		TextView titleText;
		View bottomView;

		HistoryViewHolder(View root) {
			super(root);
			headerLayout = (LinearLayout) root.findViewById(R.id.header_layout);
			headerText = (TextView) root.findViewById(R.id.header_text_view);
			itemLayout = (RelativeLayout) root.findViewById(R.id.item_layout);
			itemText = (TextView) root.findViewById(R.id.item_text_view);
			titleText = (TextView) root.findViewById(R.id.title_text_view);
			bottomView = root.findViewById(R.id.bottom_view);
		}

		void bindClickListener (int order) {
			// The lambda captures the order passed in at bind time, not the holder's position.
			itemLayout.setOnClickListener(v -> listener.onClick(order));
		}
	}

	interface OnItemClickListener {
		void onClick (int order);
	}
}
