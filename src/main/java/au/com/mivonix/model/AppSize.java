/*
 * Represents one purchasable size of a product, with its price and sort data fixed at build time
 * and a nutrition string filled in later by AppProductMultiSelect's builder from the product's
 * semicolon-separated text. AppProduct uses the selected size's price as the base of its total.
 */
package au.com.mivonix.model;

import au.com.mivonix.builder.Builders;
import au.com.mivonix.util.FormatUtils;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

@JsonDeserialize(builder = Builders.AppSizeBuilder.class)
public class AppSize {

	private final int Id;
	private final String Name;
	private final float Price;
	private final boolean IsDefault;
	private final int ProductId;
	private final int SortOrder;
	private final String sizeCategory;
	/**
	 * The only mutable field; null until setNutritionInfo is called.
	 */
	private String nutritionInfo;

	public AppSize(Builders.AppSizeBuilder builder) {
		this.Id = builder.Id;
		this.Name = builder.Name;
		this.Price = builder.Price;
		this.IsDefault = builder.IsDefault;
		this.ProductId = builder.ProductId;
		this.SortOrder = builder.SortOrder;
		this.sizeCategory = builder.getSizeCategory();
	}

	/**
	 * 
	 * @return The Id
	 */
	public int getId() {
		return Id;
	}

	/**
	 * 
	 * @return The Name
	 */
	public String getName() {
		return Name;
	}

	/**
	 * 
	 * @return The Price
	 */
	public float getPrice() {
		return Price;
	}

	public String getPriceString() {
		return FormatUtils.formatCurrency(getPrice());
	}

	/**
	 * 
	 * @return The IsDefault
	 */
	public boolean isDefault() {
		return IsDefault;
	}

	/**
	 * 
	 * @return The ProductId
	 */
	public int getProductId() {
		return ProductId;
	}

	/**
	 * 
	 * @return The SortOrder
	 */
	public int getSortOrder() {
		return SortOrder;
	}

	public String getSizeCategory() {
		return sizeCategory;
	}

	public String getNutritionInfo() {
		return nutritionInfo;
	}

	public void setNutritionInfo(String info) {
		this.nutritionInfo = info;
	}

	@Override
	public String toString() {
		// Joins the name and the currency-formatted price with " - ".
		return Name.concat(" - ").concat(FormatUtils.formatCurrency(Price));
	}
}
