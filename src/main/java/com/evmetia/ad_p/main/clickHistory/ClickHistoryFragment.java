/*
 * Shows a task's click records, or an empty message, in a list backed by ClickHistoryAdapter. The
 * presenter is subscribed in onResume and unsubscribed in onPause, so setPresenter must run before
 * the fragment resumes. A non-empty load clears the adapter and asks the presenter to rebuild it.
 * Records then arrive through insertData and updateBottom, and only the final updateBottom(null)
 * notifies the adapter.
 */
package com.evmetia.ad_p.main.clickHistory;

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
import com.evmetia.ad_p.c.ClickRecord;

public class ClickHistoryFragment extends Fragment implements ClickHistoryContract.ClickHistoryView {

	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;

	@BindView(R.id.empty_text_view)
	TextView emptyTextView;

	private ClickHistoryAdapter adapter;
	private ClickHistoryContract.ClickHistoryPresenter presenter;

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
	public void setPresenter(ClickHistoryContract.ClickHistoryPresenter presenter) {
		this.presenter = presenter;
	}

	public static ClickHistoryFragment newInstance (int order) {
		Bundle args = new Bundle();
		// The order is kept in the argument bundle, which the framework restores along with the
		// fragment.
		args.putInt("order", order);

		ClickHistoryFragment fragment = new ClickHistoryFragment();
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_click_history, container, false);
		ButterKnife.bind(this, root);

		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		recyclerView.setLayoutManager(layoutManager);

		adapter = new ClickHistoryAdapter();
		recyclerView.setAdapter(adapter);


		return root;
	}

	@Override
	public void updateDataEmpty(boolean isEmpty) {
		if (isEmpty) {
			recyclerView.setVisibility(View.GONE);
			emptyTextView.setVisibility(View.VISIBLE);
		} else {
			recyclerView.setVisibility(View.VISIBLE);
			emptyTextView.setVisibility(View.GONE);
			// Clearing first stops a repeat subscribe, such as on each resume, from appending the
			// records a second time.
			adapter.clear();
			presenter.makeIndex();
		}
	}

	@Override
	public void updateBottom(ClickRecord clickRecord) {
		// Null marks the end of the rebuild: the last item closes its group, and the whole list is
		// redrawn once.
		if (clickRecord == null) {
			adapter.addBottom();
			adapter.notifyDataSetChanged();
		} else {
			// The bottom mark goes on the current last item before the new record is appended, so
			// it closes the old group and not the new one.
			adapter.addBottom();
			adapter.addItemWithHeader(clickRecord);
		}
	}

	@Override
	public void insertData(ClickRecord clickRecord) {
		adapter.addItem(clickRecord);
	}
}
