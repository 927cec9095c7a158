/*
 * Hosts the add/edit form in R.id.contentFrame and connects it to its presenter. Any extras on the
 * launching intent select edit mode: the order extra (0 if missing) is passed on and the title
 * becomes Edit. Without extras, order stays -1. A fragment already in the frame is reused instead
 * of adding a second one. A presenter is built on every creation from the fragment, this activity,
 * the order and the shared schedulers.
 */
package com.evmetia.ad_p.main.home.addItem;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.evmetia.ad_p.R;
import com.evmetia.ad_p.d.AppSchedulers;
import com.evmetia.ad_p.utils.FragmentUtil;

public class AddItemActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);

        getSupportActionBar().setTitle(getString(R.string.add_title));
        final Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material);
        // Tints the support library's back arrow with the homeAsUpIndicator colour before it is
        // set as the up icon.
        upArrow.setColorFilter(ContextCompat.getColor(this, R.color.homeAsUpIndicator), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        AddItemFragment fragment =
                (AddItemFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        int order = -1;
        if (getIntent().getExtras() != null) {
            order = getIntent().getIntExtra("order", 0);
            getSupportActionBar().setTitle("Edit");
            if (fragment == null) {
                fragment = AddItemFragment.newInstance(order);
                FragmentUtil.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.contentFrame);
            }
        } else {
            if (fragment == null) {
                fragment = AddItemFragment.newInstance();
                FragmentUtil.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.contentFrame);
            }
        }

        new AddItemPresenterImpl(fragment, this, order, AppSchedulers.getInstance());
    }

    @Override
    public void finish() {
        super.finish();
        // Replaces the default closing animation with a slide-down exit.
        overridePendingTransition(R.anim.no_change, R.anim.slide_down_out);
    }
}
