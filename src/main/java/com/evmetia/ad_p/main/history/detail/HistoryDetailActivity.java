/*
 * Hosts the history detail screen. It tints and shows an up arrow, reads the task's order from the
 * launching intent, puts a HistoryDetailFragment in the content frame and joins a presenter to it.
 * Each way out through finish plays a slide-out animation.
 */
package com.evmetia.ad_p.main.history.detail;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.evmetia.ad_p.R;
import com.evmetia.ad_p.utils.FragmentUtil;

public class HistoryDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);

        getSupportActionBar().setTitle(getString(R.string.history));
        Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(ContextCompat.getColor(this, R.color.homeAsUpIndicator), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A missing "order" extra reads as 0, and that value is then used as the task's order in
        // the query.
        int order = getIntent().getIntExtra("order", 0);
        // After a configuration change the fragment manager has already restored the fragment, so
        // it is reused rather than added twice. The presenter is still rebuilt on every onCreate
        // and hands itself to the fragment through setPresenter.
        HistoryDetailFragment historyDetailFragment = (HistoryDetailFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if(historyDetailFragment == null) {
            historyDetailFragment = HistoryDetailFragment.newInstance(order);
            FragmentUtil.addFragmentToActivity(getSupportFragmentManager(),
                    historyDetailFragment, R.id.contentFrame);
        }
        new HistoryDetailPresenterImpl(historyDetailFragment, order, this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finish() {
        // The animation is set right after super.finish so it replaces the default close
        // transition, both for the up button and for any other caller of finish.
        super.finish();
        overridePendingTransition(R.anim.end_enter_horizontal, R.anim.end_exit_to_right);
    }

}
