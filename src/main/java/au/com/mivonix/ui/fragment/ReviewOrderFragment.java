/*
 * Shows an order's lines for review before it is placed, lets the user edit them, and applies a
 * coupon to the total. Dependencies are injected in onActivityCreated, after onCreateView has
 * inflated the views. setOrder must be called before that point, because showLayout reads the
 * order at once. A data-set observer on the adapter ties each line change to a new total and a
 * fresh coupon check. Coupon and upsell requests go through the Volley queue, and their replies
 * arrive as EventBus events to the onEvent methods, which are registered in onResume. Placing the
 * order posts the order itself on the bus.
 */
package au.com.mivonix.ui.fragment;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import au.com.mivonix.R;
import au.com.mivonix.adapters.ReviewOrderAdapter;
import au.com.mivonix.base.BaseActivity;
import au.com.mivonix.event.FragmentDestroyedEvent;
import au.com.mivonix.event.ProductsResponseEvent;
import au.com.mivonix.event.ValidateCouponEvent;
import au.com.mivonix.model.AppOrder;
import au.com.mivonix.model.AppOrderItem;
import au.com.mivonix.model.AppProduct;
import au.com.mivonix.model.MatchCoupon;
import au.com.mivonix.module.ForActivity;
import au.com.mivonix.network.imageloader.NoQImageLoader;
import au.com.mivonix.network.request.GetRecommendedProductsRequest;
import au.com.mivonix.network.request.GetStoreProductsRequest;
import au.com.mivonix.network.request.MatchCouponRequest;
import au.com.mivonix.network.request.ValidateCouponRequest;
import au.com.mivonix.ui.NoQActionBar;
import au.com.mivonix.util.AccountUtil;
import au.com.mivonix.util.FormatUtils;

import com.android.volley.RequestQueue;

import dagger.Lazy;

import de.greenrobot.event.EventBus;
import de.timroes.android.listview.EnhancedListView;

import java.io.IOException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * Acts as click listener for the place-order and coupon buttons, and as dismiss callback for
 * swiped rows.
 */
public class ReviewOrderFragment extends Fragment implements View.OnClickListener, EnhancedListView.OnDismissCallback {
	private static final String TAG = ReviewOrderFragment.class.getSimpleName();

	@Inject
	LayoutInflater mInflater;

	private EnhancedListView listView;

	@Inject
	Lazy<GetStoreProductsRequest> mRequest;
	@Inject
	Lazy<GetRecommendedProductsRequest> mRecommendedProductsRequest;

	@Inject
	Lazy<ValidateCouponRequest> validateCouponRequest;

	@Inject
	Lazy<MatchCouponRequest> matchCouponRequest;

	@Inject
	RequestQueue mRequestQueue;

	@Inject
	Resources mResources;

	@Inject
	NoQActionBar actionBar;

	@Inject
	Dialog mDialog;

	@Inject
	BaseActivity activity;

	@ForActivity
	@Inject
	Context context;

	@Inject
	EventBus mBus;

	@Inject
	NoQImageLoader mImageLoader;

	@Inject
	ReviewOrderAdapter listAdapter;

	@Inject
	AccountUtil accountUtil;

	/**
	 * Set through setOrder. It is read in showLayout, the coupon code and the place-order click
	 * without any null check, so it must be set before the activity is created.
	 */
	private AppOrder order;

	private EditText couponCode;

	/**
	 * Body text of the page fetched in onResume. It selects which upsell request is sent and stays
	 * null until a fetch returns non-empty text.
	 */
	private String mUpsellCategory;

	private TextView orderTotal;

	private TextView savedAmount;
	private View rootView;
	private FrameLayout mUpsellScrollView;

	/**
	 * Returns this so the call can be chained where the fragment is created.
	 */
	public Fragment setOrder(AppOrder order) {
		this.order = order;
		return this;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		rootView = inflater.inflate(R.layout.fragment_review_order, container, false);
		assert rootView != null;
		listView = (EnhancedListView) rootView.findViewById(R.id.enhanced_list_view);
		orderTotal = (TextView) rootView.findViewById(R.id.order_total);
		savedAmount = (TextView) rootView.findViewById(R.id.saved_amount);
		rootView.findViewById(R.id.btn_review_place_order).setOnClickListener(this);
		mUpsellScrollView = (HorizontalScrollView) rootView.findViewById(R.id.hScroll);
		// setHasOptionsMenu(true) makes the fragment receive options-menu callbacks.
		setHasOptionsMenu(true);
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().post(new FragmentDestroyedEvent());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		BaseActivity activity = (BaseActivity) this.getActivity();
		// Injection happens here, not in onCreateView, so the adapter, action bar and other
		// injected fields are null before this line. showLayout must come after it.
		activity.inject(this);
		actionBar.setTitle(getActionBarTitle());

		couponCode = (EditText) rootView.findViewById(R.id.coupon_code_text);
		rootView.findViewById(R.id.button_coupon).setOnClickListener(this);

		showLayout();
	}

