package au.com.mivonix.model;

import lombok.Getter;

/**
 * A store's survey: questions, each with the answers to pick from.
 */
@Getter
public class Survey {
	private int Id;
	private String Title;
	/**
	 * One entry per question, and each question carries its own answer array.
	 */
	private AppSurveyQuestion[] Questions;
}
