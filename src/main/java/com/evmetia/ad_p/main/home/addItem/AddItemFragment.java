/*
 * Shows the form for creating or editing a to-do item and passes each user action to the
 * presenter, which answers through the view methods implemented here. An order stored in the
 * arguments marks edit mode, and setDataToView then fills or trims the form to match. The
 * presenter is subscribed in onResume, given the title and target count fields to observe, and
 * unsubscribed in onPause. The goal period is either one of four default period buttons or a
 * custom start and end date. The Done menu item is enabled only through updateDoneButton.
 */
package com.evmetia.ad_p.main.home.addItem;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.evmetia.ad_p.R;
import com.evmetia.ad_p.main.clickHistory.ClickHistoryActivity;
import com.evmetia.ad_p.main.home.addItem.alarm.AlarmActivity;
import com.evmetia.ad_p.model.TodoItem;
import com.evmetia.ad_p.utils.DialogHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AddItemFragment extends Fragment implements AddItemContract.AddItemView {
    /**
     * Set through setPresenter. Every handler below and onResume dereference it, so it must be
     * assigned before the fragment resumes.
     */
    AddItemContract.AddItemPresenter presenter;
    private DatePickerDialog.OnDateSetListener dateSetListener;
    @BindView(R.id.times_text) TextView timesTextView ;  //Alert times textview
    @BindView(R.id.alarm_textview) TextView alarmTextView;
    /**
     * A button's position in this list (0 year, 1 month, 2 week, 3 day) is compared with a tag
     * number to decide which button is highlighted.
     */
    @BindViews({R.id.button_year, R.id.button_month, R.id.button_week, R.id.button_day}) List<Button> buttons;
    /**
     * Index 0 is the start row and index 1 the end row. Both rows are always shown or hidden
     * together.
     */
    @BindViews({R.id.default_start_layout, R.id.default_end_layout}) List<RelativeLayout> defaultLayouts;
    @BindViews({R.id.custom_start_layout, R.id.custom_end_layout}) List<RelativeLayout> customLayouts;
    /**
     * Edit-only labels, hidden in add mode.
     */
    @BindViews({R.id.edit_current_text, R.id.edit_target_text}) List<TextView> editLayouts;
    @BindView(R.id.default_start_textview) TextView defaultStartTextView;
    @BindView(R.id.default_end_textview) TextView defaultEndTextView;
    @BindView(R.id.custom_switch) Switch customSwitch;
    @BindView(R.id.custom_start_textview) TextView customStartTextView;
    @BindView(R.id.custom_end_textview) TextView customEndTextView;
    @BindView(R.id.custom_start_title) TextView customStartTitle;
    @BindView(R.id.custom_end_title) TextView customEndTitle;
    @BindView(R.id.add_title) EditText titleEditText;
    @BindView(R.id.memo_text) EditText memoEditText;
    @BindView(R.id.count_header) TextView countHeaderTextView;
    @BindView(R.id.add_current_count) EditText currentCountEditText;
    @BindView(R.id.add_target_count) EditText targetCountEditText;

    /**
     * Read by both menu callbacks to enable or disable the first menu item. Only updateDoneButton
     * changes it.
     */
    private boolean doneEnabled = false;

    @Override
    public void onResume() {
        super.onResume();
        presenter.subscribe();
        // Runs on every resume, after subscribe, so the presenter observes the title and target
        // count fields again each time the screen returns.
        presenter.setObserver(titleEditText, targetCountEditText);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the subscribe call in onResume.
        presenter.unsubscribe();
    }


    @Override
    public void setPresenter(AddItemContract.AddItemPresenter presenter) {
        this.presenter = presenter;
    }

    public static AddItemFragment newInstance() {
        return new AddItemFragment();
    }

    /**
     * The order stored here is what later marks edit mode. onOptionsItemSelected treats missing
     * arguments or an order of -1 as adding a new item.
     */
    public static AddItemFragment newInstance(int order) {
        Bundle args = new Bundle();
        args.putInt("order", order);
        AddItemFragment f = new AddItemFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this flag, onCreateOptionsMenu and onPrepareOptionsMenu are not called for this
        // fragment.
        setHasOptionsMenu(true);
        View rootView = inflater.inflate(R.layout.fragment_add_item, container, false);
        ButterKnife.bind(this, rootView);
        setHasOptionsMenu(true);

        return rootView;
    }

    /**
     * remove focus at anywhere touched
     */
    @OnTouch(R.id.main_scroll)
    boolean removeFocus() {
        // Hides the keyboard only when some view holds focus. Returning false leaves the touch
        // unconsumed, so the scroll view still scrolls.
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
        return false;
    }
    /**
     * history view clicked
     */
    @OnClick(R.id.edit_click_history_layout)
    void toClickHistory(){

        Intent startIntent = new Intent(getContext(), ClickHistoryActivity.class);
        // Passes the item's order from the arguments, using 0 when the key is missing.
        startIntent.putExtra("order", getArguments().getInt("order", 0));
        startActivity(startIntent);
        getActivity().overridePendingTransition(R.anim.start_enter_to_left, R.anim.start_exit_horizontal);
    }
    /**
     * alarm view clicked
     */
    @OnClick(R.id.alarm_layout)
    void toAlarm() {
        presenter.toAlarm();
    }

    @Override
    public void showAlarm(TodoItem item) {
        Intent intent = new Intent(getContext(), AlarmActivity.class);
        intent.putExtra("alarmList", item.alarmItems);
        // Request code 2012 identifies the alarm screen. Its result comes back through
        // onActivityResult to presenter.result.
        startActivityForResult(intent, 2012);
        getActivity().overridePendingTransition(R.anim.start_enter_to_left, R.anim.start_exit_horizontal);
    }
    /**
     * when edit, alert view clicked
     */
    @OnClick({R.id.complete_text_view, R.id.delete_text_view})
    void createAlert(View v) {
        // The view's tag must be a numeric string, or parseInt throws NumberFormatException.
        int tag = Integer.parseInt((String) v.getTag());
        presenter.showAlert(tag);
    }

    // called back from the delete/complete dialog
    static void onDelCompleteResult(AddItemFragment fragment, int tag, boolean result) {
        // delComplete runs with the tag only when the dialog is confirmed.
        if (result) {
            fragment.presenter.delComplete(tag);
        }
    }

    @Override
    public void showAlert(final int tag, TodoItem item) {
        // The callback carries this fragment and the tag, so the later dialog result can be
        // matched to the action that was tapped.
        DialogHelper.showDelComplete(getActivity(), item.title, tag, AddItemResultCallback.create(this, tag));
    }

    /**
     *
     * @param openCustom switch view's change listener
     */
    @OnCheckedChanged(R.id.custom_switch)
    void changeGoalCustom(CompoundButton compoundButton, boolean openCustom) {
        // The checker is cleared first on every toggle. Switching on shows the custom rows and
        // hides the default ones. Switching off hides both groups, so no goal rows are visible
        // until a period button is tapped.
        presenter.setChecker(false);
        if(openCustom) {
            setDefaultGoalVisible(false);
        }else {
            for (RelativeLayout rl : defaultLayouts) {
                rl.setVisibility(View.GONE);
            }
            for (RelativeLayout rl : customLayouts) {
                rl.setVisibility(View.GONE);
            }
        }
    }

    /**
     *
     * @param visible visiblity flag
     */
    private void setDefaultGoalVisible(boolean visible){
        // Unchecking the switch first matters. If the switch was on, the change fires
        // changeGoalCustom(false), which hides both groups. The loops that follow then show the
        // default rows afterwards.
        if(visible){
            //custom goal off
            customSwitch.setChecked(false);
            //default goal visible
            for (RelativeLayout rl : defaultLayouts) {
                rl.setVisibility(View.VISIBLE);
            }
            for (RelativeLayout rl : customLayouts) {
                rl.setVisibility(View.GONE);
            }
        }else{
            for (RelativeLayout rl : defaultLayouts) {
                rl.setVisibility(View.GONE);
            }
            for (RelativeLayout rl : customLayouts) {
                rl.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     *
     * @param v date range button clicked
     */

    @OnClick({R.id.button_day, R.id.button_week, R.id.button_month, R.id.button_year})
    void defaultClick(View v){

        // The tapped button's tag number, which is also the index matched in the highlight loop
        // below.
        int tag = Integer.parseInt((String) v.getTag());

        //hide keyboard
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }

        //set default tag
        presenter.setDefault(tag);

        //change view
        for (int i = 0; i < buttons.size(); i++) {
            if (i == tag) {
                buttons.get(i).setTextColor(getResources().getColor(R.color.white));
                buttons.get(i).setBackgroundResource(R.drawable.button_shape_select);
            } else {
                buttons.get(i).setTextColor(getResources().getColor(R.color.addTextColor));
                buttons.get(i).setBackgroundResource(R.drawable.button_shape);
            }
        }
        // This shows the default rows, then sets the checker to true; turning the custom switch
        // off clears the checker, so it must come first.
        setDefaultGoalVisible(true);
        applyDefaultGoal(true);
    }

    /**
     * real goal date textview
     */
    @Override
    public void setDefaultTextView(boolean start, TodoItem item) {
        // Both branches set both texts and differ only in order, so the result is the same either
        // way.
        if (start) {
            defaultStartTextView.setText(item.dueDefaultStringStart);
            defaultEndTextView.setText(item.dueDefaultStringEnd);
        } else {
            defaultEndTextView.setText(item.dueDefaultStringEnd);
            defaultStartTextView.setText(item.dueDefaultStringStart);
        }
    }

    /**
     * Called after the default rows are shown. It reports the default goal to the presenter, then
     * sets the checker.
     */
    private void applyDefaultGoal(boolean val) {
        presenter.setDefault(val);
        presenter.setChecker(true);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result, including the alarm screen's request 2012, goes straight to the
        // presenter.
        presenter.result(requestCode, resultCode, data);
    }

    /**
     *
     * @param s alarm text
     */
    @Override
    public void setAlarmText(String s) {
        alarmTextView.setText(s);
    }

    @Override
    public void setDataToView(boolean edit, TodoItem item) {
        // In edit mode, dueDefault 1 restores a default period and 2 a custom range. Any other
        // value leaves the goal rows as they are. The checker is set to true at the end in every
        // edit case.
        if (edit) {
             titleEditText.setText(item.title);
             memoEditText.setText(item.memo);
            //edit mode set count
             countHeaderTextView.setText(getString(R.string.edit_count_title));
             currentCountEditText.setText(String.valueOf(item.currentCount));
             targetCountEditText.setText(String.valueOf(item.targetCount));

            // Formats dates as a two-digit year, an unpadded month and day, and an abbreviated
            // weekday in brackets, using the default locale.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yy. M. d. (EE)");
            if (item.dueDefault == 1) {
                defaultStartTextView.setText(simpleDateFormat.format(item.dueDefaultDayStart));
                defaultEndTextView.setText(simpleDateFormat.format(item.dueDefaultDayEnd));
                for (RelativeLayout rl : defaultLayouts) {
                    rl.setVisibility(View.VISIBLE);
                }
                for (RelativeLayout rl : customLayouts) {
                    rl.setVisibility(View.GONE);
                }
                for (int i = 0; i < buttons.size(); i++) {
                    // Highlights the saved period button by matching its list index against
                    // dueDefaultTag, the same rule defaultClick uses.
                    if (i == item.dueDefaultTag) {
                        buttons.get(i).setTextColor(getResources().getColor(R.color.white));
                        buttons.get(i).setBackgroundResource(R.drawable.button_shape_select);
                    } else {
                        buttons.get(i).setTextColor(getResources().getColor(R.color.addTextColor));
                        buttons.get(i).setBackgroundResource(R.drawable.button_shape);
                    }
                }

            } else if (item.dueDefault == 2) {
                // If the switch was off, checking it fires changeGoalCustom(true), which clears
                // the checker. The setChecker(true) call after this if-chain restores it.
                customSwitch.setChecked(true);
                customStartTextView.setText(simpleDateFormat.format(item.dueCustomDayStart));
                customEndTextView.setText(simpleDateFormat.format(item.dueCustomDayEnd));
                for (RelativeLayout rl : defaultLayouts) {
                    rl.setVisibility(View.GONE);
                }
                for (RelativeLayout rl : customLayouts) {
                    rl.setVisibility(View.VISIBLE);
                }
            }
            presenter.setChecker(true);
        } else {
            // In add mode the form is trimmed: the edit labels, the complete/delete buttons, the
            // current-count row and the click-history row are hidden.
            for (TextView tv : editLayouts) {
                tv.setVisibility(View.GONE);
            }
            getActivity().findViewById(R.id.edit_button_layout).setVisibility(View.GONE);
            getActivity().findViewById(R.id.edit_current_layout).setVisibility(View.GONE);
            getActivity().findViewById(R.id.edit_click_history_layout).setVisibility(View.GONE);
        }
    }


    /**
     *
     * @param v layout of a due date clicked (4 times for default start/end, custom start/end
     */
    @OnClick({R.id.default_start_layout, R.id.default_end_layout, R.id.custom_start_layout, R.id.custom_end_layout})
    void presentDialog(View v) {
        // The tag identifies which of the four date rows was tapped, so the presenter knows which
        // date to change.
        int tag = Integer.parseInt((String) v.getTag());
        presenter.showDatePicker(tag);
    }

    @Override
    public void showDatePicker(Calendar c) {
        // A new listener is built for each dialog, and every picked date goes to
        // presenter.setDate.
        dateSetListener = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months are zero-based, so 1 is added: month index 0 becomes 1,
                // matching the M field in the pattern below.
                String format = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-d");
                Date date = new Date();
                try {
                    // Parsing gives midnight of the chosen day in the default time zone. If
                    // parsing fails, date keeps the current time set above.
                    date = formatter.parse(format);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                presenter.setDate(date);
            }
        };
        // The dialog opens on the day held by c.
        DatePickerDialog dp = new DatePickerDialog(getContext(),
                dateSetListener,
                c.get(Calendar.YEAR),
                c.get(Calendar.MONTH), // Note: zero based!
                c.get(Calendar.DAY_OF_MONTH));
        dp.show();
    }

    @Override
    public void updateBy(int type, String string) {
        // Types 0 and 1 both only turn the default date texts black. Type 2 sets the custom start
        // text and type 3 the custom end text, each also turning its title black. Any other type
        // changes nothing.
        switch (type){
            case 0:
                //set color black
                defaultStartTextView.setTextColor(getResources().getColor(R.color.black));
                defaultEndTextView.setTextColor(getResources().getColor(R.color.black));
                break;
            case 1:
                //set color black
                defaultStartTextView.setTextColor(getResources().getColor(R.color.black));
                defaultEndTextView.setTextColor(getResources().getColor(R.color.black));
                break;
            case 2:
                customStartTextView.setText(string);
                customStartTitle.setTextColor(getResources().getColor(R.color.black));
                break;
            case 3:
                customEndTextView.setText(string);
                customEndTitle.setTextColor(getResources().getColor(R.color.black));
                break;
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Runs again after each invalidateOptionsMenu call, so the current doneEnabled value
        // reaches the first menu item.
        menu.getItem(0).setEnabled(doneEnabled);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_check, menu);
        menu.getItem(0).setEnabled(doneEnabled);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stays true for the two handled items and becomes false otherwise, letting other handlers
        // try the item.
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
            case R.id.done:
                String title = titleEditText.getText().toString();
                String memo = memoEditText.getText().toString();
                int targetCount = Integer.parseInt(targetCountEditText.getText().toString());
                // Edit mode needs both arguments and an order other than -1. Otherwise done adds a
                // new item.
                if (getArguments() != null) {
                    int order = getArguments().getInt("order", -1);
                    if (order != -1) {
                        // Edit also parses the current count field; while it is empty, Done
                        // keeps the screen open and saves nothing.
                        if (currentCountEditText.length() == 0) break;
                        presenter.doneWithEdit(title, memo, targetCount, Integer.parseInt(currentCountEditText.getText().toString()));
                    } else {
                        presenter.done(title, memo, targetCount);
                    }
                } else {
                    presenter.done(title, memo, targetCount);
                }

                // Returns RESULT_OK with the launching intent and closes the screen after saving.
                Intent intent = getActivity().getIntent();
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    @Override
    public void delComplete() {
        // Closes the screen with RESULT_OK, the same way a successful Done does.
        Intent intent = getActivity().getIntent();
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void setTimesTextColor(String colorString) {
        // Color.parseColor accepts forms like #RRGGBB or a colour name and throws
        // IllegalArgumentException for anything else.
        timesTextView.setTextColor(Color.parseColor(colorString));
    }

    @Override
    public void updateDoneButton(boolean enabled) {
        doneEnabled = enabled;
        // Invalidating the menu makes onPrepareOptionsMenu run and apply the new flag.
        getActivity().invalidateOptionsMenu();
    }
}
