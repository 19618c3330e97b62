package au.com.mivonix.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import lombok.Getter;
import lombok.Setter;

/**
 * An answer to a survey question; the survey screen marks the chosen ones and keeps the user's
 * comment on them.
 */
public class AppSurveyAnswer {
	private @Getter int Id;
	private @Getter String Title;
	private @Getter @Setter String Comment;

	/**
	 * This is screen state only; JsonIgnore keeps it out of JSON reading and writing.
	 */
	@JsonIgnore
	public boolean selected;
}
