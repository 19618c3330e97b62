/*
 * Holds an FAQ payload: an array of categories plus a type tag and a version string. It exposes
 * them through plain getters and setters that do no validation or copying.
 */
package au.com.mivonix.model;

public class AppFaqStructure {

	private AppFaqCategory[] Categories;

	private String __type;
	private String Version;

	/**
	 * @return Categories
	 */
	public AppFaqCategory[] getCategories() {
		return this.Categories;
	}

	/**
	 * @param Categories
	 *            Categories
	 */
	public void setCategories(AppFaqCategory[] Categories) {
		this.Categories = Categories;
	}

	/**
	 * @return __type
	 */
	public String get__type() {
		return this.__type;
	}

	/**
	 * @param __type
	 *            __type
	 */
	public void set__type(String __type) {
		this.__type = __type;
	}

	/**
	 * @return Version
	 */
	public String getVersion() {
		return Version;
	}

	/**
	 * @param Version
	 *            Version
	 */
	public void setVersion(String Version) {
		this.Version = Version;
	}

	/**
	 * Package-private, so only code in this package can create an instance directly.
	 */
	AppFaqStructure() {
	}
}
