/*
 * Immutable wrapper around one untyped list of coupon results, which Jackson fills through the
 * builder named in the annotation and passes to the constructor.
 */
package au.com.mivonix.model;

import au.com.mivonix.builder.Builders;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

@JsonDeserialize(builder = Builders.AppMatchCouponBuilder.class)
public class AppMatchCoupon {

	private List<Object> MatchCouponsResult; 

	public AppMatchCoupon(Builders.AppMatchCouponBuilder builder) {
		this.MatchCouponsResult = builder.MatchCouponsResult;
	}

	public List<Object> getMatchCouponsResult() {
		return MatchCouponsResult;
	}
}
