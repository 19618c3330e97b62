/*
 * Holds an ingredient that can be taken off a product, built from JSON through its builder, plus
 * one mutable flag recording whether it was removed. AppProductMultiSelect's builder matches these
 * against extras by OptionCode and GroupID to mark default extras, and AppProduct.isCustomized
 * reads the flag.
 */
package au.com.mivonix.model;

import au.com.mivonix.builder.Builders;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

@JsonDeserialize(builder = Builders.AppRemovableIngredientBuilder.class)
public class AppRemovableIngredient {

	private final int Id;
	private final String Name;
	private final int ProductId;
	private final int SortOrder;
	private final String GroupName;
	private final int GroupID;
	private final int MultiSelect;
	private final String OptionCode;
	private final String OptionalExtraImage;

	/**
	 * Not part of the JSON; starts false and changes only through setRemoved or either remove
	 * overload.
	 */
	private @JsonIgnore boolean removed;

	public AppRemovableIngredient(Builders.AppRemovableIngredientBuilder builder) {
		this.Id = builder.Id;
		this.Name = builder.Name;
		this.ProductId = builder.ProductId;
		this.SortOrder = builder.SortOrder;
		this.GroupName = builder.GroupName;
		this.GroupID = builder.GroupID;
		this.MultiSelect = builder.MultiSelect;
		this.OptionCode = builder.OptionCode;
		this.OptionalExtraImage = builder.OptionalExtraImage;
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

	/**
	 * 
	 * @return The GroupName
	 */
	public String getGroupName() {
		return GroupName;
	}

	/**
	 * 
	 * @return The GroupID
	 */
	public int getGroupID() {
		return GroupID;
	}

	/**
	 * 
	 * @return The MultiSelect
	 */
	public int getMultiSelect() {
		return MultiSelect;
	}

	/**
	 * 
	 * @return The OptionCode
	 */
	public String getOptionCode() {
		return OptionCode;
	}

	/**
	 * 
	 * @return The OptionalExtraImage
	 */
	public String getOptionalExtraImage() {
		return OptionalExtraImage;
	}

	public boolean isRemoved() {
		return removed;
	}

	public void setRemoved(boolean removed) {
		this.removed = removed;
	}

	/**
	 * Only ever sets the flag to true; remove(boolean) or setRemoved is needed to clear it.
	 */
	public void remove() {
		this.removed = true;
	}

	/**
	 * Same effect as setRemoved.
	 */
	public void remove(boolean removed) {
		this.removed = removed;
	}

}
