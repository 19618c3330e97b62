/*
 * Holds an order's header data, delivery details, coupons and line items, and turns configured
 * products into line items. addItem converts a product with productToItem, copying its chosen
 * extras and removed ingredients. It then either appends the new line or, for a plain item that
 * matches an existing plain line, raises that line's quantity. getOrderTotal recomputes Amount and
 * GstAmount from the current lines as a side effect, so getAmount and getGstAmount match the lines
 * only after it has run. The review and confirm flags are public, mutable and excluded from JSON.
 */
package au.com.mivonix.model;

import au.com.mivonix.builder.Builders;
import au.com.mivonix.util.FormatUtils;
import au.com.mivonix.util.Mapper;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@JsonDeserialize(builder = Builders.AppOrderBuilder.class)
public class AppOrder {

	@JsonIgnore
	public boolean isOrderReviewed = false;

	@JsonIgnore
	public boolean isOrderConfirmed = false;

	private int Id;

	private int StoreId;

	private String RequestId;

	private String Status;

	private String StatusDescription;

	private String OrderCode;

	private String CustomerName;

	private Calendar DateOrdered;

	private Calendar DateDue;

	private float GstAmount;

	private float Amount;

	private List<AppOrderItem> Items;

	private List<Coupon> Coupons;

	private boolean IsDelivery;

	private String DeliveryAddress;

	private String DeliverySuburb;

	private String DeliveryPostcode;

	private String DeliveryState;

	private float DeliveryCharge;

	private boolean DeliverySaveAddress;

	private boolean IsDeleted;

	private String FavouriteTitle;

	private float RefundedAmount;

	private String SavedAmountString;

	private int Origin;

	private Token Token;

	private String DeviceInfo;

	private String DeviceToken;

	private String DeviceId;

	private float SavedAmount;

	private List<AbstractMap.SimpleEntry<Integer, List<Object>>> AppliedCoupons;

	/**
	 * Starts both lists empty so addItem and the counting methods work at once; this constructor
	 * leaves AppliedCoupons null.
	 */
	public AppOrder() {

		Items = new ArrayList<AppOrderItem>();
		Coupons = new ArrayList<Coupon>();
	}

	/**
	 * Used when Jackson reads an order. The lists are taken by reference from the builder.
	 * Delivery, device, token, origin, refund and SavedAmount fields keep their defaults, as does
	 * AppliedCoupons.
	 */
	public AppOrder(Builders.AppOrderBuilder builder) {

		Id = builder.Id;
		StoreId = builder.StoreId;
		Status = builder.Status;
		OrderCode = builder.OrderCode;
		DateDue = builder.DateDue;
		Items = builder.Items;
		GstAmount = builder.GstAmount;
		Amount = builder.Amount;
		CustomerName = builder.CustomerName;
		DateOrdered = builder.DateOrdered;
		StatusDescription = builder.StatusDescription;
		FavouriteTitle = builder.FavouriteTitle;
		SavedAmountString = builder.SavedAmountString;
		Coupons = builder.Coupons;
	}

	/**
	 * A customised product always gets a line of its own; anything else goes through the merge
	 * check in addDefaultItem.
	 */
	public void addItem(AppProduct product) {

		AppOrderItem newItem = productToItem(product);

		if (newItem.isCustomized())
			addCustomItem(newItem);
		else
			addDefaultItem(newItem);
	}

	/**
	 * Merges into the first line that is not customised and has the same product id, size and
	 * chosen options. Otherwise a new line is added.
	 */
	private void addDefaultItem(AppOrderItem item) {

		AppOrderItem existingItem = getItemById(item);

		if (existingItem == null) {

			Items.add(item);

		} else {

			// Merging only bumps the quantity; the line keeps the price it was given when
			// productToItem created it.
			existingItem.setItemQty(existingItem.getItemQty() + 1);
		}
	}

	/**
	 * Returns the first line that is not customised and has the same product id, size id and
	 * option id list, or null if none matches. Options compare in order and with repeats, so [3,
	 * 5] does not match [5, 3] and [3, 3] does not match [3].
	 */
	private AppOrderItem getItemById(AppOrderItem newItem) {

		for (AppOrderItem item : Items) {

			if (item.getId() == newItem.getId() && !item.isCustomized() && item.getItemSize().getId() == newItem.getItemSize().getId()
					&& optionIds(item).equals(optionIds(newItem))) {
				return item;
			}
		}
		return null;
	}

