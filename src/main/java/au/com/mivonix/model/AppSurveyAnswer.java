package au.com.mivonix.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import lombok.Getter;
import lombok.Setter;

/**
 * An answer to a survey question; the survey screen marks the chosen ones and keeps the user's
 * comment on them.
 */
@Getter
public class AppSurveyAnswer {
	private int Id;
	private String Title;
	private @Setter String Comment;

	@JsonIgnore
	public boolean selected;
}
