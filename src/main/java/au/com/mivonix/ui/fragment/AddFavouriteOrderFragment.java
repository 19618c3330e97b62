/*
 * Lets the user give a name to an order and save it as a favourite. setOrder must supply the order
 * before the add button is tapped, since onClick reads its id. A tap with a non-empty name shows
 * the progress dialog and asks DataManager to save the favourite. A Boolean result arriving on the
 * bus while the fragment is resumed dismisses the dialog, and success returns home.
 */
package au.com.mivonix.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import au.com.mivonix.R;
import au.com.mivonix.base.BaseActivity;
import au.com.mivonix.base.BaseFragment;
import au.com.mivonix.model.AppOrder;
import au.com.mivonix.module.ForActivity;
import au.com.mivonix.network.DataManager;
import au.com.mivonix.util.AccountUtil;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

/**
 * Fragment to enter a name for a favorite order
 */
public class AddFavouriteOrderFragment extends BaseFragment implements View.OnClickListener {

	@Inject Resources resources;
	@Inject @ForActivity Context context;
	@Inject AccountUtil accountUtil;
	@Inject DataManager dataManager;
	@Inject BaseActivity activity;
	@Inject Dialog progressDialog;
	@Inject EventBus bus;

	private EditText favoriteName;
	private AppOrder order;

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_add_favorite_order;
	}

	@Override
	protected CharSequence getActionBarTitle() {
		return resources.getString(R.string.title_add_favorite);
	}

	public Fragment setOrder(AppOrder order) {
		this.order = order;
		return this;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Looks up the add button and the name field once the activity exists, so favoriteName is
		// set before any click.
		findViews();
	}

	@Override
	public void onClick(View view) {
		// Only an empty string is rejected. A name of only spaces is not empty and is saved.
		if (favoriteName.getText().toString().isEmpty()) {
			Toast.makeText(context, R.string.msg_favorite_name_empty, Toast.LENGTH_LONG).show();
		}
		else {
			progressDialog.show();
			// Uses the logged-in user's email and stored PIN as credentials, together with the
			// order id and the typed name.
			dataManager.saveFavoriteOrder(accountUtil.getUser().getEmail(), accountUtil.userPin, order.getId(), favoriteName.getText().toString());
		}
	}

	private void findViews() {
		findById(R.id.favorite_btn_add).setOnClickListener(this);
		favoriteName = (EditText) findById(R.id.favorite_name);
	}

	/**
	 * Receives any Boolean posted on the bus while the fragment is registered. True shows the
	 * added toast and goes home; false shows the failure toast and stays here.
	 */
	public void onEvent(Boolean success) {
		progressDialog.dismiss();
		if (success) {
			Toast.makeText(context, R.string.msg_favorite_order_added, Toast.LENGTH_LONG).show();
			activity.goHome();
		}
		else {
			Toast.makeText(context, R.string.msg_favorite_order_failed, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		bus.unregister(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registers on resume and unregisters on pause, so a result posted while paused is not
		// delivered to onEvent.
		bus.register(this);
	}
}
