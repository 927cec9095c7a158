/*
 * Shows the task list through HomeAdapter and turns its taps into screens, dialogs and presenter
 * calls. The presenter comes in through setPresenter, is subscribed in onResume and is
 * unsubscribed in onPause, and updateDatas passes new collections to the adapter built in
 * onCreateView. Add taps and the menu open AddItemActivity for a new task, and cell taps open it
 * for an existing one. Progress-circle taps animate a plus image and record progress, or show a
 * dialog first when the task is finished. Static result handlers take the fragment as a parameter
 * and send dialog answers to the presenter.
 */
package com.evmetia.ad_p.main.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetia.ad_p.R;
import com.evmetia.ad_p.c.Task;
import com.evmetia.ad_p.main.home.addItem.AddItemActivity;
import com.evmetia.ad_p.utils.DialogHelper;

import io.realm.OrderedRealmCollection;

/**
 * 메인화면 Fragment
 */

public class HomeFragment extends Fragment implements HomeContract.View {

    /**
     * Created in onCreateView, so updateDatas must not run before the view exists.
     */
    private HomeAdapter adapter;
    /**
     * Must be set through setPresenter before onResume, which uses it without a check.
     */
    HomeContract.Presenter presenter;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Override
    public void onResume() {
        super.onResume();
        // Subscribing only while resumed matches the unsubscribe in onPause, and the isResumed
        // checks in the animation callbacks rely on this window.
        presenter.subscribe();
    }
    @Override
    public void onPause() {
        super.onPause();
        presenter.unsubscribe();
    }

    @Override
    public void setPresenter(HomeContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void updateDatas(OrderedRealmCollection<Task> tasks) {
        adapter.setData(tasks);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Enables onCreateOptionsMenu; ButterKnife then fills recyclerView from the inflated
        // layout before it is configured.
        setHasOptionsMenu(true);
        View v = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, v);
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // The method reference sends every adapter tap to handleItemClick.
        adapter = new HomeAdapter(getContext(), this::handleItemClick);
        recyclerView.setAdapter(adapter);
        // The RecyclerView's own size does not depend on the adapter contents, so it can skip
        // remeasuring itself when they change.
        recyclerView.setHasFixedSize(true);
        return v;
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.home_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.add:
                intent = new Intent(getContext(), AddItemActivity.class);
                // The activity starts the screen, so the result arrives in the activity's
                // onActivityResult rather than this fragment's.
                getActivity().startActivityForResult(intent, 1905);
                getActivity().overridePendingTransition(R.anim.slide_up_in, R.anim.no_change);
                break;
            default:
                // Returning false for unhandled items lets other handlers process them.
                result = false;
        }

        return result;
    }

    @Override
    public void showOverdueAlert(int size) {
        // Example: size 2 gives "2 " followed by the alert_overdue_title string; the user's answer
        // goes to presenter.overdueToHistory.
        String text = String.valueOf(size) + " " + getString(R.string.alert_overdue_title);
        DialogHelper.showDelComplete(getActivity(), text, 3,
                presenter::overdueToHistory);
    }

    private void handleItemClick(Task item, ImageView imageView) {
        if (item == null) { // For AddItem
            Intent intent = new Intent(getContext(), AddItemActivity.class);
            getActivity().startActivityForResult(intent, 1905);
            getActivity().overridePendingTransition(R.anim.slide_up_in, R.anim.no_change);
        } else if (imageView == null) {
            // Opens the same screen for an existing task, passing its order as the "order" extra
            // under a different request code from the add case.
            Intent intent = new Intent(getContext(), AddItemActivity.class);
            intent.putExtra("order", item.getOrder());
            getActivity().startActivityForResult(intent, 2132);
            getActivity().overridePendingTransition(R.anim.slide_up_in, R.anim.no_change);
        } else { // Item & Progress clicked
            // Equal counts mean the task is complete, so a dialog is shown instead of counting at
            // once.
            if (item.getTargetCount() == item.getCurrentCount()) {  // Already Finished
                DialogHelper.showDelComplete(getActivity(), item.getTitle(), 4,
                        ViewItemResultCallback.create(this, imageView, item));

            } else { // Now Clicked
                // Integer halving picks the image: a target of 5 gives 2, so a current count of 0
                // or 1 shows white_plus and 2 or more shows pink_plus.
                if (item.getTargetCount()/2 > item.getCurrentCount()) {    // Color or not
                    imageView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.white_plus));
                } else {
                    imageView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.pink_plus));
                }

                // Fades the plus in over 1000 ms and then out over 1000 ms; clearing the listener
                // on the fade-out stops this callback from running again.
                imageView.animate().setDuration(1000).alpha(1.0f).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        imageView.animate().setDuration(1000).alpha(0.0f).setListener(null);

                        // Once onPause has closed the presenter's Realm, the tap is not counted.
                        if (isResumed()) {
                            presenter.updateNotFinish(item);
                            // Redraws every row so that the new count and progress appear.
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void showFinishAlert(Task task) {
        // The finish dialog's answer is handled through ItemResultCallback for this task.
        DialogHelper.showDelComplete(getActivity(), task.getTitle(), 5, ItemResultCallback.create(this, task));
    }

    // called back from the finish dialog
    static void onFinishResult(HomeFragment fragment, Task task, boolean result) {
        // Only a positive answer marks the task finished; otherwise nothing changes.
        if (result) {
            fragment.presenter.updateFinish(task);
        }
    }

    // called back from the already-finished dialog
    static void onFinishedTapResult(HomeFragment fragment, ImageView imageView, Task item, boolean result) {
        // A negative answer leaves the image and the counts untouched.
        if (result) {
            imageView.setImageDrawable(fragment.getContext().getResources().getDrawable(R.drawable.pink_plus));
            imageView.animate().setDuration(1000).alpha(1.0f).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    imageView.animate().setDuration(1000).alpha(0.0f).setListener(null);

                    // The update and redraw happen only when the 1000 ms fade-in ends,
                    // not at the tap, and only while the presenter's Realm is open.
                    if (fragment.isResumed()) {
                        fragment.presenter.updateItemClickCount(item);
                        fragment.adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }
}
