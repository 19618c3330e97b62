package au.com.mivonix.model;

import lombok.Getter;

/**
 * A menu category of a store. OperationTimes, when given, holds one entry per weekday, Sunday
 * first, limiting when the category's products can be ordered.
 */
@Getter
public class AppProductCategory {
	private int Id;
	private int StoreId;
	private String Name;
	private AppOpeningDay[] OperationTimes;

	/**
	 * Returns Name, so list widgets that call toString show the category's name.
	 */
	@Override
	public String toString() {
		return Name;
	}
}
