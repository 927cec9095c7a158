/*
 * Shows one stored task's title, progress, dates, counts and memo, and turns button taps into
 * presenter calls. The host activity sets the presenter before the fragment resumes. onResume then
 * has it load the task, which comes back through setUI, and onPause has it release its resources.
 * The resume and delete buttons share one handler whose view tag picks the action, and a
 * confirmation dialog sits between the tap and the presenter call. On finishWithUpdate the host
 * activity closes with RESULT_OK.
 */
package com.evmetia.ad_p.main.history.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmetia.ad_p.R;
import com.evmetia.ad_p.main.clickHistory.ClickHistoryActivity;
import com.evmetia.ad_p.c.Task;
import com.evmetia.ad_p.utils.CircleProgressBar;
import com.evmetia.ad_p.utils.DialogHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class HistoryDetailFragment extends Fragment implements HistoryDetailContract.HistoryDetailView {

    HistoryDetailContract.HistoryDetailPresenter presenter;
    @BindView(R.id.percent_text)
    TextView percentTextView;
    @BindView(R.id.due_text)
    TextView mainDueTextView;
    @BindView(R.id.target_text)
    TextView targetTextView;
    @BindView(R.id.current_text)
    TextView currentTextView;
    @BindView(R.id.start_due_text)
    TextView startTextView;
    @BindView(R.id.end_due_text)
    TextView endTextView;
    @BindView(R.id.memo_text)
    TextView memoTextView;
    @BindView(R.id.progress)
    CircleProgressBar progressBar;
    @BindViews({R.id.title_text_view, R.id.title_text})
    List<TextView> titleTextViews;


    public HistoryDetailFragment() {
        // Required empty public constructor
    }

    /**
     * The order is kept in the arguments bundle so it survives recreation of the fragment and can
     * be read back by clickHistory.
     */
    public static HistoryDetailFragment newInstance(int order) {
        Bundle args = new Bundle();
        args.putInt("order", order);
        HistoryDetailFragment historyDetailFragment = new HistoryDetailFragment();
        historyDetailFragment.setArguments(args);
        return historyDetailFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // presenter must already be set, which the host activity does in onCreate before this
        // runs.
        presenter.subscribe();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.unsubscribe();
    }

    @Override
    public void setPresenter(HistoryDetailContract.HistoryDetailPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_detail, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.click_history_layout)
    void clickHistory(){
        Intent intent = new Intent(getContext(), ClickHistoryActivity.class);
        // Forwards the same order to the click history screen so it looks up the same task.
        intent.putExtra("order", getArguments().getInt("order"));
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.start_enter_to_left, R.anim.start_exit_horizontal);
    }

    @Override
    public void finishWithUpdate() {
        // Returns the launching intent unchanged, so the caller gets its own extras, including
        // order, back with RESULT_OK.
        Intent intent = getActivity().getIntent();
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @OnClick({R.id.resume, R.id.delete})
    void resume(View view) {
        // The tag must be a string of digits, since parseInt throws on anything else. The value is
        // passed on unchanged for the dialog to act on.
        int tag = Integer.parseInt((String) view.getTag());
        presenter.showDialog(tag);
    }

    @Override
    public void showDialog(final int tag, Task task) {
        DialogHelper.showDelComplete(getActivity(), task.getTitle(), tag, new DialogHelper.ConfirmListener() {
            @Override
            public void onResult(boolean result) {
                // A false result, meaning the dialog was declined, leaves the task untouched.
                if(result){
                    // tag 2 resumes the item, any other tag deletes it
                    if(tag == 2){
                        presenter.resumeItem();
                    } else {
                        presenter.deleteItem();
                    }
                }
            }
        });
    }

    @Override
    public void setUI(Task task) {
        final DateFormat dateFormat = new SimpleDateFormat("yyyy-M-d");
        for(TextView titleTextView: titleTextViews){
            titleTextView.setText(task.getTitle());
        }
        // Example: 3 of 4 counts gives 75.0, shown as 75%. 2 of 3 gives 66.66…, which the progress
        // bar receives as a float while the label truncates it to 66%.
        double percent = (double)task.getCurrentCount() / (double)task.getTargetCount() * 100.0;
        progressBar.setProgress((float) percent);
        percentTextView.setText(String.valueOf((int)percent) + "%");
        // The headline range runs from the start due date to the completion date, while the detail
        // rows below show the start and end due dates with the weekday.
        mainDueTextView.setText(dateFormat.format(task.getStartDueDate()) + "\n-\n" + dateFormat.format(task.getCompleteDate()));
        targetTextView.setText(String.valueOf(task.getTargetCount()) + " " + getString(R.string.add_times));
        currentTextView.setText(String.valueOf(task.getCurrentCount()) + " " + getString(R.string.add_times));
        DateFormat dateFormatDetail = new SimpleDateFormat("yyyy-M-d (EE)");
        startTextView.setText(dateFormatDetail.format(task.getStartDueDate()));
        endTextView.setText(dateFormatDetail.format(task.getEndDueDate()));
        memoTextView.setText(task.getMemo());
    }

}