	public String getTabTitle() {
		return "N/A";
	}

	private void showLayout() {

		listAdapter.setItems(order.getItemsList());
		listView.setAdapter(listAdapter);
		// Every change of the lines (quantity, swipe, undo, delete, upsell) refreshes the total and
		// the coupon; an emptied order closes the screen.
		listAdapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				orderTotal.setText(order.getOrderTotal());
				reValidateCoupon();
				if (listAdapter.isEmpty()) getActivity().finish();
			}
		});
		// Swiped rows can be undone until the undo bar hides after 2500 ms. Dismissal does not
		// require a touch first.
		listView.setDismissCallback(this);
		listView.enableSwipeToDismiss();
		listView.setUndoHideDelay(2500);
		listView.setRequireTouchBeforeDismiss(false);
		// Sets the first total before any change; reValidateCoupon right after may replace it.
		orderTotal.setText(order.getOrderTotal());
		reValidateCoupon();


		// Multi-choice modal mode and its listener exist only from Honeycomb on, so older devices
		// get no long-press selection.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			setLongClickOptions(listView);
		}

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(couponCode.getWindowToken(), 0);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void setLongClickOptions(final EnhancedListView listView) {

		// A long press starts an action mode in which several rows can be checked.
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
		listView.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {


			public void onItemCheckedStateChanged(ActionMode actionMode, int position, long id, boolean checked) {
				listAdapter.setActivated(position, checked);
				// The title follows the checked count: 0 uses the string resource, 1 gives the
				// singular text, and 3 gives "3 Items Selected".
				if (listView.getCheckedItemCount() == 0) {
					actionMode.setTitle(R.string.title_check_items);
				} else if (listView.getCheckedItemCount() == 1) {
					actionMode.setTitle("1 Item Selected");
				} else {
					actionMode.setTitle(listView.getCheckedItemCount() + " Items Selected");
				}
			}

			public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
				actionMode.getMenuInflater().inflate(R.menu.menu_context_list_item, menu);
				return true;
			}

			public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
				// Returning false tells the system the menu needed no update.
				return false;
			}


			public boolean onActionItemClicked(ActionMode actionMode, MenuItem item) {
				boolean result;
				switch (item.getItemId()) {
					case R.id.menu_delete_item:
						deleteSelectedItems();
						// Ending the action mode calls onDestroyActionMode, which clears the
						// activated row views.
						actionMode.finish();
						result = true;
						break;
					default:
						result = false;
						break;
				}
				return result;
			}

			public void onDestroyActionMode(ActionMode actionMode) {
				listAdapter.deactivateAllViews();
			}
		});

	}

	/**
	 * Clears every line; once the adapter is empty the activity is closed.
	 */
	private void deleteOrder() {
		Toast.makeText(context, R.string.msg_delete_order, Toast.LENGTH_LONG).show();
		listAdapter.removeAll();
		if (listAdapter.isEmpty()) {
			getActivity().finish();
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void deleteSelectedItems() {
		Toast.makeText(context, R.string.msg_delete_item, Toast.LENGTH_LONG).show();
		SparseBooleanArray positions = listView.getCheckedItemPositions();
		// Checked positions are removed from the highest index down, so that taking out one row
		// does not shift the indices of rows still to be removed; unchecked keys stay.
		for (int i = positions.size() - 1; i >= 0; i--) {
			if (positions.valueAt(i)) order.getItemsList().remove(positions.keyAt(i));
		}
		// The list was edited directly, so the adapter is told of the change, which also runs the
		// observer set in showLayout.
		listAdapter.notifyDataSetChanged();

		if (listAdapter.isEmpty()) {
			getActivity().finish();
		}

	}

	/**
	 * Removes the swiped row and returns an Undoable that puts the same item back at the same
	 * position. Once the list is empty it returns null instead, so no undo is offered and the
	 * activity closes.
	 */
	public EnhancedListView.Undoable onDismiss(EnhancedListView enhancedListView, final int position) {

		final AppOrderItem item = (AppOrderItem) listAdapter.getItem(position);
		listAdapter.remove(position);

		if (listAdapter.isEmpty()) {
			// Finish this
			getActivity().finish();

			return null;
		} else {
			return new EnhancedListView.Undoable() {
				@Override
				public void undo() {
					listAdapter.insert(position, item);
				}

			};
		}
	}

	/**
	 * When the category equals the exact marker string, the store's recommended products are
	 * requested; any other value is sent as a category to the store-products request. Tagging with
	 * this lets onDetach cancel either request.
	 */
	private void getUpsellProducts() {
		int storeId = order.getStoreId();
		if (mUpsellCategory.equals("*|FEATURE_ITEMS|*")) {
			GetRecommendedProductsRequest request = mRecommendedProductsRequest.get();
			request.setParameters(storeId);
			request.setTag(this);
			mRequestQueue.add(request);
		} else {
			GetStoreProductsRequest request = mRequest.get();
			request.setParameters(storeId, mUpsellCategory);
			request.setTag(this);
			mRequestQueue.add(request);
		}
	}

	//Network callback
	public void onEvent(ProductsResponseEvent event) {

		// Reply to either upsell request, delivered on the bus after onResume registered this
		// fragment.
		showUpsellProducts(event.products);
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.btn_review_place_order:
			// The flag is set before posting, so whatever receives the order on the bus sees it as
			// reviewed.
			order.isOrderReviewed = true;
			mBus.post(order);
			break;
		case R.id.button_coupon:
			validateCoupon();
			break;
		default:
			break;
		}
	}

	//Re-validate an entered coupon, otherwise reset the total and the saved amount
	private void reValidateCoupon() {
		// matches("") is true only for empty text, so any entry, even spaces, counts as a code.
		if (!couponCode.getText().toString().matches("")) {
			validateCoupon();

		} else {
			// Replaces the text just set from getOrderTotal with the undiscounted amount. It also
			// clears the saved amount and applied coupons, so an emptied code leaves no discount
			// on the order.
			orderTotal.setText(FormatUtils.formatCurrency(order.getAmount()));
			savedAmount.setText("$0.00");
			order.setSavedAmount(0);
			order.setAppliedCoupons(null);
		}
	}

	//Validate the coupon
	private void validateCoupon() {
		//if no entry in coupon code
		if (couponCode.getText().toString().matches("")) {
			Toast.makeText(this.getActivity(), "Please enter a coupon code!",Toast.LENGTH_LONG).show();
		} else {
			//Register for event bus
			if(!mBus.isRegistered(this))
				mBus.register(this);

			//Create the match coupon request
			MatchCouponRequest request = matchCouponRequest.get();

			//Check if coupon matches
			List<Integer> itemIds = new ArrayList<Integer>();
			// Each item id is repeated once per unit, so id 7 with quantity 3 adds [7, 7, 7].
			for (AppOrderItem item : order.getItemsList()) {
				for (int i = 0; i < item.getItemQty(); i++) {
					itemIds.add(item.getId());
				}
			}

			request.setCoupon(new MatchCoupon(couponCode.getText().toString(), itemIds, order.getStoreId()));
			request.setTag(this);
			mRequestQueue.add(request);
			// The dialog stays up until onEvent(ValidateCouponEvent) dismisses it, or until
			// onDetach.
			mDialog.show();

			//Hide the soft keyboard
			InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(couponCode.getWindowToken(), 0);
			getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		}
	}

	/**
	 * Response code 1 means the coupon applies: the saved amount is taken off order.getAmount()
	 * and the coupon id is recorded on the order. Any other code shows the server message, takes
	 * any coupon off the order and leaves the total undiscounted, with saved shown as zero.
	 */
	public void onEvent(ValidateCouponEvent event) {
		mDialog.dismiss();
		List<AbstractMap.SimpleEntry<Integer, List<Object>>> appliedCoupons = new ArrayList<AbstractMap.SimpleEntry<Integer, List<Object>>>();
		float newTotal = order.getAmount();

		String message = event.coupon.getResponseMessage();
		int responseCode = event.coupon.getResponseCode();
		float saved = 0;
        // Valid coupon
		if (responseCode == 1) { 
			newTotal = order.getAmount();
			saved = event.coupon.getSavedAmount();
			savedAmount.setText("-" + FormatUtils.formatCurrency(saved));
			// For example, an amount of 20.0 and a saved amount of 3.5 give a newTotal of 16.5.
			newTotal -= saved;
			// The coupon id is paired with an empty list. This method records at most one coupon,
			// replacing any earlier list.
			appliedCoupons.add(new AbstractMap.SimpleEntry<Integer, List<Object>>(event.coupon.getCouponId(), new ArrayList<Object>()));
		} else {
			// Invalid
						Toast.makeText(this.getActivity(), message, Toast.LENGTH_LONG).show();
		}
		// An invalid coupon also takes an earlier valid one off the order.
		order.setSavedAmount(saved);
		order.setAppliedCoupons(appliedCoupons);
		// For a valid coupon this repeats the text set above. For an invalid one it shows the
		// minus sign with zero.
		savedAmount.setText("-" + FormatUtils.formatCurrency(saved));
		orderTotal.setText(FormatUtils.formatCurrency(newTotal));
	}

	private void showUpsellProducts(final AppProduct[] products) {

		/**
		 * View variable we use while inflating layout
		 */
		LinearLayout allProductsView;
		allProductsView = (LinearLayout) rootView.findViewById(R.id.hScrollLayout);
		// remove Views before adding again
		allProductsView.removeAllViews();
		for (final AppProduct product : products) {

			/**
			 * Temporary linearlayout to add products from the Array and initialize the variables
			 */
			LinearLayout singleProduct;

			/**
			 * Linearlayout to add the single product in the list
			 */
			singleProduct = (LinearLayout) mInflater.inflate(R.layout.list_item_upsell, null);

			// Each product gets its own inflated row, with its name set and its thumbnail loaded
			// into the row's image view.
			assert singleProduct != null;
			TextView name = (TextView) singleProduct.findViewById(R.id.name);
			ImageView image = (ImageView) singleProduct.findViewById(R.id.image);
			name.setText(product.getName());

			allProductsView.addView(singleProduct);
			System.out.println("Added product");
			mImageLoader.loadImage(this.getActivity(), product.getThumbnailUrl(), image);

			singleProduct.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The product is added to the order, and the adapter is then given the order's
					// list again so the new line shows.
					order.addItem(product);
					listAdapter.setItems(order.getItemsList());
				}

			});
		}

		// Hides the strip when there are no products; a later non-empty response shows it again.
		allProductsView.setVisibility(products.length == 0 ? View.GONE : View.VISIBLE);

		mDialog.dismiss();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cancels every queued request tagged with this fragment, both upsell and coupon requests.
		mRequestQueue.cancelAll(this);
		// No reply comes to close the dialog of a cancelled request.
		mDialog.dismiss();


	}
	@Override
	public void onPause() {
		super.onPause();
		// While paused, bus events are not delivered here. validateCoupon can register again if
		// the user asks while paused.
		mBus.unregister(this);
	}

	@Override
	public void onResume() {
		super.onResume();


		// Unregistering first avoids registering twice, which EventBus rejects with an exception.
		mBus.unregister(this);
		mBus.register(this);

		// Fetch the upsell category in the background
		new AsyncTask<String, Void, String>() {

			@Override
			protected String doInBackground(String... urlStr) {
				String htmlCode = "";
				try {
					// Jsoup fetches and parses the page, and its body text becomes the category.
					// On an IOException the empty string is returned instead.
					Document doc = Jsoup.connect(urlStr[0]).get();
					htmlCode = doc.body().text();
				} catch (IOException e) {
					System.out.println("Error: " + e.getMessage());
				}
				return htmlCode;
			}

			@Override
			protected void onPostExecute(String htmlCode) {
				// Empty text, from a failed fetch or an empty page, sends no upsell request and
				// shows no dialog.
				if (!"".equals(htmlCode)) {
					mUpsellCategory = htmlCode;
					System.out.println("mUpsellCategory: " + mUpsellCategory);
					mDialog.show();
					getUpsellProducts();
				}
			}
		}.execute(au.com.mivonix.base.Server.local("https://www.shop.example/Public/app/promotion/origin/102/longtailcategory_android.html"));

	}

	/**
	 * Reads from the injected resources, so it works only after onActivityCreated has injected
	 * them.
	 */
	protected CharSequence getActionBarTitle() {
		return mResources.getString(R.string.title_review_order);
	}
}
