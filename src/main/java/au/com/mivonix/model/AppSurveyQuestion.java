/*
 * A survey question: id, title and answers, read through Lombok getters.
 */
package au.com.mivonix.model;

import lombok.Getter;

@Getter
public class AppSurveyQuestion {
	private int Id;
	private String Title;
	private AppSurveyAnswer[] Answers;
}
