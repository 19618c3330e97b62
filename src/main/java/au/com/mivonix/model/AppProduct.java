/*
 * Models a menu product deserialized through a builder, pairing fixed catalogue data (sizes,
 * optional extras, removable ingredients) with mutable choices: the selected size, category and
 * order notes. Extras are grouped by GroupOrder for display and selection. getTotalPrice prices
 * the selected size plus extras added in the MEAT, SEAFOOD and VEGGIES groups, and each removed
 * default extra offsets one added extra of its group. The original* counters stay zero until their
 * setters run, which the subclass does at construction.
 */
package au.com.mivonix.model;

import au.com.mivonix.builder.Builders;
import au.com.mivonix.util.FormatUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import lombok.Getter;

@JsonDeserialize(builder = Builders.AppProductBuilder.class)
public class AppProduct {
	private AppProductCategory category;
	/**
	 * Left out of JSON; set through setOrderNotes and read through the Lombok-generated getter.
	 */
	@JsonIgnore private @Getter String OrderNotes;

	/**
	 * Counts of default extras per named group; zero until setOriginalMeats, setOriginalSeafoods
	 * or setOriginalVegges runs, which AppProductMultiSelect does in its constructor.
	 */
	private int originalMeats;
	private int originalSeafoods;
	private int originalVegges;

	private final int Id;
	private final int StoreId;
	private final String Name;
	private final String Description;
	private final String MainImageUrl;
	private final String ThumbnailUrl;
	private final int AveragePrepareTime;
	private final AppSize[] Sizes;
	private final AppOptionalExtra[] OptionalExtras;
	private final AppRemovableIngredient[] RemovableIngredients;
	private final String NutritionInformation;
	private final String UnitPrice;
	/**
	 * Starts as the builder's selected size and is replaced by setSelectedSize(int); getTotalPrice
	 * reads its price, so it must be non-null before pricing.
	 */
	private @Getter @JsonIgnore AppSize selectedSize;

	/**
	 * Assigns the builder's arrays by reference, so the sizes and extras here are the same objects
	 * the builder holds.
	 */
	public AppProduct(Builders.AppProductBuilder builder) {
		this.Id = builder.Id;
		this.StoreId = builder.StoreId;
		this.Name = builder.Name;
		this.Description = builder.Description;
		this.MainImageUrl = builder.MainImageUrl;
		this.ThumbnailUrl = builder.ThumbnailUrl;
		this.AveragePrepareTime = builder.AveragePrepareTime;
		this.Sizes = builder.Sizes;
		this.OptionalExtras = builder.OptionalExtras;
		this.RemovableIngredients = builder.RemovableIngredients;
		this.NutritionInformation = builder.NutritionInformation;
		this.UnitPrice = builder.UnitPrice;
		this.selectedSize = builder.getSelectedSize();
	}

	/**
	 * 
	 * @param appProductCategory
	 *            The ItemCategory
	 */
	public void setCategory(AppProductCategory appProductCategory) {
		this.category = appProductCategory;
	}

	public AppProductCategory getCategory() {
		return category;
	}

	public Map<String, List<AppOptionalExtra>> getSingleSelectGroups() {
		return getProductGroupsOfType(AppOptionalExtra.SINGLE_SELECT);
	}

	/**
	 * Keeps only extras whose MultiSelect equals the argument and returns them keyed by group
	 * name, in ascending GroupOrder.
	 */
	private Map<String, List<AppOptionalExtra>> getProductGroupsOfType(int multiSelect) {
		//group optional extras together using GroupOrder as key
		Map<Integer, List<AppOptionalExtra>> groups = new TreeMap<>();
		for (AppOptionalExtra extra : getOptionalExtras()) {
			if (extra.getMultiSelect() == multiSelect) {
				// The first extra with a new GroupOrder creates its list; later extras with that
				// order append to it.
				if (groups.get(extra.getGroupOrder()) == null) {
					List<AppOptionalExtra> optionalExtras = new ArrayList<>();
					groups.put(extra.getGroupOrder(), optionalExtras);
				}
				groups.get(extra.getGroupOrder()).add(extra);
			}
		}
		//use group name to store the extras
		LinkedHashMap<String, List<AppOptionalExtra>> sortedGroups = new LinkedHashMap<>();
		for (Map.Entry<Integer, List<AppOptionalExtra>> entry : groups.entrySet()) {
			// Each group takes the name of its first extra; if two GroupOrders share a name, the
			// later list replaces the earlier one but keeps the earlier position in the
			// LinkedHashMap.
			sortedGroups.put(entry.getValue().get(0).getGroupName(), entry.getValue());
		}
		// Writes the group count to standard output on every call.
		System.out.println("Sorted group size: " + sortedGroups.size());
		return sortedGroups;
	}

