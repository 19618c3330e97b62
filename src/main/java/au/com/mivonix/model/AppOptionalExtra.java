/*
 * Models one optional extra on a product. Catalogue fields arrive from JSON through the builder
 * and stay fixed, while quantity, default quantity and the default-option flag are client-side
 * state hidden from JSON. The selection methods compare quantity with its default: setSelected
 * sets both together, increment and decrement move quantity alone, and isCustomized and isSelected
 * read the difference. The copy constructor copies catalogue fields only, so a copy starts with
 * quantity and default at zero.
 */
package au.com.mivonix.model;

import au.com.mivonix.builder.Builders;
import au.com.mivonix.util.FormatUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

@JsonDeserialize(builder = Builders.AppOptionalExtraBuilder.class)
public class AppOptionalExtra {

	/**
	 * These two values double as quantities: setSelected stores 1 or 0 from them, and isSelected
	 * compares the default against 1.
	 */
	public static final int MULTI_SELECT = 1;
	public static final int SINGLE_SELECT = 0;

	public static final int MAX_MEATS = 2;
	public static final int MAX_SEAFOOD = 6;
	private final int Id;
	private final String Name;

	/**
	 * Package-private so the multi-select subclass can read the base price directly when it has no
	 * price for the current size.
	 */
	final float Price;
	private final int ProductId;
	private final String OptionCode;
	private final int MultiSelect;
	private final String GroupName;
	private final int GroupID;
	private final int GroupOrder;
	private final int SizeID;
	private final String OptionalExtraImage;
	private final int SortOrder;
	@JsonIgnore
	int quantity;
	@JsonIgnore
	int defaultQuantity = 0;
	@JsonIgnore
	boolean isDefaultOption = false;

	public AppOptionalExtra(Builders.AppOptionalExtraBuilder builder) {
		this.Id = builder.Id;
		this.Name = builder.Name;
		this.ProductId = builder.ProductId;
		this.Price = builder.Price;
		this.OptionCode = builder.OptionCode;
		this.MultiSelect = builder.MultiSelect;
		this.GroupName = builder.GroupName;
		this.GroupID = builder.GroupID;
		this.GroupOrder = builder.GroupOrder;
		SizeID = builder.SizeID;
		OptionalExtraImage = builder.OptionalExtraImage;
		SortOrder = builder.SortOrder;
	}

	/**
	 * Wraps an existing extra, for example in a subclass. The ignored fields take their initial
	 * values instead of the source's, so the copy has quantity 0, default 0 and is not a default
	 * option.
	 */
	public AppOptionalExtra(AppOptionalExtra optionalExtra) {
		this.Id = optionalExtra.Id;
		this.Name = optionalExtra.Name;
		this.ProductId = optionalExtra.ProductId;
		this.Price = optionalExtra.Price;
		this.OptionCode = optionalExtra.OptionCode;
		this.MultiSelect = optionalExtra.MultiSelect;
		this.GroupName = optionalExtra.GroupName;
		this.GroupID = optionalExtra.GroupID;
		this.GroupOrder = optionalExtra.GroupOrder;
		SizeID = optionalExtra.SizeID;
		OptionalExtraImage = optionalExtra.OptionalExtraImage;
		SortOrder = optionalExtra.SortOrder;

	}

	public String toString() {
		return " - Id: " + getId() + " - Name: " + getName() + " - GroupName: " + getGroupName();
	}

	/**
	 * @return SizeID
	 */
	public int getSizeID() {
		return this.SizeID;
	}

	public int getQuantity() {
		return quantity;
	}

	public int getDefaultQuantity() {
		return defaultQuantity;
	}

	public void setIsDefaultOption(boolean isDefault) {
		isDefaultOption = isDefault;
	}

	public boolean getIsDefaultOption() {
		return isDefaultOption;
	}

	public void incrementQuantity() {
		quantity++;
	}

	/**
	 * Stops at zero, so repeated decrements never make quantity negative.
	 */
	public void decrementQuantity() {
		if (quantity > 0)
			quantity--;
	}

	/**
	 * @return GroupName
	 */
	public String getGroupName() {
		return this.GroupName;
	}

	/**
	 * @return OptionCode
	 */
	public String getOptionCode() {
		return this.OptionCode;
	}

	/**
	 * @return MultiSelect
	 */
	public int getMultiSelect() {
		return this.MultiSelect;
	}

	/**
	 * @return Id
	 */
	public int getId() {
		return this.Id;
	}

	/**
	 * @return Name
	 */
	public String getName() {
		return this.Name;
	}

	/**
	 * @return Price
	 */
	public float getPrice() {
		return this.Price;
	}

	/**
	 * @return ProductId
	 */
	public int getProductId() {
		return this.ProductId;
	}

	public String getQuantityString() {
		return String.valueOf(quantity);
	}

	public String getPriceString() {
		return FormatUtils.formatCurrency(this.getPrice());
	}

	public int getGroupID() {
		return GroupID;
	}

	public String getOptionalExtraImage() {
		return OptionalExtraImage;
	}

	public int getGroupOrder() {
		return GroupOrder;
	}

	public int getSortOrder() {
		return SortOrder;
	}

	public void setDefaultQuantity(int newDefaultQuantity) {
		this.defaultQuantity = newDefaultQuantity;
	}

	/**
	 * Returns true if this option is ordered: either its quantity differs
	 * from the default, or it is selected by default with a quantity of one.
	 */

	public boolean isSelected() {
		return isCustomized() || (quantity == defaultQuantity && defaultQuantity == MULTI_SELECT);
	}

	/**
	 * Returns true if the quantity differs from the default quantity.
	 */
	public boolean isCustomized() {
		return quantity != defaultQuantity;
	}

	/**
	 * Setting both values keeps quantity equal to default, so isCustomized is false afterwards.
	 * With true, isSelected still holds through the default-of-one clause. A later increment makes
	 * quantity 2 against default 1, which counts as customised.
	 */
	public void setSelected(boolean selected) {
		this.quantity = selected ? MULTI_SELECT : SINGLE_SELECT;
		this.setDefaultQuantity(selected ? MULTI_SELECT : SINGLE_SELECT);

	}
}
