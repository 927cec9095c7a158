/*
 * Runs the screen for editing alarms. It tints the up arrow in the action bar and reads the alarm
 * list passed under the "alarmList" extra. It then reuses or adds the AlarmFragment in
 * contentFrame and connects an AlarmPresenterImpl to that fragment, which later hands the edited
 * list back as the result under the same key.
 */
package com.evmetia.ad_p.main.home.addItem.alarm;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.evmetia.ad_p.R;
import com.evmetia.ad_p.d.AppSchedulers;
import com.evmetia.ad_p.model.AlarmItem;
import com.evmetia.ad_p.utils.FragmentUtil;

import java.util.ArrayList;

public class AlarmActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        getSupportActionBar().setTitle(getString(R.string.add_alarm));
        Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(ContextCompat.getColor(this, R.color.homeAsUpIndicator), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The cast is unchecked, so the caller must put an ArrayList of AlarmItem under this key.
        ArrayList<AlarmItem> alarmList = (ArrayList<AlarmItem>) getIntent().getSerializableExtra("alarmList");

        AlarmFragment fragment = (AlarmFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);

        // After a configuration change the fragment manager restores the fragment, so it is added
        // only when missing. A presenter is built either way because the restored fragment has
        // none until this constructor sets one, and its onResume needs it.
        if (fragment == null) {
            fragment = AlarmFragment.newInstance();
            FragmentUtil.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }

        // The presenter registers itself with the fragment
        new AlarmPresenterImpl(fragment, alarmList, AppSchedulers.getInstance());
    }

    /**
     * Every exit, including the fragment's up action, slides out to the right; the transition has
     * to be set straight after super.finish().
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.end_enter_horizontal, R.anim.end_exit_to_right);
    }
}