	/**
	 * Counts default extras in the MEAT group; every extra needs a non-null group name, since
	 * equals is called on it.
	 */
	public void setOriginalMeats() {

		int meats = 0;
		for (AppOptionalExtra extra : getOptionalExtras()) {
			if (extra.getGroupName().equals("MEAT")) {
				if (extra.getIsDefaultOption()) {
					++meats;
				}
			}
		}
		this.originalMeats = meats;
	}

	/**
	 * Same count as setOriginalMeats, for the SEAFOOD group.
	 */
	public void setOriginalSeafoods() {
		int seafoods = 0;
		for (AppOptionalExtra extra : getOptionalExtras()) {
			if (extra.getGroupName().equals("SEAFOOD")) {
				if (extra.getIsDefaultOption()) {
					++seafoods;
				}
			}
		}
		this.originalSeafoods = seafoods;
	}

	/**
	 * Same count as setOriginalMeats, for the VEGGIES group.
	 */
	public void setOriginalVegges() {
		int vegges = 0;
		for (AppOptionalExtra extra : getOptionalExtras()) {
			if (extra.getGroupName().equals("VEGGIES")) {
				if (extra.getIsDefaultOption()) {
					++vegges;
				}
			}
		}
		this.originalVegges = vegges;
	}

	public int getOriginalMeats() {
		return this.originalMeats;
	}

	public int getOriginalSeafoods() {
		return this.originalSeafoods;
	}

	public int getOriginalVegges() {
		return this.originalVegges;
	}

	/**
	 * position indexes Sizes directly; a value outside 0 to Sizes.length - 1 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public AppSize setSelectedSize(int position) {
		this.selectedSize = Sizes[position];
		return selectedSize;
	}

	public String getTotalPriceString() {
		return FormatUtils.formatCurrency(getTotalPrice());
	}

	/**
	 * Extras outside the MEAT, SEAFOOD and VEGGIES groups add nothing to this total.
	 */
	public float getTotalPrice() {
		//get selected size and price
		double totalPrice = getSelectedSize().getPrice();
		//counters for removed default extras of every group
		int removedMeats = 0;
		int removedSeafoods = 0;
		int removedVegges = 0;
		//group names
		String meat = "MEAT";
		String seafood = "SEAFOOD";
		String veggies = "VEGGIES";

		AppOptionalExtra[] allExtras = getOptionalExtras();

		ArrayList<AppOptionalExtra> addedMeatsArray = new ArrayList<>();
		ArrayList<AppOptionalExtra> addedSeafoodsArray = new ArrayList<>();
		ArrayList<AppOptionalExtra> addedVeggiesArray = new ArrayList<>();

		for (AppOptionalExtra extra : allExtras) {
			// An extra counts as added once per unit beyond its default: a non-default extra at
			// quantity 2 adds two entries, a default one at quantity 3 adds two, and a default at
			// quantity 1 adds none.
			if ((extra.getQuantity() > 0 && !extra.getIsDefaultOption()) || (extra.getQuantity() > 1 && extra.getIsDefaultOption())) {
				for (int i = 0; i < extra.getQuantity() - (extra.getIsDefaultOption() ? 1 : 0); i++) {
					//add all the quantities of every groups to seperate ArrayLists
					if (extra.getGroupName().equals(meat)) {
						addedMeatsArray.add(extra);
					} else if (extra.getGroupName().equals(seafood)) {
						addedSeafoodsArray.add(extra);
					} else if (extra.getGroupName().equals(veggies)) {
						addedVeggiesArray.add(extra);
					}
				}
			}
			// A default extra brought down to quantity zero counts as one removal in its group.
			if (extra.getQuantity() == 0 && extra.getIsDefaultOption()) {
				if (extra.getGroupName().equals(meat)) {
					removedMeats++;
				} else if (extra.getGroupName().equals(seafood)) {
					removedSeafoods++;
				} else if (extra.getGroupName().equals(veggies)) {
					removedVegges++;
				}
			}
		}
		/**
		 * Figure out which ones to remove and which ones not to if customer remove meats and add them back again
		 */
		if (addedMeatsArray.size() > removedMeats) {
			// Sorting by price, highest first, and then starting at index removedMeats lets each
			// removal cancel the dearest added extra; e.g. one meat removed and two added at 3.00
			// and 2.00 charges only 2.00. When removals equal or exceed additions nothing is
			// charged.
			Collections.sort(addedMeatsArray, new Comparator<AppOptionalExtra>() {
				@Override
				public int compare(AppOptionalExtra oe1, AppOptionalExtra oe2) {
					// Prices are read back from the formatted string, in the currency format
					// that getPriceString writes.
					double price1 = FormatUtils.parseCurrency(oe1.getPriceString());
					double price2 = FormatUtils.parseCurrency(oe2.getPriceString());
					return Double.compare(price2, price1);
				}
			});
			for (int i = removedMeats; i < addedMeatsArray.size(); i++) {
				double price = FormatUtils.parseCurrency(addedMeatsArray.get(i).getPriceString());
				totalPrice += price;
			}
		}

		// Same descending sort and removal offset as for meats.
		if (addedSeafoodsArray.size() > removedSeafoods) {
			Collections.sort(addedSeafoodsArray, new Comparator<AppOptionalExtra>() {
				@Override
				public int compare(AppOptionalExtra oe1, AppOptionalExtra oe2) {
					double price1 = FormatUtils.parseCurrency(oe1.getPriceString());
					double price2 = FormatUtils.parseCurrency(oe2.getPriceString());
					return Double.compare(price2, price1);
				}
			});
			for (int i = removedSeafoods; i < addedSeafoodsArray.size(); i++) {
				double price = FormatUtils.parseCurrency(addedSeafoodsArray.get(i).getPriceString());
				totalPrice += price;
			}
		}

		// Same descending sort and removal offset as for meats.
		if (addedVeggiesArray.size() > removedVegges) {
			Collections.sort(addedVeggiesArray, new Comparator<AppOptionalExtra>() {
				@Override
				public int compare(AppOptionalExtra oe1, AppOptionalExtra oe2) {
					double price1 = FormatUtils.parseCurrency(oe1.getPriceString());
					double price2 = FormatUtils.parseCurrency(oe2.getPriceString());
					return Double.compare(price2, price1);
				}
			});
			for (int i = removedVegges; i < addedVeggiesArray.size(); i++) {
				double price = FormatUtils.parseCurrency(addedVeggiesArray.get(i).getPriceString());
				totalPrice += price;
			}
		}

		// Rounds to two decimals through text; with US symbols and without grouping separators the
		// text parses as a float whatever the device's locale (1.000,00 or 1,000.00 would not).
		DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
		df.setMaximumFractionDigits(2);
		df.setMinimumFractionDigits(2);
		df.setGroupingUsed(false);
		String formattedValue = df.format(totalPrice);
		Double.parseDouble(formattedValue);
		// Returns the two-decimal text as a float, e.g. a sum of 7.5 gives "7.50" and then 7.5.
		return Float.parseFloat(formattedValue);
	}

