/*
 * Shows the user's favourite orders and lets several be deleted at once. getRequestData shows a
 * progress dialog and asks DataManager for the favourites, and the AppOrder array that comes back
 * on the bus fills the adapter. On HONEYCOMB and later it also turns on multi-select. Deleting the
 * checked rows sends one batch request, and the FavouritesRemovedEvent that follows takes those
 * orders out of the adapter. Tapping a row posts its order on the bus, and bus events are received
 * only between onResume and onPause.
 */
package au.com.mivonix.ui.fragment;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import au.com.mivonix.R;
import au.com.mivonix.adapters.FavouriteOrdersAdapter;
import au.com.mivonix.base.BaseListFragment;
import au.com.mivonix.event.ErrorEvent;
import au.com.mivonix.event.FavouritesRemovedEvent;
import au.com.mivonix.model.AppOrder;
import au.com.mivonix.module.ForActivity;
import au.com.mivonix.network.DataManager;
import au.com.mivonix.util.AccountUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

public class FavouritesListFragment extends BaseListFragment {

  @Inject
  FavouriteOrdersAdapter listAdapter;
  @Inject
  Dialog progressDialog;
  @Inject
  EventBus mBus;
  @Inject
  Resources mResources;
  @Inject
  AccountUtil accountUtil;
  @Inject
  DataManager dataManager;
  @ForActivity
  @Inject
  Context context;

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    // The tapped order is posted as an event rather than handled here, so whichever subscriber
    // takes AppOrder decides what happens next.
    AppOrder order = listAdapter.getItem(position);
    mBus.post(order);
  }

  @Override
  protected void getRequestData() {
    progressDialog.show();
    // Takes the email from the stored user but the pin from accountUtil.userPin.
    dataManager.getFavouriteOrders(accountUtil.getUser().getEmail(), accountUtil.userPin);
  }

  /**
   * Subscribes to a bare AppOrder array, so any AppOrder[] posted while this fragment is resumed
   * is shown here.
   */
  public void onEvent(AppOrder[] response) {
    progressDialog.dismiss();
    showList(response);
  }

  private void showList(AppOrder[] response) {
    // The adapter replaces its rows, so a second load shows each favourite once.
    listAdapter.addAll(response);
    setListAdapter(listAdapter);
    // Multi-choice action mode needs API 11, so older devices get the list with no deletion.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      setLongClickOptions(mListView);
    }
  }

  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  private void setLongClickOptions(final ListView listView) {
    listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
    listView.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {
      @Override
      public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
        // With 0 checked the title comes from a resource, 1 gives "1 Item Selected" and 3 gives "3
        // Items Selected".
        if (listView.getCheckedItemCount() == 0) {
          mode.setTitle(R.string.title_check_items);
        } else if (listView.getCheckedItemCount() == 1) {
          mode.setTitle("1 Item Selected");
        } else {
          mode.setTitle(listView.getCheckedItemCount() + " Items Selected");
        }
      }

      @Override
      public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        MenuInflater inflater = mode.getMenuInflater();
        inflater.inflate(R.menu.menu_context_list_item, menu);
        return true;
      }

      @Override
      public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // false: the menu is never changed after creation.
        return false;
      }

      @Override
      public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // Only the delete item is consumed; any other item returns false.
        boolean actionDone = false;
        switch (item.getItemId()) {
          case R.id.menu_delete_item:
            deleteSelectedItems();
            // Finishing the mode clears the checked rows, after deleteSelectedItems has already
            // read them.
            mode.finish();
            actionDone = true;
            break;
          default:
            break;
        }
        return actionDone;
      }

      @Override
      public void onDestroyActionMode(ActionMode mode) {

      }
    });
  }

  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  private void deleteSelectedItems() {
    SparseBooleanArray positions = mListView.getCheckedItemPositions();
    ArrayList<AppOrder> favourites = new ArrayList<>();
        /*Create a batch of orders and pass them to the manager*/
    for (int i = positions.size() - 1; i >= 0; i--) {
      // unchecked rows keep an entry with value false
      if (positions.valueAt(i)) {
        // Walks keys from highest to lowest, so checked rows 1 and 4 give the batch [order at 4,
        // order at 1].
        favourites.add(listAdapter.getItem(positions.keyAt(i)));
      }
    }
    progressDialog.show();
    // The adapter is left alone here; rows disappear only when FavouritesRemovedEvent arrives.
    dataManager.removeFavouritesOrders(favourites);
  }

  public void onEvent(FavouritesRemovedEvent event) {
    progressDialog.dismiss();
    Toast.makeText(context, R.string.msg_favourites_removed, Toast.LENGTH_LONG).show();
    /*Remove each item individually from the list*/
    for (AppOrder favourite : event.favourites) {
      // Only the orders the event lists are removed, and the adapter updates the list for each
      // one.
      listAdapter.remove(favourite);
    }
  }

  @Override
  public void onEvent(ErrorEvent event) {
    progressDialog.dismiss();
    Timber.d(event.error.getMessage());
    Toast.makeText(getActivity(), "Error Occured: " + event.error.getMessage(), Toast.LENGTH_LONG).show();
  }

  @Override
  public void onPause() {
    super.onPause();
    mBus.unregister(this);
    // The dialog is closed on pause, because a response arriving after unregister never reaches
    // the handlers that would dismiss it.
    if (progressDialog.isShowing()) progressDialog.dismiss();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Registers with default priority, so events posted while paused are missed rather than
    // queued.
    mBus.register(this);
  }

  @Override
  public CharSequence getActionBarTitle() {
    return mResources.getString(R.string.title_favorites_list);
  }
}
