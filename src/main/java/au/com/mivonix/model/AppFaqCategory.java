package au.com.mivonix.model;

import lombok.Getter;

/**
 * One category of the FAQ structure.
 */
@Getter
public class AppFaqCategory {
	/**
	 * Lombok generates getters only, so nothing in this class sets these fields.
	 */
	private int Id;
	private String Title;
}