	/**
	 * Builds the ids in array order with one entry per copy, matching how productToItem repeats an
	 * extra once per unit.
	 */
	private static List<Integer> optionIds(AppOrderItem item) {
		List<Integer> ids = new ArrayList<Integer>();
		for (AppOptionalExtra extra : item.getOptionalExtras()) ids.add(extra.getId());
		return ids;
	}

	/**
	 * @param Coupons
	 *            the Coupons to set
	 */
	public void setCoupons(List<Coupon> Coupons) {
		this.Coupons = Coupons;
	}

	/**
	 * @return the Coupons
	 */
	public List<Coupon> getCoupons() {
		return Coupons;
	}

	/**
	 * @param AppliedCoupons
	 *            the AppliedCoupons to set
	 */
	public void setAppliedCoupons(List<AbstractMap.SimpleEntry<Integer, List<Object>>> AppliedCoupons) {
		this.AppliedCoupons = AppliedCoupons;
	}

	/**
	 * @return the AppliedCoupons
	 */
	public List<AbstractMap.SimpleEntry<Integer, List<Object>>> getAppliedCoupons() {
		return AppliedCoupons;
	}

	/**
	 * @param SavedAmount
	 *            the SavedAmount to set
	 */
	public void setSavedAmount(float SavedAmount) {
		this.SavedAmount = SavedAmount;
	}

	/**
	 * @return the SavedAmount
	 */
	public float getSavedAmount() {
		return SavedAmount;
	}

	/**
	 * @return the SavedAmountString
	 */
	public String getSavedAmountString() {
		return SavedAmountString;
	}

	private void addCustomItem(AppOrderItem item) {

		Items.add(item);
	}

	/**
	 * Builds a fresh line with quantity 1. It copies the product's category, id, customised flag,
	 * notes, name, selected size, total price and prepare time, and filters its extras and
	 * removable ingredients down to the chosen ones.
	 */
	private AppOrderItem productToItem(AppProduct product) {

		AppOrderItem item = new AppOrderItem();

		item.setItemCategory(product.getCategory());
		item.setId(product.getId());
		item.setCustomized(product.isCustomized());

		if (product.getOptionalExtras() != null) {

			List<AppOptionalExtra> extras = new ArrayList<AppOptionalExtra>();

			for (AppOptionalExtra extra : product.getOptionalExtras()) {

				// An extra goes onto the line if it is selected or single-select. It is then added
				// once per unit of quantity, or once when quantity is 0. A selected extra with
				// quantity 3 appears three times; an unselected single-select extra at 0 still
				// appears once.
				if (extra.isSelected()|| extra.getMultiSelect() == AppOptionalExtra.SINGLE_SELECT) {
					
					if (extra.getQuantity() > 0) {

						for (int i = 0; i < extra.getQuantity(); i += 1) {
							
							extras.add(extra);
						}
					} else {

						extras.add(extra);
					}
				}
			}
			item.setOptionalExtras(extras.toArray(new AppOptionalExtra[extras.size()]));
		}

		if (product.getRemovableIngredients() != null) {

			List<AppRemovableIngredient> removables = new ArrayList<AppRemovableIngredient>();

			for (AppRemovableIngredient removable : product.getRemovableIngredients()) {

				// Only ingredients marked removed are recorded, so an empty array means nothing
				// was taken out. The array is set only when the product has a removable list.
				if (removable.isRemoved()) {

					removables.add(removable);
				}
			}

			item.setRemovableIngredients(removables.toArray(new AppRemovableIngredient[removables.size()]));
		}

		item.setOrderNotes(product.getOrderNotes());
		item.setItemName(product.getName());

		AppSize size = product.getSelectedSize();
		// The product's total price becomes the line price; getOrderTotal later sums these line
		// prices.
		float price = product.getTotalPrice();

		item.setItemPrice(price);
		item.setItemSize(size);
		item.setItemQty(1);
		item.setPrepareTime(product.getAveragePrepareTime());

		return item;
	}

	public String getDeliveryAddress() {
		return DeliveryAddress;
	}

	public void setDeliveryAddress(String deliveryAddress) {
		this.DeliveryAddress = deliveryAddress;
	}

	public String getDeliverySuburb() {
		return DeliverySuburb;
	}

