/*
 * Immutable opening record for one weekday, holding a day index plus open and order time ranges.
 * Jackson builds it through the nested builder's public fields, and toString renders it as a
 * readable line.
 */
package au.com.mivonix.model;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

@JsonDeserialize(builder = AppOpeningDay.Builder.class)
public class AppOpeningDay {

	private final int Day;
	private final AppOperationTime Open;
	private final AppOperationTime Order;

	AppOpeningDay(Builder builder) {
		this.Day = builder.Day;
		this.Open = builder.Open;
		this.Order = builder.Order;
	}

	public int getDay() {
		return Day;
	}

	public AppOperationTime getOpen() {
		return Open;
	}

	public AppOperationTime getOrder() {
		return Order;
	}

	@JsonPOJOBuilder
	static class Builder {

		public int Day;
		public AppOperationTime Open;
		public AppOperationTime Order;

		public AppOpeningDay build() {
			return new AppOpeningDay(this);
		}
	}

	/**
	 * Day must be 0 to 6, with 0 as Sunday, or the array lookup throws, and Open must be set. Day
	 * 2 with open 9 to 17 gives "Tuesday : 9 to 17 hrs".
	 */
	public String toString() {
		String[] daysOfWeek = { "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday" };

		return daysOfWeek[Day] + " : " + getOpen().getStart() + " to " + getOpen().getEnd() + " hrs";
	}
}
