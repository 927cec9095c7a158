/*
 * Connects a HistoryDetailFragment to the views of its inflated layout. The constructor looks up
 * each required view by id, stores it in the fragment's fields and attaches click listeners that
 * call the fragment's methods. unbind undoes all of that. The three clickable views are kept in
 * fields here so unbind can detach their listeners.
 */
package com.evmetia.ad_p.main.history.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetia.ad_p.R;
import com.evmetia.ad_p.utils.CircleProgressBar;

public class HistoryDetailFragment_ViewBinding implements Unbinder {
  private HistoryDetailFragment target;

  private View clickHistoryView;

  private View resumeView;

  private View deleteView;

  public HistoryDetailFragment_ViewBinding(final HistoryDetailFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, when the id is absent from the layout or the
    // view has another type.
    target.percentTextView = Utils.findRequiredViewAsType(source, R.id.percent_text, "field 'percentTextView'", TextView.class);
    target.mainDueTextView = Utils.findRequiredViewAsType(source, R.id.due_text, "field 'mainDueTextView'", TextView.class);
    target.targetTextView = Utils.findRequiredViewAsType(source, R.id.target_text, "field 'targetTextView'", TextView.class);
    target.currentTextView = Utils.findRequiredViewAsType(source, R.id.current_text, "field 'currentTextView'", TextView.class);
    target.startTextView = Utils.findRequiredViewAsType(source, R.id.start_due_text, "field 'startTextView'", TextView.class);
    target.endTextView = Utils.findRequiredViewAsType(source, R.id.end_due_text, "field 'endTextView'", TextView.class);
    target.memoTextView = Utils.findRequiredViewAsType(source, R.id.memo_text, "field 'memoTextView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", CircleProgressBar.class);
    view = Utils.findRequiredView(source, R.id.click_history_layout, "method 'clickHistory'");
    clickHistoryView = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap does
    // not open the click history screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.resume, "method 'resume'");
    resumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.resume(v);
      }
    });
    // The delete button is wired to the same resume method. The view passed in carries the tag
    // that tells the fragment which action was tapped.
    view = Utils.findRequiredView(source, R.id.delete, "method 'resume'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.resume(v);
      }
    });
    // Both title views go into one list so that setUI can write the title to each of them in a
    // single loop.
    target.titleTextViews = Utils.listOf(
        Utils.<TextView>findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTextViews'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.title_text, "field 'titleTextViews'", TextView.class));
  }

  @Override
  public void unbind() {
    HistoryDetailFragment target = this.target;
    // A second unbind is refused because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.percentTextView = null;
    target.mainDueTextView = null;
    target.targetTextView = null;
    target.currentTextView = null;
    target.startTextView = null;
    target.endTextView = null;
    target.memoTextView = null;
    target.progressBar = null;
    target.titleTextViews = null;

    // Removing the listeners stops these views from keeping the fragment reachable through the
    // anonymous listener objects.
    clickHistoryView.setOnClickListener(null);
    clickHistoryView = null;
    resumeView.setOnClickListener(null);
    resumeView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
