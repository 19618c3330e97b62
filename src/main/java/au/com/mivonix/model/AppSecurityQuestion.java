/*
 * A security question: its id and title, read through Lombok getters.
 */
package au.com.mivonix.model;

import lombok.Getter;

@Getter
public class AppSecurityQuestion {
	private int Id;
	private String Title;
}
