/*
 * Hosts the click-history screen for one task: it reads the task's order from the launching
 * intent, puts a ClickHistoryFragment into the content frame and binds a ClickHistoryPresenterImpl
 * to it. The presenter registers itself with the fragment in its constructor, so it is in place
 * before the fragment's onResume subscribes. The up arrow and the home item close the screen, and
 * every finish() call plays a slide-out to the right.
 */
package com.evmetia.ad_p.main.clickHistory;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.evmetia.ad_p.R;
import com.evmetia.ad_p.utils.FragmentUtil;

public class ClickHistoryActivity extends AppCompatActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        getSupportActionBar().setTitle(getString(R.string.title_click_history));
        final Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(ContextCompat.getColor(this, R.color.homeAsUpIndicator), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A missing extra gives order 0, and the presenter then looks up the task with order 0.
        int order = getIntent().getIntExtra("order", 0);
        // After recreation the fragment manager already holds the fragment, so it is reused
        // instead of being added twice; either way a fresh presenter is attached to it.
        ClickHistoryFragment fragment = (ClickHistoryFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (fragment == null) {
            fragment = ClickHistoryFragment.newInstance(order);
            FragmentUtil.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }
        new ClickHistoryPresenterImpl(fragment, order);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.end_enter_horizontal, R.anim.end_exit_to_right);
    }
}
