/*
 * Binds AddItemFragment's widgets with Butter Knife: the constructor looks up each widget in the
 * inflated layout, stores it in the fragment's fields, and attaches click, check and touch
 * listeners that forward to fragment methods. Every view that gets a listener is also kept in a
 * field of this object so unbind can detach it later. The constructor needs a layout that contains
 * every listed id. unbind may run only once, and afterwards the fragment's widget fields are all
 * null.
 */
package com.evmetia.ad_p.main.home.addItem;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetia.ad_p.R;

public class AddItemFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a second unbind is detected.
   */
  private AddItemFragment target;

  /**
   * This and the view fields below exist only so unbind can remove the listeners set on them.
   */
  private View viewCustomSwitch;

  private View viewEditClickHistory;

  private View viewAlarmLayout;

  private View viewCompleteText;

  private View viewDeleteText;

  private View viewButtonDay;

  private View viewButtonWeek;

  private View viewButtonMonth;

  private View viewButtonYear;

  private View viewDefaultStartLayout;

  private View viewDefaultEndLayout;

  private View viewCustomStartLayout;

  private View viewCustomEndLayout;

  private View viewMainScroll;

  /**
   * Needed because the scroll view gets a raw touch listener that never calls performClick.
   */
  @SuppressLint("ClickableViewAccessibility")
  public AddItemFragment_ViewBinding(final AddItemFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a lookup and a listener; its value is copied to a
    // dedicated field before the next reuse.
    View view;
    // Each required lookup fails with an exception naming the field if the id is missing from
    // source or the view has another type, so the layout and these fields must change together.
    target.customStartTextView = Utils.findRequiredViewAsType(source, R.id.custom_start_textview, "field 'customStartTextView'", TextView.class);
    target.customEndTextView = Utils.findRequiredViewAsType(source, R.id.custom_end_textview, "field 'customEndTextView'", TextView.class);
    target.customStartTitle = Utils.findRequiredViewAsType(source, R.id.custom_start_title, "field 'customStartTitle'", TextView.class);
    target.customEndTitle = Utils.findRequiredViewAsType(source, R.id.custom_end_title, "field 'customEndTitle'", TextView.class);
    target.titleEditText = Utils.findRequiredViewAsType(source, R.id.add_title, "field 'titleEditText'", EditText.class);
    target.currentCountEditText = Utils.findRequiredViewAsType(source, R.id.add_current_count, "field 'currentCountEditText'", EditText.class);
    target.targetCountEditText = Utils.findRequiredViewAsType(source, R.id.add_target_count, "field 'targetCountEditText'", EditText.class);
    target.memoEditText = Utils.findRequiredViewAsType(source, R.id.memo_text, "field 'memoEditText'", EditText.class);
    target.countHeaderTextView = Utils.findRequiredViewAsType(source, R.id.count_header, "field 'countHeaderTextView'", TextView.class);
    target.timesTextView = Utils.findRequiredViewAsType(source, R.id.times_text, "field 'timesTextView'", TextView.class);
    target.alarmTextView = Utils.findRequiredViewAsType(source, R.id.alarm_textview, "field 'alarmTextView'", TextView.class);
    // Looked up as a plain View first and cast separately, because the same view also receives the
    // check listener below.
    view = Utils.findRequiredView(source, R.id.custom_switch, "field 'customSwitch' and method 'changeGoalCustom'");
    target.customSwitch = Utils.castView(view, R.id.custom_switch, "field 'customSwitch'", Switch.class);
    viewCustomSwitch = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Passes the switch itself and its new state; fires on user toggles and on programmatic
        // setChecked calls that change the state alike.
        target.changeGoalCustom(buttonView, isChecked);
      }
    });
    target.defaultStartTextView = Utils.findRequiredViewAsType(source, R.id.default_start_textview, "field 'defaultStartTextView'", TextView.class);
    target.defaultEndTextView = Utils.findRequiredViewAsType(source, R.id.default_end_textview, "field 'defaultEndTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_click_history_layout, "method 'toClickHistory'");
    viewEditClickHistory = view;
    // Butter Knife's debouncing listener drops a click that arrives right after one it has just
    // passed on, so a double tap does not call toClickHistory twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClickHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.alarm_layout, "method 'toAlarm'");
    viewAlarmLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toAlarm();
      }
    });
    // The complete and delete labels share createAlert; the fragment can only tell them apart by
    // the view it receives.
    view = Utils.findRequiredView(source, R.id.complete_text_view, "method 'createAlert'");
    viewCompleteText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.createAlert(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_text_view, "method 'createAlert'");
    viewDeleteText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.createAlert(v);
      }
    });
    // Day, week, month and year buttons all call defaultClick with the tapped button, so the
    // fragment must branch on that view.
    view = Utils.findRequiredView(source, R.id.button_day, "method 'defaultClick'");
    viewButtonDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.defaultClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_week, "method 'defaultClick'");
    viewButtonWeek = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.defaultClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_month, "method 'defaultClick'");
    viewButtonMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.defaultClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_year, "method 'defaultClick'");
    viewButtonYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.defaultClick(v);
      }
    });
    // The two default and two custom date rows all call presentDialog with the tapped row as its
    // argument.
    view = Utils.findRequiredView(source, R.id.default_start_layout, "method 'presentDialog'");
    viewDefaultStartLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.presentDialog(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.default_end_layout, "method 'presentDialog'");
    viewDefaultEndLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.presentDialog(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_start_layout, "method 'presentDialog'");
    viewCustomStartLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.presentDialog(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_end_layout, "method 'presentDialog'");
    viewCustomEndLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.presentDialog(v);
      }
    });
    // Not debounced: every touch on the scroll view reaches removeFocus, and its return value
    // decides whether the touch is consumed; returning true would stop the scroll view from
    // handling it.
    view = Utils.findRequiredView(source, R.id.main_scroll, "method 'removeFocus'");
    viewMainScroll = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.removeFocus();
      }
    });
    // Each list keeps the order given here, so code that indexes it relies on start before end and
    // current before target.
    target.editLayouts = Utils.listOf(
        Utils.<TextView>findRequiredViewAsType(source, R.id.edit_current_text, "field 'editLayouts'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.edit_target_text, "field 'editLayouts'", TextView.class));
    // These rows are the same views that received presentDialog listeners above, found a second
    // time by id.
    target.defaultLayouts = Utils.listOf(
        Utils.<RelativeLayout>findRequiredViewAsType(source, R.id.default_start_layout, "field 'defaultLayouts'", RelativeLayout.class), 
        Utils.<RelativeLayout>findRequiredViewAsType(source, R.id.default_end_layout, "field 'defaultLayouts'", RelativeLayout.class));
    target.customLayouts = Utils.listOf(
        Utils.<RelativeLayout>findRequiredViewAsType(source, R.id.custom_start_layout, "field 'customLayouts'", RelativeLayout.class), 
        Utils.<RelativeLayout>findRequiredViewAsType(source, R.id.custom_end_layout, "field 'customLayouts'", RelativeLayout.class));
    // Listed year, month, week, day, the reverse of the order their listeners were set, so index 0
    // is the year button.
    target.buttons = Utils.listOf(
        Utils.<Button>findRequiredViewAsType(source, R.id.button_year, "field 'buttons'", Button.class), 
        Utils.<Button>findRequiredViewAsType(source, R.id.button_month, "field 'buttons'", Button.class), 
        Utils.<Button>findRequiredViewAsType(source, R.id.button_week, "field 'buttons'", Button.class), 
        Utils.<Button>findRequiredViewAsType(source, R.id.button_day, "field 'buttons'", Button.class));
  }

  @Override
  public void unbind() {
    AddItemFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the check above catches any later call.
    this.target = null;

    // Every field the constructor assigned on the fragment is nulled, so fragment code touching
    // widgets after unbind sees null.
    target.customStartTextView = null;
    target.customEndTextView = null;
    target.customStartTitle = null;
    target.customEndTitle = null;
    target.titleEditText = null;
    target.currentCountEditText = null;
    target.targetCountEditText = null;
    target.memoEditText = null;
    target.countHeaderTextView = null;
    target.timesTextView = null;
    target.alarmTextView = null;
    target.customSwitch = null;
    target.defaultStartTextView = null;
    target.defaultEndTextView = null;
    target.editLayouts = null;
    target.defaultLayouts = null;
    target.customLayouts = null;
    target.buttons = null;

    ((CompoundButton) viewCustomSwitch).setOnCheckedChangeListener(null);
    viewCustomSwitch = null;
    viewEditClickHistory.setOnClickListener(null);
    viewEditClickHistory = null;
    viewAlarmLayout.setOnClickListener(null);
    viewAlarmLayout = null;
    viewCompleteText.setOnClickListener(null);
    viewCompleteText = null;
    viewDeleteText.setOnClickListener(null);
    viewDeleteText = null;
    viewButtonDay.setOnClickListener(null);
    viewButtonDay = null;
    viewButtonWeek.setOnClickListener(null);
    viewButtonWeek = null;
    viewButtonMonth.setOnClickListener(null);
    viewButtonMonth = null;
    viewButtonYear.setOnClickListener(null);
    viewButtonYear = null;
    viewDefaultStartLayout.setOnClickListener(null);
    viewDefaultStartLayout = null;
    viewDefaultEndLayout.setOnClickListener(null);
    viewDefaultEndLayout = null;
    viewCustomStartLayout.setOnClickListener(null);
    viewCustomStartLayout = null;
    viewCustomEndLayout.setOnClickListener(null);
    viewCustomEndLayout = null;
    // The scroll view had a touch listener, not a click one, so it is cleared with the matching
    // setter.
    viewMainScroll.setOnTouchListener(null);
    viewMainScroll = null;
  }
}
