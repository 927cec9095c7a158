/*
 * Binds AlarmFragment's views for ButterKnife. The constructor finds the header text view and the
 * list by id, failing if either is absent, and sends clicks on the alarm layout to showDialog.
 * unbind clears those references and throws if called a second time.
 */
package com.evmetia.ad_p.main.home.addItem.alarm;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetia.ad_p.R;

public class AlarmFragment_ViewBinding implements Unbinder {
  private AlarmFragment target;

  private View alarmLayoutView;

  public AlarmFragment_ViewBinding(final AlarmFragment target, View source) {
    this.target = target;

    View view;
    target.alarmTextView = Utils.findRequiredViewAsType(source, R.id.alarm_textview, "field 'alarmTextView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.alarm_layout, "method 'showDialog'");
    alarmLayoutView = view;
    // The debouncing listener ignores a click that follows another too closely, so a double tap
    // opens a single count dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialog();
      }
    });
  }

  @Override
  public void unbind() {
    AlarmFragment target = this.target;
    // target is nulled before the fields are cleared, so a second unbind reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alarmTextView = null;
    target.recyclerView = null;

    // Removing the listener drops the anonymous class's reference to the fragment held by the
    // view.
    alarmLayoutView.setOnClickListener(null);
    alarmLayoutView = null;
  }
}
