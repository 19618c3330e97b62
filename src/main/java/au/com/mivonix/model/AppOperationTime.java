/*
 * Immutable pair of int start and end values, built by Jackson from the nested builder's public
 * fields; AppOpeningDay prints the two values followed by hrs.
 */
package au.com.mivonix.model;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

@JsonDeserialize(builder = AppOperationTime.Builder.class)
public class AppOperationTime {

	private final int Start;
	private final int End;

	public AppOperationTime(Builder builder) {
		this.Start = builder.Start;
		this.End = builder.End;
	}

	public int getStart() {
		return Start;
	}

	public int getEnd() {
		return End;
	}

	@JsonPOJOBuilder
	static class Builder {

		public int Start;
		public int End;

		public AppOperationTime build() {
			return new AppOperationTime(this);
		}
	}

}