	/**
	 * Returns extras whose selected flag is set, in array order; the subclass overrides this with
	 * a group-ordered version that also checks quantity.
	 */
	public List<AppOptionalExtra> getSelectedExtras() {
		List<AppOptionalExtra> selectedExtras = new ArrayList<>();
		for (AppOptionalExtra extra : getOptionalExtras()) {
			if (extra.isSelected()) {
				selectedExtras.add(extra);
			}
		}
		return selectedExtras;
	}

	public int getId() {
		return Id;
	}

	public int getStoreId() {
		return StoreId;
	}

	public String getName() {
		return Name;
	}

	public String getDescription() {
		return Description;
	}

	public String getMainImageUrl() {
		return MainImageUrl;
	}

	public String getThumbnailUrl() {
		return ThumbnailUrl;
	}

	public int getAveragePrepareTime() {
		return AveragePrepareTime;
	}

	public AppSize[] getSizes() {
		return Sizes;
	}

	public AppOptionalExtra[] getOptionalExtras() {
		return OptionalExtras;
	}

	public AppRemovableIngredient[] getRemovableIngredients() {
		return RemovableIngredients;
	}

	public String getNutritionInformation() {
		return NutritionInformation;
	}

	public void setOrderNotes(String orderNotes) {
		this.OrderNotes = orderNotes;
	}

	public String getUnitPrice() {
		return UnitPrice;
	}

	/**
	 * True as soon as any extra is selected or any removable ingredient is marked removed;
	 * quantities are not read here.
	 */
	public boolean isCustomized() {
		for (AppOptionalExtra extra : getOptionalExtras()) {
			if (extra.isSelected()) {
				return true;
			}
		}
		for (AppRemovableIngredient removable : getRemovableIngredients()) {
			if (removable.isRemoved()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Same grouping as getSingleSelectGroups, for multi-select extras.
	 */
	public Map<String, List<AppOptionalExtra>> getMultiSelectGroups() {
		return getProductGroupsOfType(AppOptionalExtra.MULTI_SELECT);
	}

	/**
	 * Clears the current selected single select extra of a group and selects the one at the given position
	 *
	 * @param groupname name of the group
	 * @param i         the position of the selected item of the group
	 */
	public void setSelectedSingleSelectExtra(String groupname, int i) {
		//clear all extras in that group
		for (AppOptionalExtra extra : this.getSingleSelectGroups().get(groupname)) {
			// The grouped lists hold the product's own extra objects, so these flag changes
			// persist even though each getSingleSelectGroups call builds a new map; groupname must
			// be one of its keys and i must be within that group's list.
			extra.setSelected(false);
		}
		//select the extra at the given position
		this.getSingleSelectGroups().get(groupname).get(i).setSelected(true);
	}

}
