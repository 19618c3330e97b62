/*
 * Specialises AppProduct for products whose extras are priced per size. The JSON builder merges
 * rows with the same extra Id into one AppOptionalExtraMultiSelect, marks those matching a
 * removable ingredient as defaults, and links each merged extra back to the built product. The
 * constructor then records the original default counts per group. Selection, customisation and the
 * price string are read from the merged extras and their groups.
 */
package au.com.mivonix.model;

import au.com.mivonix.builder.Builders;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Class specifically for AppProducts that have Multi Select Extras. This class
 * would replace the extras array with the new extras with multi size pricing
 *
 */
@JsonDeserialize(builder = AppProductMultiSelect.Builder.class)
public class AppProductMultiSelect extends AppProduct {

	/**
	 * Hides the parent's field; the overridden getOptionalExtras returns this array, so inherited
	 * grouping, counting and pricing work on the merged extras.
	 */
	private final AppOptionalExtraMultiSelect[] OptionalExtras;

	public AppProductMultiSelect(Builder builder) {
		super(builder);
		OptionalExtras = builder.OptionalExtras;
		// Runs after OptionalExtras is assigned, because the counters read it through the
		// overridden getOptionalExtras.
		super.setOriginalMeats();
		super.setOriginalSeafoods();
		super.setOriginalVegges();
	}

	@Override
	public List<AppOptionalExtra> getSelectedExtras() {
		List<AppOptionalExtra> selectedExtras = new ArrayList<AppOptionalExtra>();

		// add selected extras with a quantity to selected extras
		//for multiselect
		Collection<List<AppOptionalExtra>> multiSelectExtras = this.getMultiSelectGroups().values();
		for (List<AppOptionalExtra> value : multiSelectExtras) {
			for (AppOptionalExtra extra : value) {
				if (extra.isSelected() && extra.getQuantity() > 0) {
					selectedExtras.add(extra);
				}
			}
		}
		//for singleselect
		Collection<List<AppOptionalExtra>> singleSelectExtras = this.getSingleSelectGroups().values();
		for (List<AppOptionalExtra> value : singleSelectExtras) {
			for (AppOptionalExtra extra : value) {
				if (extra.isSelected() && extra.getQuantity() > 0) {
					selectedExtras.add(extra);
				}
			}
		}

		return selectedExtras;
	}

	@Override
	public String getTotalPriceString() {
		// Returns plain float text, e.g. 12.5 gives "12.5", not the currency format the parent
		// uses.
		return String.valueOf(getTotalPrice());
	}

	@Override
	public AppOptionalExtraMultiSelect[] getOptionalExtras() {
		return OptionalExtras;
	}

	@Override
	public boolean isCustomized() {
		for (AppOptionalExtraMultiSelect extra : getOptionalExtras()) {
			if (extra.isCustomized()) {
				return true;
			}
		}
		return false;
	}

	@JsonPOJOBuilder
	static class Builder extends Builders.AppProductBuilder {

		private AppOptionalExtraMultiSelect[] OptionalExtras = new AppOptionalExtraMultiSelect[0];

		@JsonProperty("OptionalExtras")
		public void setOptionalExtras(AppOptionalExtra[] optionalExtras) {
			// merge extras with the same id, collecting their price per size
			List<AppOptionalExtraMultiSelect> newExtras = new ArrayList<>();
			for (AppOptionalExtra extra : optionalExtras) {
				boolean found = false;
				for (AppOptionalExtraMultiSelect newExtra : newExtras) {
					if (newExtra.getId() == extra.getId()) {
						found = true;
						newExtra.addPriceForSize(extra.getSizeID(), extra.getPrice());
					}
				}
				if (!found) {
					AppOptionalExtraMultiSelect ne = new AppOptionalExtraMultiSelect(extra);
					ne.addPriceForSize(extra.getSizeID(), extra.getPrice());
					newExtras.add(ne);
				}
			}
			this.OptionalExtras = newExtras.toArray(new AppOptionalExtraMultiSelect[newExtras.size()]);
			// Removables listed before the extras are marked now.
			if (RemovableIngredients != null) setRemovables(RemovableIngredients);
		}

		@JsonProperty("RemovableIngredients")
		public void setRemovables(AppRemovableIngredient[] removables) {
			//mark the extras that have removables as default and add one to their quantity
			for (AppRemovableIngredient removable : removables) {
				for (AppOptionalExtraMultiSelect extra : OptionalExtras) {
					if (removable.getOptionCode().equals(extra.getOptionCode()) && extra.getGroupID() == removable.getGroupID()) {
						extra.setDefaultQuantity(1);
						extra.setIsDefaultOption(true);
						extra.incrementQuantity();
					}
				}
			}
			this.RemovableIngredients = removables;
		}

		@Override
		public AppProductMultiSelect build() {
			super.build();
			setNutritionInformation();
			AppProductMultiSelect product = new AppProductMultiSelect(this);
			//set parent for AppOptionalMultiSelects
			for (AppOptionalExtraMultiSelect extra : product.getOptionalExtras()) {
				extra.setParentProduct(product);
			}
			return product;
		}

		/**
		 * Splits NutritionInformation on semicolons and gives each part to the first size whose
		 * name it contains, with that name removed and the rest trimmed; e.g. "Large 2100kJ" sets
		 * "2100kJ" on the size named Large. Parts that match no size are dropped.
		 */
		private void setNutritionInformation() {
			//initialize nutrition information
			if (NutritionInformation != null && NutritionInformation.length() != 0) {
				for (String info : NutritionInformation.split(";")) {
					for (AppSize size : Sizes) {
						if (info.contains(size.getName())) {
							String kjValue = info.replace(size.getName(), "").trim();
							size.setNutritionInfo(kjValue);
							break;
						}
					}
				}
			}
		}
	}
}
