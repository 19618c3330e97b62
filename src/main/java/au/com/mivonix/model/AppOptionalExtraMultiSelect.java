/*
 * Specialises an optional extra so its price and size follow the parent product's selected size.
 * It looks up a per-size price and falls back to the inherited base price. parentProduct must be
 * set, by the builder or by setParentProduct, before getPrice, getSizeID or getPriceString is
 * called, since each of them reads the parent's selected size.
 */
package au.com.mivonix.model;

import au.com.mivonix.builder.Builders;
import au.com.mivonix.util.FormatUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

public class AppOptionalExtraMultiSelect extends AppOptionalExtra {

	@JsonIgnore
	private Map<Integer, Float> pricesPerSize = new HashMap<Integer, Float>();

	@JsonIgnore
	private AppProduct parentProduct;

	public AppOptionalExtraMultiSelect(AppOptionalExtra optionalExtra) {
		super(optionalExtra);
	}

	public AppOptionalExtraMultiSelect(Builder builder) {
		super(builder);
		parentProduct = builder.parentProduct;
	}

	@Override
	@JsonProperty("Price")
	public float getPrice() {
		float price = 0;
		// Only units beyond the default are charged. Default 1, quantity 3 and a size price of 1.5
		// give 2 × 1.5 = 3.0; at or below the default the price is 0.
		if (quantity > defaultQuantity) {
			Float p = pricesPerSize.get(parentProduct.getSelectedSize().getId());

			int actualQuantity = quantity - defaultQuantity;

			if (p != null) {
				price = p * actualQuantity;
			} else
				price = Price * actualQuantity;
		}
		return price;
	}

	@Override
	@JsonProperty("SizeID")
	public int getSizeID() {
		return parentProduct.getSelectedSize().getId();
	}

	/**
	 * Shows the unit price for the current size, not the charge for the quantity that getPrice
	 * returns.
	 */
	@Override
	public String getPriceString() {
		String priceString;
		Float p = pricesPerSize.get(parentProduct.getSelectedSize().getId());
		if (p != null)
			priceString = FormatUtils.formatCurrency(p);
		else
			priceString = FormatUtils.formatCurrency(Price);

		return priceString;
	}

	public void addPriceForSize(int sizeId, float sizePrice) {
		pricesPerSize.put(sizeId, sizePrice);
	}

	public AppProduct getParentProduct() {
		return parentProduct;
	}

	public void setParentProduct(AppProduct parentProduct) {
		this.parentProduct = parentProduct;
	}

	static class Builder extends Builders.AppOptionalExtraBuilder {

		public AppProduct parentProduct;

		@Override
		public AppOptionalExtraMultiSelect build() {
			return new AppOptionalExtraMultiSelect(this);
		}
	}
}
