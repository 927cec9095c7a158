/*
 * Shows completed tasks, or an empty message, in a list backed by HistoryAdapter, and opens
 * HistoryDetailActivity for a tapped task. The presenter is subscribed in onResume and
 * unsubscribed in onPause, so setPresenter must be called before the fragment resumes. A non-empty
 * load clears the adapter and has the presenter rebuild it group by group. Only the closing
 * updateBottom(null) notifies the adapter.
 */
package com.evmetia.ad_p.main.history;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetia.ad_p.R;
import com.evmetia.ad_p.c.Task;
import com.evmetia.ad_p.main.history.detail.HistoryDetailActivity;

public class HistoryFragment extends Fragment implements HistoryContract.HistoryView {

	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;

	@BindView(R.id.empty_text_view)
	TextView emptyTextView;

	private HistoryContract.HistoryPresenter presenter;
	private HistoryAdapter adapter;

	@Override
	public void onResume() {
		super.onResume();
		presenter.subscribe();
	}

	@Override
	public void onPause() {
		super.onPause();
		presenter.unsubscribe();
	}

	@Override
	public void setPresenter(HistoryContract.HistoryPresenter presenter) {
		this.presenter = presenter;
	}

	public static HistoryFragment newInstance () {
		return new HistoryFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_history, container, false);
		ButterKnife.bind(this, root);

		// The listener receives the task's order, taken in bindClickListener.
		adapter = new HistoryAdapter(order -> showDetail(order));

		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);
		// Tells the RecyclerView that adapter changes never alter its own size, so it can skip
		// re-measuring itself.
		recyclerView.setHasFixedSize(true);

		return root;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwarded to the presenter, which reloads the list when the detail screen returns
		// RESULT_OK for request 2002 (or leaves it to onResume while paused).
		presenter.result(requestCode, resultCode);
	}

	@Override
	public void updateDataEmpty(boolean isEmpty) {
		if (isEmpty) {
			recyclerView.setVisibility(View.GONE);
			emptyTextView.setVisibility(View.VISIBLE);
		} else {
			recyclerView.setVisibility(View.VISIBLE);
			emptyTextView.setVisibility(View.GONE);
			// Clearing first stops a second load, from a resume or a detail result, from appending
			// duplicate rows.
			adapter.clear();
			presenter.makeIndex();
		}
	}

	@Override
	public void showDetail(int order) {
		Intent intent = new Intent(getContext(), HistoryDetailActivity.class);
		intent.putExtra("order", order);
		// Request code 2002 is the one the presenter checks before it reloads on RESULT_OK.
		startActivityForResult(intent, 2002);
		// The transition is set right after starting the activity, so it applies to this launch.
		getActivity().overridePendingTransition(R.anim.start_enter_to_left, R.anim.start_exit_horizontal);
	}

	@Override
	public void updateBottom(Task task) {
		if (task == null) {
			adapter.addBottom();
			adapter.notifyDataSetChanged();
		} else {
			// Marking the bottom before appending puts it on the last task of the old group.
			adapter.addBottom();
			adapter.addItemWithHeader(task);
		}
	}

	@Override
	public void insertData(Task task) {
		adapter.addItem(task);
	}
}
