/*
 * Builds the app's modal dialogs: a confirm dialog, a count picker from 0 to 50, and editors for
 * an alarm's date, time and repeat settings. The two instance methods need getInstance first,
 * because it stores the AlarmItem in static state and creates new BehaviorSubjects. The edit
 * dialogs open platform date and time pickers. Their shared static listeners write into that model
 * and push formatted text through the subjects, and the dialogs subscribe to the subjects to
 * relabel their buttons. OK passes the edited model to the AlarmListener, while cancel restores
 * the saved values and reports null.
 */
package com.evmetia.ad_p.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.evmetia.ad_p.R;
import com.evmetia.ad_p.model.AlarmItem;

import io.reactivex.subjects.BehaviorSubject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DialogHelper {
    private static DialogHelper instance;
    /**
     * Assigned by getInstance; the dialogs here take their Activity as a parameter instead.
     */
    public static Context mContext;
    /**
     * The model that the date, time and repeat dialogs and both picker listeners read and write;
     * each getInstance call swaps in a new one.
     */
    static AlarmItem alarmModel;

    /**
     * These carry formatted text from the picker listeners to the dialog buttons. A
     * BehaviorSubject replays its latest value to each new subscriber, as well as sending later
     * ones.
     */
    static BehaviorSubject<String> endRepeatSubject;
    static BehaviorSubject<String> alarmDateSubject;
    static BehaviorSubject<String> alarmTimeSubject;
    /**
     * The edit dialogs call this with true and the edited model on OK, or with false and null on
     * cancel.
     */
    public interface AlarmListener{
        void onResult(boolean result, AlarmItem alarmModel);
    }
    /**
     * showAlarmCountSetting calls this with true and the picked value on OK, or with false and 0
     * on cancel.
     */
    public interface CountListener{
        void onResult(boolean result, int count);
    }
    /**
     * The ok button reports true and the dont_allow button reports false.
     */
    public interface ConfirmListener{
        void onResult(boolean result);
    }

    // 0: 알람 날짜, 1: 반복 종료 날짜
    static int pickerTarget = -1;
    /**
     * Every DatePickerDialog here uses this one listener. pickerTarget, set just before the picker
     * opens, decides which field of alarmModel receives the picked day; any other value ignores
     * the pick.
     */
    static DatePickerDialog.OnDateSetListener dateSetListener = (datePicker, year, month, dayOfMonth) -> {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy. MM. dd. (EE)");

        if (pickerTarget == 1){ // 반복 종료 날짜
            // The picker's month is zero-based, so 1 is added, and no zero padding is used. For
            // example, month index 2 and day 7 give the string "year-3-7", which the "yyyy-M-d"
            // pattern below parses back.
            String strDate = Integer.toString(year) + "-" + Integer.toString(month+1) + "-" + Integer.toString(dayOfMonth);
            SimpleDateFormat transFormat = new SimpleDateFormat("yyyy-M-d");
            Date date = new Date();
            try {
                // Parsing a pattern with no time fields gives midnight of that day in the default
                // time zone. If parsing throws, date keeps the current moment set by new Date().
                date = transFormat.parse(strDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // A nonzero count marks that an end date is set. showAlarmRepeatSetting shows the
            // never label only when the count is 0.
            alarmModel.endRepeatCount = 1;
            alarmModel.endRepeatDate = date;
            String endDate = dateFormat.format(alarmModel.endRepeatDate);
            endRepeatSubject.onNext(endDate);
        } else if (pickerTarget == 0){ // 알람 날짜
            // Starting from the existing alarm date keeps its time of day. With no date set, the
            // current time of day is kept.
            if (alarmModel.alarmDate != null){
                c.setTime(alarmModel.alarmDate);
            }
            // This form of set replaces only year, month and day, so an hour and minute chosen
            // earlier through the time picker survive.
            c.set(year,month,dayOfMonth);

            alarmModel.alarmDate = c.getTime();
            String alarmDate = dateFormat.format(alarmModel.alarmDate);
            // The subscriber in showAlarmTimeSetting puts this text on the date button.
            alarmDateSubject.onNext(alarmDate);
        }
    };
    /**
     * hourOfDay arrives as 0 to 23 whichever mode the picker shows. For example, 21 and 5 format
     * as "PM 09:05" in an English locale, with the marker first as in the pattern.
     */
    static TimePickerDialog.OnTimeSetListener timeSetListener = (timePicker, hourOfDay, minute) -> {
        Calendar c = Calendar.getInstance();
        // "a" adds the AM/PM marker to the 12-hour "hh". Both patterns follow the default locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("a hh:mm");
        if (alarmModel.alarmDate != null){
            c.setTime(alarmModel.alarmDate);
        }
        // Year, month and day are read back from c itself, so the date stays and only hour and
        // minute change; seconds and milliseconds are not touched.
        c.set(c.get(Calendar.YEAR),c.get(Calendar.MONTH),c.get(Calendar.DAY_OF_MONTH),hourOfDay,minute);
        alarmModel.alarmDate = c.getTime();
        String alarmTime = dateFormat.format(alarmModel.alarmDate);
        alarmTimeSubject.onNext(alarmTime);
    };

    /**
     * Each call replaces all static state: the context, the model and the three subjects. Every
     * dialog and listener then works on the model passed in last. The pickers change that model in
     * place, and a cancelled dialog puts back the values it started with.
     */
    public static DialogHelper getInstance(Context context, AlarmItem alarmModel){
        // The returned object has no fields of its own, so its methods act only on the static
        // state set here. Subscribers added for an earlier model stop getting picker updates once
        // the subjects are replaced.
        instance = new DialogHelper();
        mContext = context;
        DialogHelper.alarmModel = alarmModel;
        endRepeatSubject = BehaviorSubject.create();
        alarmDateSubject = BehaviorSubject.create();
        alarmTimeSubject = BehaviorSubject.create();
        return instance;
    }
    /**
     * type selects the detail text and OK label: 0 and 3 use the complete label, 1 the delete
     * label, and 2, 4 and 5 the resume label. Any other value keeps the layout's own texts, and
     * the title is always set.
     */
    public static void showDelComplete(Activity activity, String title, int type, ConfirmListener confirmListener){
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.item_handle_dialog, null);
        TextView titleTextview = (TextView) dialogView.findViewById(R.id.title_text);
        TextView detailTextview = (TextView) dialogView.findViewById(R.id.detail_text);
        Button okButton = (Button) dialogView.findViewById(R.id.ok);
        titleTextview.setText(title);

        switch (type){
            case 0:
                okButton.setText(activity.getString(R.string.complete_alert_positive));
                detailTextview.setText(activity.getString(R.string.alert_complete_detail));
                break;
            case 1:
                okButton.setText(activity.getString(R.string.delete_alert_positive));
                detailTextview.setText(activity.getString(R.string.alert_delete_detail));
                break;
            case 2:
                okButton.setText(activity.getString(R.string.resume_alert_positive));
                detailTextview.setText(activity.getString(R.string.alert_resume_detail));
                break;
            case 3:
                detailTextview.setText(activity.getString(R.string.alert_overdue_detail));
                okButton.setText(activity.getString(R.string.complete_alert_positive));
                break;
            case 4:
                detailTextview.setText(activity.getString(R.string.alert_overclick_detail));
                okButton.setText(activity.getString(R.string.resume_alert_positive));
                break;
            case 5:
                detailTextview.setText(activity.getString(R.string.alert_finishclick_detail));
                okButton.setText(activity.getString(R.string.resume_alert_positive));
                break;
        }

        // The translucent fullscreen theme is used together with the window attributes below,
        // which give the dialog a fixed width and center it. Each dialog in this class repeats the
        // same setup.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        // The width is the activity's decor view width minus DisplayUtils.dpToPx(80), so it
        // depends on the activity's view being laid out. Before layout, getWidth returns 0.
        layoutParams.width = activity.getWindow().getDecorView().getWidth() - DisplayUtils.dpToPx(80);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity =  Gravity.CENTER_VERTICAL;
        // dimAmount 0.7 takes effect through the FLAG_DIM_BEHIND added below.
        layoutParams.dimAmount = 0.7f;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // This blocks only outside touches, so the confirm result comes from the two buttons
        // below.
        dialog.setCanceledOnTouchOutside(false);

        dialogView.findViewById(R.id.ok).setOnClickListener(view -> {
            dialog.dismiss();
            // The dialog is dismissed before the listener runs, for both buttons.
            confirmListener.onResult(true);
        });
        dialogView.findViewById(R.id.dont_allow).setOnClickListener(view -> {
            dialog.dismiss();
            confirmListener.onResult(false);
        });

        dialog.show();
    }
    /**
     * Callable without getInstance. An alarmCount outside 0 to 50 is not shown as given, because
     * NumberPicker keeps its value within the range set here.
     */
    public static void showAlarmCountSetting(Activity activity, int alarmCount, CountListener countListener){
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.number_pick_dialog, null);
        NumberPicker numberPicker = (NumberPicker) dialogView.findViewById(R.id.number_picker);
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(50);
        numberPicker.setValue(alarmCount);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = activity.getWindow().getDecorView().getWidth() - DisplayUtils.dpToPx(80);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity =  Gravity.CENTER_VERTICAL;
        layoutParams.dimAmount = 0.7f;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.setCanceledOnTouchOutside(false);

        dialogView.findViewById(R.id.ok).setOnClickListener(view -> {
            dialog.dismiss();
            // The value is read at click time, so the last scroll position is what gets reported.
            countListener.onResult(true, numberPicker.getValue());
        });
        dialogView.findViewById(R.id.dont_allow).setOnClickListener(view -> {
            dialog.dismiss();
            // Cancel reports 0, which is also a valid pick, so callers have to check result before
            // using count.
            countListener.onResult(false, 0);
        });
        dialog.show();
    }
    /**
     * Needs getInstance first and a non-null alarmDate, because both button labels below format it
     * directly.
     */
    public void showAlarmTimeSetting(Activity activity, AlarmListener alarmListener){
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.time_dialog, null);
        Button dateButton = (Button) dialogView.findViewById(R.id.first_button);
        Button timeButton = (Button) dialogView.findViewById(R.id.second_button);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy. MM. dd. (EE)");
        dateButton.setText(dateFormat.format(alarmModel.alarmDate));
        dateFormat = new SimpleDateFormat("a hh:mm");
        timeButton.setText(dateFormat.format(alarmModel.alarmDate));
        // This saves the reference, not a copy. The picker listeners assign new Date objects from
        // Calendar.getTime rather than changing the old one, so startDate keeps the opening value.
        final Date startDate = alarmModel.alarmDate;
        // One subscription each for the dialog's life; the pickers only send new texts.
        alarmDateSubject.subscribe(s -> dateButton.setText(s));
        alarmTimeSubject.subscribe(s -> timeButton.setText(s));


        dateButton.setOnClickListener(view -> {
            Calendar c = Calendar.getInstance();
            if (alarmModel.alarmDate != null){
                c.setTime(alarmModel.alarmDate);
            }
            // Tells dateSetListener to write alarmDate rather than the end-repeat date. The Korean
            // comment above the field gives the same mapping.
            pickerTarget = 0;
            DatePickerDialog dialog = new DatePickerDialog(activity, dateSetListener, c.get(Calendar.YEAR),c.get(Calendar.MONTH),c.get(Calendar.DAY_OF_MONTH));
            dialog.show();
        });
        timeButton.setOnClickListener(view -> {
            Calendar c = Calendar.getInstance();
            if (alarmModel.alarmDate != null){
                c.setTime(alarmModel.alarmDate);
            }
            // The time picker follows the device's 12 or 24 hour setting. Its listener needs no
            // target flag because it only ever edits alarmDate.
            TimePickerDialog dialog = new TimePickerDialog(activity,timeSetListener, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), DateFormat.is24HourFormat(activity));
            dialog.show();
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(activity,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = activity.getWindow().getDecorView().getWidth() - DisplayUtils.dpToPx(80);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity =  Gravity.CENTER_VERTICAL;
        layoutParams.dimAmount = 0.7f;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.setCanceledOnTouchOutside(false);

        dialogView.findViewById(R.id.ok).setOnClickListener(view -> {
            dialog.dismiss();
            // OK passes on the same model object that the pickers already changed.
            alarmListener.onResult(true, alarmModel);
        });
        dialogView.findViewById(R.id.dont_allow).setOnClickListener(view -> {
            dialog.dismiss();
            // Cancel reports null and undoes the pickers' edits to alarmModel.
            alarmModel.alarmDate = startDate;
            alarmListener.onResult(false, null);
        });
        dialog.show();
    }
    /**
     * Needs getInstance first. It reuses the time_dialog layout, relabeling the title and both
     * rows for the repeat type and the end of repeat.
     */
    public void showAlarmRepeatSetting(Activity activity, AlarmListener alarmListener){
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.time_dialog, null);
        TextView titleText = (TextView) dialogView.findViewById(R.id.title_text);
        TextView firstText = (TextView) dialogView.findViewById(R.id.first_textview);
        TextView secondText = (TextView) dialogView.findViewById(R.id.second_textview);
        Button firstButton = (Button) dialogView.findViewById(R.id.first_button);
        Button secondButton = (Button) dialogView.findViewById(R.id.second_button);

        titleText.setText(activity.getString(R.string.alarm_repeat_setting_title));
        firstText.setText(activity.getString(R.string.alarm_repeat_repeat));
        secondText.setText(activity.getString(R.string.alarm_repeat_end_repeat));
        // These three values are saved so cancel can undo what the popups and the end-date picker
        // write.
        final int startType = alarmModel.alarmType;
        final int startEndCount = alarmModel.endRepeatCount;
        final Date startEndDate = alarmModel.endRepeatDate;
        // End dates picked through dateSetListener reach secondButton through this subscription.
        endRepeatSubject.subscribe(s -> secondButton.setText(s));

        // alarmType 0 to 5 selects the alarm_repeat_never, _day, _week, _two_week, _month or _year
        // label. Any other value keeps the layout's text.
        switch (alarmModel.alarmType){
            case 0:
                firstButton.setText(activity.getString(R.string.alarm_repeat_never));
                break;
            case 1:
                firstButton.setText(activity.getString(R.string.alarm_repeat_day));
                break;
            case 2:
                firstButton.setText(activity.getString(R.string.alarm_repeat_week));
                break;
            case 3:
                firstButton.setText(activity.getString(R.string.alarm_repeat_two_week));
                break;
            case 4:
                firstButton.setText(activity.getString(R.string.alarm_repeat_month));
                break;
            case 5:
                firstButton.setText(activity.getString(R.string.alarm_repeat_year));
                break;
        }
        // Any count other than 0 formats endRepeatDate, so a nonzero count needs a non-null end
        // date here.
        if (alarmModel.endRepeatCount == 0) { // 끝없음
            secondButton.setText(activity.getString(R.string.alarm_repeat_never));
        } else { //끝날짜
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy. MM. dd. (EE)");
            secondButton.setText(dateFormat.format(alarmModel.endRepeatDate));
        }
        LinearLayout secondLayout = (LinearLayout) dialogView.findViewById(R.id.second_layout);
        // Type 0 hides the end-repeat row from the start. The popup below hides or shows it again
        // as the type changes.
        if (alarmModel.alarmType == 0){
            secondLayout.setVisibility(View.GONE);
        }

        // Each menu item writes alarmType immediately, not on OK. The cancel button restores it
        // from startType.
        firstButton.setOnClickListener(view -> {
            PopupMenu popup = new PopupMenu(activity, firstButton, Gravity.END);
            MenuInflater infaltor = activity.getMenuInflater();
            infaltor.inflate(R.menu.menu_repeat, popup.getMenu());
            popup.setOnMenuItemClickListener(item -> {
                // true marks the click as handled. An item id not listed returns false and changes
                // nothing.
                boolean result = false;
                switch (item.getItemId()) {
                    case R.id.nothing:
                        result = true;
                        alarmModel.alarmType = 0;
                        firstButton.setText(activity.getString(R.string.alarm_repeat_never));
                        secondLayout.setVisibility(View.GONE);
                        break;
                    case R.id.every_day:
                        result = true;
                        alarmModel.alarmType = 1;
                        firstButton.setText(activity.getString(R.string.alarm_repeat_day));
                        secondLayout.setVisibility(View.VISIBLE);
                        break;
                    case R.id.every_week:
                        result = true;
                        alarmModel.alarmType = 2;
                        firstButton.setText(activity.getString(R.string.alarm_repeat_week));
                        secondLayout.setVisibility(View.VISIBLE);
                        break;
                    case R.id.every_two_weeks:
                        result = true;
                        alarmModel.alarmType = 3;
                        firstButton.setText(activity.getString(R.string.alarm_repeat_two_week));
                        secondLayout.setVisibility(View.VISIBLE);
                        break;
                    case R.id.every_month:
                        result = true;
                        alarmModel.alarmType = 4;
                        firstButton.setText(activity.getString(R.string.alarm_repeat_month));
                        secondLayout.setVisibility(View.VISIBLE);
                        break;
                    case R.id.every_year:
                        result = true;
                        alarmModel.alarmType = 5;
                        firstButton.setText(activity.getString(R.string.alarm_repeat_year));
                        secondLayout.setVisibility(View.VISIBLE);
                        break;
                }
                return result;
            });
            popup.show();
        });
        secondButton.setOnClickListener(view -> {
            // The end-date picker opens on the current end date, or on today when none is set. c
            // is read when the custom item is chosen.
            Calendar c = Calendar.getInstance();
            if (alarmModel.endRepeatDate != null){
                c.setTime(alarmModel.endRepeatDate);
            }
            PopupMenu popup = new PopupMenu(activity, secondButton, Gravity.END);
            MenuInflater infaltor = activity.getMenuInflater();
            infaltor.inflate(R.menu.menu_end_repeat, popup.getMenu());
            popup.setOnMenuItemClickListener(item -> {
                boolean result = false;
                switch (item.getItemId()) {
                    case R.id.nothing: //끝없음
                        result = true;
                        // Clearing both fields makes the count-0 branch show the never label when
                        // this dialog opens again.
                        alarmModel.endRepeatCount = 0;
                        alarmModel.endRepeatDate = null;
                        secondButton.setText(activity.getString(R.string.alarm_repeat_never));
                        break;
                    case R.id.custom: // 날짜설정
                        result = true;
                        // The date arrives through dateSetListener with pickerTarget 1, which
                        // sets the count to 1 with it; a dismissed picker changes neither.
                        pickerTarget = 1;
                        DatePickerDialog dialog = new DatePickerDialog(activity, dateSetListener, c.get(Calendar.YEAR),c.get(Calendar.MONTH),c.get(Calendar.DAY_OF_MONTH));
                        dialog.show();
                        break;
                }
                return result;
            });
            popup.show();
        });


        AlertDialog.Builder builder = new AlertDialog.Builder(activity,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = activity.getWindow().getDecorView().getWidth() - DisplayUtils.dpToPx(80);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity =  Gravity.CENTER_VERTICAL;
        layoutParams.dimAmount = 0.7f;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.setCanceledOnTouchOutside(false);

        dialogView.findViewById(R.id.ok).setOnClickListener(view -> {
            dialog.dismiss();
            // OK keeps every edit already made to alarmModel and passes that same object on.
            alarmListener.onResult(true, alarmModel);
        });
        dialogView.findViewById(R.id.dont_allow).setOnClickListener(view -> {
            dialog.dismiss();
            // This restores all three saved fields, including an end date and count set through
            // dateSetListener during this dialog, and then reports null.
            alarmModel.alarmType = startType;
            alarmModel.endRepeatCount = startEndCount;
            alarmModel.endRepeatDate = startEndDate;
            alarmListener.onResult(false, null);
        });
        dialog.show();
    }
}