	public void setDeliverySuburb(String deliverySuburb) {
		this.DeliverySuburb = deliverySuburb;
	}

	public String getDeliveryPostcode() {
		return DeliveryPostcode;
	}

	public void setDeliveryPostcode(String deliveryPostcode) {
		this.DeliveryPostcode = deliveryPostcode;
	}

	public String getDeliveryState() {
		return DeliveryState;
	}

	public void setDeliveryState(String deliveryState) {
		this.DeliveryState = deliveryState;
	}

	public int getId() {
		return this.Id;
	}

	public void setStoreId(int id) {
		this.StoreId = id;
	}

	public int getStoreId() {
		return this.StoreId;
	}

	public void setRequestId(String requestId) {
		this.RequestId = requestId;
	}

	public String getStatus() {
		return this.Status;
	}

	public String getStatusDescription() {

		return this.StatusDescription;
	}

	public String getCustomerName() {
		return this.CustomerName;
	}

	public void setCustomerName(String customerName) {
		this.CustomerName = customerName;
	}

	public Calendar getDateOrdered() {
		return this.DateOrdered;
	}

	public Calendar getDateDue() {
		return this.DateDue;
	}

	public void setDateDue(Calendar date) {
		this.DateDue = date;
	}

	public float getGstAmount() {
		return this.GstAmount;
	}

	public float getAmount() {
		return this.Amount;
	}

	public boolean isDelivery() {
		return IsDelivery;
	}

	public void setIsDelivery(boolean delivery) {
		this.IsDelivery = delivery;
	}

	public boolean isDeliverySaveAddress() {
		return DeliverySaveAddress;
	}

	public void setDeliverySaveAddress(boolean deliverySaveAddress) {
		this.DeliverySaveAddress = deliverySaveAddress;
	}

	public float getDeliveryCharge() {
		return DeliveryCharge;
	}

	public void setDeliveryCharge(float deliveryCharge) {
		this.DeliveryCharge = deliveryCharge;
	}

	public boolean isIsDeleted() {
		return IsDeleted;
	}

	public void setIsDeleted(boolean isDeleted) {
		this.IsDeleted = isDeleted;
	}

	/**
	 * Returns a new array snapshot, so changes to it don't touch the order, unlike getItemsList,
	 * which hands out the live list.
	 */
	public AppOrderItem[] getItems() {

		AppOrderItem[] items = new AppOrderItem[Items.size()];
		Items.toArray(items);

		return items;
	}

	public List<AppOrderItem> getItemsList() {
		return this.Items;
	}

	public void setItems(List<AppOrderItem> items) {

		this.Items = items;
	}

	/**
	 * Sums line quantities, so a line of 2 and a line of 1 give "3 items". A total of exactly 1
	 * gives "1 item", and 0 also takes the singular form, "0 item".
	 */
	public String getNumberOfItems() {

		int count = 0;

		for (AppOrderItem item : this.Items) {

			count += item.getItemQty();
		}

		return count > 1 ? count + " items" : count + " item";
	}

	/**
	 * Overwrites Amount with the sum of line prices and sets GstAmount to one eleventh of it, the
	 * GST share of a GST-inclusive total: 22.00 gives 2.00 GST. Returns the formatted total.
	 */
	public String getOrderTotal() {

		Amount = 0;
		for (AppOrderItem item : this.Items) {

			Amount += item.getItemPrice();
		}
		GstAmount = Amount / 11;
		return FormatUtils.formatCurrency(Amount);
	}

	public CharSequence getFormattedDateDue() {

		return FormatUtils.formattedDate(this.DateDue);
	}

	public String toJson() {
		return Mapper.string(this);
	}

	public void setDateOrdered(Calendar dateOrdered) {

		this.DateOrdered = dateOrdered;
	}

	public void setOrigin(int origin) {
		this.Origin = origin;
	}

	/**
	 * @return the orderCode
	 */
	public String getOrderCode() {
		return OrderCode;
	}

	public void setToken(Token token) {
		this.Token = token;
	}

	public Token getToken() {
		return this.Token;
	}

	public void setDeviceInfo(String deviceInfo) {
		this.DeviceInfo = deviceInfo;
	}

	public void setDeviceToken(String token) {
		this.DeviceToken = token;
	}

	public void setDeviceId(String deviceId) {
		this.DeviceId = deviceId;
	}

	public String getFavouriteTitle() {
		return FavouriteTitle;
	}

}
