/*
 * Jackson builders that collect JSON fields and turn them into model objects. Each builder's
 * public fields are named exactly like the JSON keys (Id, Name, Sizes and so on), so Jackson fills
 * them directly. Jackson then calls build, which hands the filled builder to the matching model
 * constructor. AppProductBuilder also picks a selected size while building, and AppSizeBuilder
 * splits a coded size name into a category and a display name.
 */
package au.com.mivonix.builder;

import au.com.mivonix.model.AppMatchCoupon;
import au.com.mivonix.model.AppOpeningDay;
import au.com.mivonix.model.AppOptionalExtra;
import au.com.mivonix.model.AppOrder;
import au.com.mivonix.model.AppOrderItem;
import au.com.mivonix.model.AppProduct;
import au.com.mivonix.model.AppRemovableIngredient;
import au.com.mivonix.model.AppSize;
import au.com.mivonix.model.AppStore;
import au.com.mivonix.model.AppValidateCoupon;
import au.com.mivonix.model.Coupon;
import au.com.mivonix.model.ItemInfo;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Builders {
	/**
	 * 
	 * Convenience builder for {@link AppStore}
	 * 
	 */
	@JsonPOJOBuilder
	public static class AppStoreBuilder {

		public int DeliveryTime;
		public boolean HasDelivery;
		public float DeliveryCharge;
		public float MaxDeliveryDistance;
		public float MinDeliveryAmount;
		public int Id;
		public String Name;
		public String Address;
		public String Suburb;
		public String Postcode;
		public String State;
		public float Latitude;
		public float Longitude;
		public String Description;
		public String ContactPhone;
		public String LogoListingUrl;
        public AppOpeningDay[] OperationTimes;
        public int ExtraPrepareTime;
        public int FranchiseId;

		/**
		 * Creates a new {@link AppStore}
		 *
		 * @return	the new app store instance
		 */
		public AppStore build() {
			// Nothing is validated here; any key absent from the JSON leaves its field at the Java
			// default (0, false or null).
			return new AppStore(this);
		}

	}

	/**
	 * 
	 * Convenience builder for {@link AppRemovableIngredient}
	 * 
	 */
	@JsonPOJOBuilder
	public static class AppRemovableIngredientBuilder {

		public int Id;
		public String Name;
		public int SortOrder;
		public int ProductId;
		public String OptionalExtraImage;
        public String OptionCode;
        public String GroupName;
        public int GroupID;
        public int MultiSelect;

		/**
		 * Creates a new {@link AppRemovableIngredient}
		 *
		 * @return	the new app removable ingredient instance
		 */
		public AppRemovableIngredient build() {
			return new AppRemovableIngredient(this);
		}

	}

	/**
	 * 
	 * Convenience builder for {@link AppOptionalExtra}
	 * 
	 */
	@JsonPOJOBuilder
	public static class AppOptionalExtraBuilder {

		public int Id;
		public String Name;
		public int SortOrder;		
		public int ProductId;
        public String OptionalExtraImage;
        public int SizeID;
        public String OptionCode;
        public float Price;
        public String GroupName;
        public int GroupID;
        public int MultiSelect;
        public int GroupOrder;

		/**
		 * Creates a new {@link AppOptionalExtra}
		 *
		 * @return	the new app optional extra instance
		 */
		public AppOptionalExtra build() {
			return new AppOptionalExtra(this);
		}
	}

	/**
	 * 
	 * Convenience builder for {@link ItemInfo}
	 * 
	 */
	@JsonPOJOBuilder
	public static class ItemInfoBuilder {

		public int StoreId;
		public int OrderItemId;

		/**
		 * Creates a new {@link ItemInfo}
		 *
		 * @return	the new item info instance
		 */
		public ItemInfo build() {
			return new ItemInfo(this);
		}

	}

	/**
	 * 
	 * Convenience builder for {@link AppOrder}
	 * 
	 */
	@SuppressWarnings("deprecation")
	@JsonPOJOBuilder
	public static class AppOrderBuilder {

		public int Id;
		public String CustomerName;
		public String OrderCode;
		public int StoreId;
		public Calendar DateOrdered;
		public Calendar DateDue;
		public float Amount;
        public float GstAmount;
		public String Status;
        public String StatusDescription;
		public List<AppOrderItem> Items;
        public List<Coupon> Coupons;
        public String FavouriteTitle;
        public String SavedAmountString;

		/**
		 * Creates a new {@link AppOrder}.
		 */
		public AppOrder build() {

			return new AppOrder(this);
		}

	}

	/**
	 * Convenience builder for {@link AppProduct}.
	 */
	@JsonPOJOBuilder
	public static class AppProductBuilder {
        /**
         * Size handed on to AppProduct; build overwrites it whenever any size is flagged default.
         */
        private AppSize selectedSize;

        public int Id;
        public int CategoryId;
        public int StoreId;
		public String Category;
		public String Name;
        public String UnitPrice;
		public String Description;
		public String MainImageUrl;
		public String ThumbnailUrl;
		public String NutritionInformation;
		public AppSize[] Sizes;
		public AppOpeningDay[] AvailabilityTimes;
        public AppOptionalExtra[] OptionalExtras;
        public AppRemovableIngredient[] RemovableIngredients;
        public int AveragePrepareTime;

        public AppSize getSelectedSize() {
            return selectedSize;
        }

        public void setSelectedSize(AppSize size) {
            selectedSize = size;
        }

		/**
		 * Creates a new app product.
		 * 
		 * @return The new app product.
		 */
		public AppProduct build() {
            // Sizes must be non-null. The first size whose isDefault is true wins, so with Small,
            // Medium (default) and Large (default), Medium is chosen.
            for (AppSize s : Sizes) {
                if (s.isDefault()) {
                    selectedSize = s;
                    break;
                }
            }

            // Fallback when no size is flagged: keep a size set earlier through setSelectedSize,
            // or else use Sizes[0], which needs at least one size.
            if (selectedSize == null) {
                selectedSize = Sizes[0];
            }
			return new AppProduct(this);
		}

	}

	/**
	 * Builder for AppSize; its Name is decoded from a coded form that can carry a size category.
	 */
	@JsonPOJOBuilder
	public static class AppSizeBuilder {

		public int Id;
        public int ProductId;
		public String Name;
		public float Price;
        public int SortOrder;
        public boolean IsDefault;

        @JsonIgnore
        private String nutritionInfo;

        public String getNutritionInfo() {
            return nutritionInfo;
        }

        @JsonIgnore
        private String sizeCategory;

        /**
         * Compiled once and shared. It matches text of the form +|category|+name; the lazy group
         * stops at the first |+, so +|A|+B|+C gives category A and name B|+C.
         */
        @JsonIgnore
        private static final Pattern pattern = Pattern.compile("\\+\\|(.*?)\\|\\+(.*)");

        /**
         * Jackson sends the JSON Name value through this setter, so Name never holds the raw coded
         * text.
         */
        @JsonProperty("Name")
        void setSizeCategory(String value) {

            // value must not be null, since Pattern.matcher throws on null.
            Matcher m = pattern.matcher(value);
            // Example: +|DRINK|+Large gives sizeCategory DRINK and Name Large.
            if (m.matches()) {
                sizeCategory = m.group(1);
                Name = m.group(2);
            } else {
                // Uncoded names such as Regular fall into the default category SIZE and keep their
                // full text.
                sizeCategory = "SIZE";
                Name = value;
            }
        }

        public String getSizeCategory() {
            return sizeCategory;
        }

		/**
		 * Creates a new app size.
		 * 
		 * @return The new app size.
		 */
		public AppSize build() {

			return new AppSize(this);
		}
	}

    /**
     * Builds AppValidateCoupon from the response message, response code, saved amount and coupon
     * id.
     */
    @JsonPOJOBuilder
    public static class AppCouponValidateBuilder {

        public String ResponseMessage;
        public int ResponseCode;
        public float SavedAmount;
        public int CouponId;

        public AppValidateCoupon build() {

            return new AppValidateCoupon(this);
        }
    }

    /**
     * MatchCouponsResult is an untyped list, so Jackson fills it with plain maps, lists, strings,
     * numbers and booleans, as found in the JSON.
     */
    @JsonPOJOBuilder
    public static class AppMatchCouponBuilder {
        public List<Object> MatchCouponsResult;

        public AppMatchCoupon build() {

            return new AppMatchCoupon(this);
        }
    }

}
