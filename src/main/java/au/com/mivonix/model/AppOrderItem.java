package au.com.mivonix.model;

import au.com.mivonix.util.FormatUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Order line built from a product selection; price, quantity and extras are what get serialized,
 * while prepare time and the customized flag stay client-side.
 */
public class AppOrderItem {
	private int Id;
	private String ItemName;
	private float ItemPrice;
	/**
	 * Quantity starts at 1 so a new line prices as one unit before any increment.
	 */
	private int ItemQty = 1;
	private int ItemIsDefault;
	private AppSize ItemSize;
	private AppOptionalExtra[] OptionalExtras = new AppOptionalExtra[0];
	private AppRemovableIngredient[] RemovableIngredients;
	private String OrderNotes;
	private AppProductCategory itemCategory;
	private @JsonIgnore int mPrepareTime;
	private @JsonIgnore boolean customized;

	/**
	 * 
	 * @param appProductCategory
	 *            The itemCategory
	 */
	public void setItemCategory(AppProductCategory appProductCategory) {
		this.itemCategory = appProductCategory;
	}

	public AppProductCategory getItemCategory() {
		return itemCategory;
	}

	/**
	 * 
	 * @return
	 *         The Id
	 */
	public int getId() {
		return Id;
	}

	/**
	 * 
	 * @param id
	 *            The Id
	 */
	public void setId(int id) {
		this.Id = id;
	}

	/**
	 * 
	 * @return
	 *         The ItemName
	 */
	public String getItemName() {
		return ItemName;
	}

	/**
	 * 
	 * @param itemName
	 *            The ItemName
	 */
	public void setItemName(String itemName) {
		this.ItemName = itemName;
	}

	/**
	 * 
	 * @return
	 *         The ItemPrice multiplied by the ItemQty
	 */
	public float getItemPrice() {
		// Returns the line total, not the unit price; ItemPrice 4.50 with ItemQty 3 gives 13.50,
		// so callers wanting the unit price must divide.
		return ItemPrice * ItemQty;
	}

	public String getItemPriceFormatted() {
		return FormatUtils.formatCurrency(getItemPrice());
	}

	/**
	 * 
	 * @param itemPrice
	 *            The ItemPrice
	 */
	public void setItemPrice(float itemPrice) {
		this.ItemPrice = itemPrice;
	}

	/**
	 * 
	 * @return
	 *         The ItemQty
	 */
	public int getItemQty() {
		return ItemQty;
	}

	/**
	 * 
	 * @param itemQty
	 *            The ItemQty
	 */
	public void setItemQty(int itemQty) {
		this.ItemQty = itemQty;
	}

	/**
	 * 
	 * @return
	 *         The ItemIsDefault
	 */
	public int getItemIsDefault() {
		return ItemIsDefault;
	}

	/**
	 * 
	 * @param itemIsDefault
	 *            The ItemIsDefault
	 */
	public void setItemIsDefault(int itemIsDefault) {
		this.ItemIsDefault = itemIsDefault;
	}

	/**
	 * 
	 * @return
	 *         The ItemSize
	 */
	public AppSize getItemSize() {
		return ItemSize;
	}

	/**
	 * 
	 * @param itemSize
	 *            The ItemSize
	 */
	public void setItemSize(AppSize itemSize) {
		this.ItemSize = itemSize;
	}

	/**
	 * 
	 * @return
	 *         The OptionalExtras that have a price, or are single select with a quantity
	 */
	@JsonProperty("OptionalExtras")
	public AppOptionalExtra[] getOptionalExtras() {
		List<AppOptionalExtra> allExtras = new ArrayList<AppOptionalExtra>();
		// A line whose product has no extras keeps the empty array it starts with.
		for (AppOptionalExtra extra : OptionalExtras) {
			// Keeps priced extras and chosen single-select options; a free multi-select extra is
			// dropped even with a quantity, for example price 0, multiSelect 1, quantity 2 is left
			// out.
			if (extra.getPrice() > 0 || (extra.getMultiSelect() == AppOptionalExtra.SINGLE_SELECT && extra.getQuantity() > 0)) {
				allExtras.add(extra);
			}
		}
		return allExtras.toArray(new AppOptionalExtra[allExtras.size()]);
	}

	/**
	 * 
	 * @param optionalExtras
	 *            The OptionalExtras
	 */
	public void setOptionalExtras(AppOptionalExtra[] optionalExtras) {
		this.OptionalExtras = optionalExtras;
	}

	/**
	 * 
	 * @return
	 *         The RemovableIngredients
	 */
	public AppRemovableIngredient[] getRemovableIngredients() {
		return RemovableIngredients;
	}

	/**
	 * 
	 * @param removableIngredients
	 *            The RemovableIngredients
	 */
	public void setRemovableIngredients(AppRemovableIngredient[] removableIngredients) {
		this.RemovableIngredients = removableIngredients;
	}

	/**
	 * 
	 * @return
	 *         The OrderNotes
	 */
	public String getOrderNotes() {
		return OrderNotes;
	}

	/**
	 * 
	 * @param orderNotes
	 *            The OrderNotes
	 */
	public void setOrderNotes(String orderNotes) {
		this.OrderNotes = orderNotes;
	}

	public void setPrepareTime(int prepareTime) {
		this.mPrepareTime = prepareTime;
	}

	public int getPrepareTime() {
		return mPrepareTime;
	}

	public boolean isCustomized() {
		return customized;
	}

	public void setCustomized(boolean customized) {
		this.customized = customized;
	}

	/**
	 * Quantity has no bounds here; decrementing can take it to zero or below, and getItemPrice
	 * follows it.
	 */
	public void incrementQuantity() {
		this.ItemQty++;
	}

	public void decrementQuantity() {
		this.ItemQty--;
	}
}
