/*
 * Holds one store's listing, delivery and location details, built by Jackson through
 * Builders.AppStoreBuilder, whose fields the constructor copies one by one. Opening days sit in an
 * array that getOperatingTimesForDay searches by weekday. getStoreWorkingTimes turns one day's
 * ordering hours into formatted time slots. All fields are final, but the array's contents can
 * still change.
 */
package au.com.mivonix.model;

import au.com.mivonix.builder.Builders;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@JsonDeserialize(builder = Builders.AppStoreBuilder.class)
public class AppStore {
	private final int Id;
	private final String Name;
	private final int FranchiseId;
	private final String LogoListingUrl;
	private final int ExtraPrepareTime;
	private final boolean HasDelivery;
	private final int DeliveryTime;
	private final float MaxDeliveryDistance;
	private final float MinDeliveryAmount;
	private final float DeliveryCharge;
	private final String Address;
	private final String Suburb;
	private final String Postcode;
	private final String State;
	private final String ContactPhone;
	private final float Latitude;
	private final float Longitude;
	private final String Description;
	/**
	 * Holds the builder's own array reference, and getOperationTimes hands out that same array, so
	 * every caller shares one copy.
	 */
	private final AppOpeningDay[] OperationTimes;
	
	public AppStore(Builders.AppStoreBuilder builder) {
		this.Id = builder.Id;
		this.Name = builder.Name;
		this.FranchiseId = builder.FranchiseId;
		this.LogoListingUrl = builder.LogoListingUrl;
		this.ExtraPrepareTime = builder.ExtraPrepareTime;
		this.HasDelivery = builder.HasDelivery;
		this.DeliveryTime = builder.DeliveryTime;
		this.MaxDeliveryDistance = builder.MaxDeliveryDistance;
		this.MinDeliveryAmount = builder.MinDeliveryAmount;
		this.DeliveryCharge = builder.DeliveryCharge;
		this.Address = builder.Address;
		this.Suburb = builder.Suburb;
		this.Postcode = builder.Postcode;
		this.State = builder.State;
		this.ContactPhone = builder.ContactPhone;
		this.Latitude = builder.Latitude;
		this.Longitude = builder.Longitude;
		this.Description = builder.Description;
		this.OperationTimes = builder.OperationTimes;
	}
	
	@Override
	public String toString() {
		// Falls back to a fixed message when Name is null, so an empty placeholder store prints as
		// "No results found".
		return Name != null ? Name + " - " + Postcode : "No results found";
	}
	
	public AppOpeningDay getOperatingTimesForDay(Calendar day) {
		final AppOpeningDay[] operatingTimes = getOperationTimes();

		// Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). Subtracting 1 gives 0 to 6,
		// the numbering compared with getDay(), so Sunday matches 0 and Saturday matches 6.
		final int selectedDay = day.get(Calendar.DAY_OF_WEEK) - 1;

		// No operation times, or none for that day, gives null.
		if (operatingTimes == null) return null;
		// The first entry whose day matches is returned, so a later duplicate for the same day is
		// never reached.
		for(AppOpeningDay operatingDay : operatingTimes) {
			if(operatingDay.getDay() == selectedDay)
				return operatingDay;
		}
		
		return null;
	}
	
	/**
	 * Lists the ordering slots from the later of opening time and recTime up to closing time, one
	 * slot every roundingMinutes. roundingMinutes must be positive: zero divides by zero below.
	 */
	private String[] getStoreWorkingTimes(AppOpeningDay openingTime, Calendar recTime, int roundingMinutes) {
		final AppOperationTime orderingHours = openingTime.getOrder();
		
		Calendar startTime = Calendar.getInstance();
		// Ordering hours are whole numbers in HHMM form: a start of 1130 gives hour 11 and minute
		// 30.
		startTime.set(Calendar.HOUR_OF_DAY, orderingHours.getStart() / 100);
		startTime.set(Calendar.MINUTE, orderingHours.getStart() % 100);
		startTime.set(Calendar.SECOND, 0);
		// Moves the start onto recTime's day of the year, so the comparison below is between times
		// on the same day.
		startTime.set(Calendar.DAY_OF_YEAR, recTime.get(Calendar.DAY_OF_YEAR));
		
		// If the store is already open at recTime, slots begin from recTime instead of the opening
		// time.
		if(startTime.before(recTime)) {
			startTime = (Calendar)recTime.clone();
		}

		// Rounds the start up to the next multiple of roundingMinutes: at 11:07 with 15, the
		// remainder is 7, so 8 minutes are added, giving 11:15.
		final int rounding = startTime.get(Calendar.MINUTE) % roundingMinutes;
		if(rounding != 0) {
			startTime.add(Calendar.MINUTE, roundingMinutes - rounding);
		}

		Calendar endTime = Calendar.getInstance();
		endTime.set(Calendar.HOUR_OF_DAY, orderingHours.getEnd() / 100);
		endTime.set(Calendar.MINUTE, orderingHours.getEnd() % 100);
		endTime.set(Calendar.SECOND, 0);
		endTime.set(Calendar.DAY_OF_YEAR, recTime.get(Calendar.DAY_OF_YEAR));

		// A closing time earlier than the opening time is taken as past midnight, e.g. 2200 to 0200
		// ends at 02:00 the next day.
		if(orderingHours.getEnd() < orderingHours.getStart()) {
			endTime.add(Calendar.DAY_OF_YEAR, 1);
		}

		final List<String> times = new ArrayList<>();
		final SimpleDateFormat dateFormatter = new SimpleDateFormat(" h:mm a");
		// The end is exclusive: from 11:15 to 12:00 in steps of 15 this yields " 11:15 AM", "
		// 11:30 AM" and " 11:45 AM". The pattern's leading space is part of each entry, and the
		// AM/PM text follows the default locale.
		while(startTime.before(endTime)) {
			times.add(dateFormatter.format(startTime.getTime()));
			startTime.add(Calendar.MINUTE, roundingMinutes);
		}

		return times.toArray(new String[0]);
	}
	
	public int getId() {
		return Id;
	}
	public String getName() {
		return Name;
	}
	public int getFranchiseId() {
		return FranchiseId;
	}
	public String getLogoListingUrl() {
		return LogoListingUrl;
	}
	public int getExtraPrepareTime() {
		return ExtraPrepareTime;
	}
	public boolean isHasDelivery() {
		return HasDelivery;
	}
	public int getDeliveryTime() {
		return DeliveryTime;
	}
	public float getMaxDeliveryDistance() {
		return MaxDeliveryDistance;
	}
	public float getMinDeliveryAmount() {
		return MinDeliveryAmount;
	}
	public float getDeliveryCharge() {
		return DeliveryCharge;
	}
	public String getAddress() {
		return Address;
	}
	public String getSuburb() {
		return Suburb;
	}
	public String getPostcode() {
		return Postcode;
	}
	public String getState() {
		return State;
	}
	public String getContactPhone() {
		return ContactPhone;
	}
	public float getLatitude() {
		return Latitude;
	}
	public float getLongitude() {
		return Longitude;
	}
	public String getDescription() {
		return Description;
	}
	public AppOpeningDay[] getOperationTimes() {
		return OperationTimes;
	}
}
