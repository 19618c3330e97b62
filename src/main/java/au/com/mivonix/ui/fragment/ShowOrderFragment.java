/*
 * Lists the items of one AppOrder and offers menu actions to favourite it or order it again. The
 * caller must hand over the order through setOrder before the host activity is created.
 * onActivityCreated runs findViews and then showLayout, and showLayout reads order's item list
 * straight away; the order is not kept in the saved Bundle. Order again saves the order in the app
 * under its store id, opens the ordering screen for that store, and finishes the current activity.
 */
package au.com.mivonix.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import au.com.mivonix.NoQApp;
import au.com.mivonix.R;
import au.com.mivonix.adapters.ShowOrderAdapter;
import au.com.mivonix.base.BaseActivity;
import au.com.mivonix.base.BaseFragment;
import au.com.mivonix.base.IntentFactory;
import au.com.mivonix.event.AddFavouriteOrderEvent;
import au.com.mivonix.model.AppOrder;
import au.com.mivonix.module.ForActivity;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

public class ShowOrderFragment extends BaseFragment {

    @Inject
    EventBus mBus;
    @Inject
    ShowOrderAdapter mAdapter;
    @ForActivity
    @Inject
    Context context;
    @Inject
    NoQApp app;
    @Inject
    IntentFactory intentFactory;
    @Inject
    BaseActivity activity;
    AppOrder order;
    TextView orderTotal;
    ListView listView;

    @Inject
    Resources resources;

    /**
     * Returns this as a Fragment, so the call can sit inline where a Fragment is expected.
     */
    public Fragment setOrder(AppOrder order) {
        this.order = order;
        return this;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        // findViews must come first because showLayout sets the adapter on listView.
        findViews();
        showLayout();
    }

    protected void findViews() {
        orderTotal = (TextView) findById(R.id.show_order_total);
        listView = (ListView) findById(R.id.show_order_list);
    }

    protected void showLayout() {
        // Throws if setOrder was never called, since order is null then.
        mAdapter.setItems(order.getItemsList());
        listView.setAdapter(mAdapter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_show_order;
    }

    @Override
    protected CharSequence getActionBarTitle() {
        return resources.getString(R.string.title_order);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_show_order, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Defaults to true, so both handled menu items report the event as consumed; other ids
        // defer to the superclass result.
        boolean returnValue = true;
        switch (item.getItemId()) {
            case R.id.action_favorite:
                addFavoriteOrder();
                break;
            case R.id.action_order_again:
                Toast.makeText(context, "Ordering again", Toast.LENGTH_LONG).show();
                orderAgain();
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
                break;
        }
        return returnValue;
    }

    private void orderAgain() {
        // The order is stored under its store id, and that same id goes in the intent extra for
        // the ordering activity.
        app.saveOrder(order.getStoreId(), order);
        Intent intent = intentFactory.get(activity, IntentFactory.ORDERING_ACTIVITY);
        intent.putExtra("au.com.mivonix.EXTRA_STORE_ID", order.getStoreId());
        startActivity(intent);
        // Finishing the host activity after startActivity removes this screen from the back stack.
        activity.finish();

    }

    private void addFavoriteOrder() {
        // Favouriting is left to whichever subscriber handles AddFavouriteOrderEvent; this
        // fragment only posts the current order.
        mBus.post(new AddFavouriteOrderEvent(order));
    }
}
