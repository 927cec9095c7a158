/*
 * Declares the two sides of the add-item screen: presenter calls that carry user input and
 * activity results inward, and view calls the presenter makes back to update widgets, alerts and
 * alarms.
 */
package com.evmetia.ad_p.main.home.addItem;

import android.content.Intent;
import android.widget.TextView;

import com.evmetia.ad_p.base.BasePresenter;
import com.evmetia.ad_p.base.BaseView;
import com.evmetia.ad_p.model.TodoItem;

import java.util.Calendar;
import java.util.Date;

interface AddItemContract {
  interface AddItemPresenter extends BasePresenter {
    /**
     * Takes the same three values an activity result delivers, so the screen can hand them on
     * unchanged.
     */
    void result(int requestCode, int resultCode, Intent data);
    void showDatePicker(int index);
    void setDate(Date date);
    void setChecker(boolean isCustom);
    void done(String title, String memo, int count);
    void doneWithEdit(String title, String memo, int current, int target);
    /**
     * Overloaded with the boolean form below; the argument's type alone picks which one runs.
     */
    void setDefault(int index);
    void toAlarm();
    void setObserver(TextView tvDateFormat, TextView tvTimes);
    void showAlert(int type);
    void delComplete(int identifier);
    void setDefault(boolean isCustom);
  }

  interface AddItemView extends BaseView<AddItemPresenter> {
    void showDatePicker(Calendar date);
    void setDefaultTextView(boolean isStart, TodoItem target);
    void setTimesTextColor(String color);
    void showAlarm(TodoItem todoItem);
    void setAlarmText(String str);
    void showAlert(int type, TodoItem todoItem);
    void updateDoneButton(boolean enabled);
    void delComplete();
    void setDataToView(boolean isRead, TodoItem todoItem);
    void updateBy(int times, String target);
  }
}
