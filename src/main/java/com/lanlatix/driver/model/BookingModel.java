/*
 * Holds one booking from the API and answers the app's questions about it. Status and time-type
 * checks compare against fixed string lists. The LTL and smart-booking kind comes from the id and
 * variety lists, and the current stop from the locations' signature flags. It also rounds the net
 * earning to the country's currency, picks and orders the service icons, and matches watch sets
 * against the driver's groups. Most answers read only fields: getListIconsFilterForBookingCard
 * also reads stored settings through Hawk, and getRecipientContacts delegates to ShipmentHelper.
 * The three watch-set methods share matchWatchSet and differ in their comparator and in whether
 * assign bookings are excluded.
 */
package com.lanlatix.driver.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lanlatix.driver.R;
import com.lanlatix.driver.data.booking.model.shopping.api.Order;
import com.lanlatix.driver.data.driver.model.DriverModel;
import com.lanlatix.driver.data.setting.model.SettingsModel;
import com.lanlatix.driver.enums.PODVerificationStatus;
import com.lanlatix.driver.model.apiresult.BookingExtraRequirement;
import com.lanlatix.driver.model.apiresult.ReimbursementFreeValueResponseModel;
import com.lanlatix.driver.model.apiresult.ReimbursementModel;
import com.lanlatix.driver.model.apiresult.VehicleTypeModel;
import com.lanlatix.driver.util.OutputUtil;
import com.lanlatix.driver.util.shipment.ShipmentHelper;
import com.orhanobut.hawk.Hawk;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Currency;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

/**
 * A booking as the API sends it (snake_case keys, parsed by Gson; see BookingDeserializer for the
 * distance-fee details), plus the flags the app sets on it while it is shown (loading states,
 * list segment, cached pickup distance, reimbursement timeout). Those client-only fields are
 * transient for Gson but travel in the parcel.
 *
 * The parcel writes every field with writeValue in declaration order and reads them back in the
 * same order, so a new field goes into both lists at the same place.
 */
public class BookingModel implements Parcelable {

    /**
     * Load state of a part of the booking fetched on its own. A new instance starts IDLE for both
     * tracked parts, and openBooking sets both to LOADED.
     */
    public enum LoadingStatus {
        IDLE,
        LOADING,
        LOADED
    }

    /** The group a new request is listed under; set while the request list is sorted. */
    public enum BookingSegment {
        SPECIAL_BOOKING,
        IMMEDIATE_BOOKING,
        /**
         * The segment every instance starts in; only setBookingSegment, or a parcel carrying
         * another value, puts a booking in another group.
         */
        NORMAL_BOOKING
    }

    /**
     * isValidTimeType accepts only these exact lowercase strings, so a value in another case or an
     * unknown type is invalid.
     */
    private static final List<String> VALID_TIME_TYPES = Arrays.asList("now", "schedule", "full_day", "long_haul");
    /**
     * A null status matches none of these lists, because contains on an Arrays.asList list finds
     * null only when the list holds a null.
     */
    private static final List<String> LOCATING_STATUSES = Arrays.asList("locating_driver", "assigning_driver", "cs_finding_driver");
    /**
     * A status in none of the three lists, for example an unknown one, makes the booking neither
     * locating, ongoing nor finished.
     */
    private static final List<String> ONGOING_STATUSES = Arrays.asList("driver_accept_booking", "delivery_in_progress");
    /**
     * Every cancel variant, including the rebook and edit ones, counts as finished along with a
     * completed delivery.
     */
    private static final List<String> FINISHED_STATUSES = Arrays.asList("delivery_completed", "canceled", "cancel_to_edit", "canceled_rebook");
    /** Smart-booking varieties from the highest priority down (the order the icon cache keys use). */
    private static final List<String> SMART_BOOKING_VARIETY_PRIORITY = Arrays.asList("C", "B2_LH", "B2_GH", "E", "D", "B1", "A");

    //region Fields

    private String id;
    /**
     * Compared case-sensitively against the three status lists above.
     */
    private String status;
    /**
     * Compared with lowercase literals in isFullDayBooking and isValidTimeType.
     */
    private String time_type;
    /**
     * Primitive, so a missing JSON key leaves 0; the parcel writes it raw with writeLong and reads
     * it back with readLong.
     */
    private long pickup_time;
    private String currency;
    private String booking_code;
    @SerializedName("display_booking_number")
    private String displayBookingNumber = "";
    @SerializedName("booking_code_before_matching")
    private String bookingCodeBeforeMatching;
    private String job_order_number;
    private String note;
    @SerializedName("vehicle_default_note")
    private String vehicleDefaultNote;
    @SerializedName("payment_method")
    private String paymentMethod;
    private String booking_priority;
    private String company_real_name;
    private Integer company_id;
    private Integer area_id;
    private String batch_id;
    @SerializedName("batch_num")
    private Integer batchNum;
    @SerializedName("total_locations")
    private Integer totalLocations;
    /**
     * Boxed, so an absent key leaves null. Each derived check reads it through Boolean.TRUE.equals
     * and treats null as false.
     */
    @SerializedName("is_ltl")
    private Boolean isLtl;
    /**
     * Its size decides the LTL kind. One id on an LTL booking is a single booking, more ids make a
     * combo, and any ids on a non-LTL booking mark it as bidding.
     */
    private ArrayList<String> ltl_booking_ids;
    @SerializedName("is_shopping")
    private Boolean isShopping;
    @SerializedName("is_in_extended_zone")
    private boolean isSpilBooking;
    @SerializedName("is_uberized_booking")
    private Boolean isUberized;
    @SerializedName("is_assign_driver_booking")
    private Boolean isAssignBooking;
    @SerializedName("favorite_by_customer")
    private Boolean isFavoriteDriver;
    @SerializedName("back_to_online")
    private boolean backToOnline;
    @SerializedName("pickup_later")
    private Boolean isPickupLater;
    private Long uberized_timeout_at;
    private Long timeout_at;
    private Long cs_finding_driver_timeout_at;
    private Long acknowledge_timeout_at;
    private Long review_changes_timeout_at;
    /**
     * Any value above zero marks the booking as waiting for the matching review; null, zero or a
     * negative value does not.
     */
    @SerializedName("accept_matching_timeout_at")
    private Long acceptMatchingTimeoutAt;
    private Long last_updated_at_by_user;
    private Long accepted_at;
    private Long completed_at;
    /**
     * Kept as a string, unlike the numeric timestamps above it, and passed on exactly as received.
     */
    private String confirmed_at;
    private String reimbursement_status;
    @SerializedName("is_confirmed")
    private Boolean isConfirmed;
    /**
     * Primitive flag; an absent key gives false and the parcel stores it as an int.
     */
    private boolean need_confirmation;
    @SerializedName("canceled_by_customer")
    private Boolean isCanceled_by_customer;
    @SerializedName("canceled_by_driver")
    private Boolean isCanceled_by_driver;
    private CustomerModel customer;
    private CompanyModel company;
    /**
     * isMyBooking compares this driver's id with the signed-in driver's id.
     */
    private DriverModel driver;
    private PaymentModel payment;
    private ServiceTypeModel service_type;
    private VehicleTypeModel vehicle_type;
    private VehicleModel vehicle;
    private Order order;
    /**
     * Stops in route order. The first entry without a signature is the current destination.
     */
    private ArrayList<LocationModel> locations;
    /**
     * Elements are untyped, so parcelling depends on each element being a type that writeValue
     * accepts.
     */
    private ArrayList<Object> fields_changes;
    /**
     * Kept in received order; getAndCheckListIcons returns a filtered, sorted copy and leaves this
     * list unchanged.
     */
    private List<ServiceIconModel> icons;
    @SerializedName("sb_varieties")
    private ArrayList<String> smartBookingVarieties = new ArrayList<>();
    @SerializedName("sb_usecase")
    private String sbUsecase;
    @SerializedName("watch_set_ids")
    private ArrayList<Integer> watchSetIds;
    @SerializedName("predicted_booking_id")
    private String predictedBookingId;
    private Double customer_paying;
    private Double lanlatix_paying;
    /**
     * Added, not subtracted, when the net earning has to be derived.
     */
    private Double lanlatix_commission;
    private Double driver_earning;
    /**
     * Used as it stands whenever present; the earning-plus-commission sum is computed only when
     * this is null.
     */
    private Double driver_earning_net;
    @SerializedName("show_bolt_icon")
    private Boolean showBoltIcon;
    @SerializedName("driver_bonus_amount")
    private Double driverBonusAmount;
    @SerializedName("tipping_amount")
    private Double tippingAmount;
    @SerializedName("adjustment_fee")
    private Double adjustmentFee;
    private Double subtotal;
    private Double distance_fees;
    private Double way_point_fees;
    private Double after_hour_service_fees;
    private Double out_of_service_area_fee;
    private Integer surcharge_pricing_id;
    private Double surcharge_pricing_percent;
    private String surcharge_pricing_title;
    private Boolean has_surcharge;
    private Double surcharges_fees;
    private Double additional_commissions;
    @SerializedName("override_commission")
    private Boolean isOverrideCommission;
    @SerializedName("normal_commission_before_overrided")
    private Double normal_commission_before_override;
    private Double commission_discount;
    private Double cod_pod_fees;
    private Double driver_security_bond;
    private Double insurance_fee;
    @SerializedName("ltl_collect_cash")
    private Double ltlCollectCash;
    private Double total_distance;
    private Integer full_day_selected_amount;
    private DistanceFeeDetailNewDataModel distance_fee_details_new;
    private DistanceFeeDetailModel distance_fee_details_old;
    private SettlementDetails settlement_details;
    private List<BookingBadgeModel> booking_badges;
    private List<BookingExtraRequirement> booking_extra_requirements;
    private List<BookingExtraRequirement> booking_extra_requirements_negative_position;
    @SerializedName("allow_tolls_fees")
    private Boolean isAllow_tolls_fees;
    @SerializedName("allow_parking_fees")
    private Boolean isAllow_parking_fees;
    @SerializedName("allow_waiting_time_fees")
    private Boolean isAllow_waiting_time_fees;
    private Boolean allow_driver_cancel;
    @SerializedName("addable_booking_ids")
    private ArrayList<Integer> addableBookingIds;
    private Double tolls_fees;
    private Double parking_fees;
    private Double waiting_time_fees;
    private Double free_reimbursements;
    @SerializedName("free_reimbursement_max_cap")
    private Double freeReimbursementMaxCap;
    @SerializedName("custom_reimbursements")
    private ArrayList<CustomReimbursementResponseModel> customReimbursements;
    @SerializedName("reimbursements")
    private List<ReimbursementModel> reimbursementModelList;
    @SerializedName("reimbursements_free_value")
    private ReimbursementFreeValueResponseModel reimbursementsFreeValue;
    private transient Long reimbursementTimeoutAt;
    private List<BookingAttachmentModel> booking_attachments;
    private List<BookingAttachmentModel> auto_attachments;
    private BookingTrackingModel booking_tracking;
    private DriverFeedbackModel driver_feedback;
    @SerializedName("new_gen_pod")
    private Boolean isNew_gen_pod;
    @SerializedName("waiting_pod_verification")
    private Boolean waitingPODVerification;
    @SerializedName("require_signatures")
    private Boolean isRequire_signatures;
    @SerializedName("show_phone_number_to_driver")
    private Boolean isShow_phone_number_to_driver;
    @SerializedName("media_chat_enable")
    private Boolean isMedia_chat_enable;
    @SerializedName("enable_automatic_have_arrived")
    private Boolean isEnable_automatic_have_arrived;
    private Integer automatic_have_arrived_radius;
    private Integer automatic_have_arrived_start_time;
    private Integer auto_depart_radius;
    private Integer auto_depart_trigger_buffer_time;
    @SerializedName("tally_enabled")
    private Boolean isTally_enabled;
    private String current_estimate_status;
    /**
     * Stored as a primitive array, which writeValue and readValue carry as a long array.
     */
    private long[] original_estimate_values;
    private long[] current_estimate_values;
    private Long last_drop_off_arrived_at;
    /**
     * Transient, so Gson never fills it; it is null on a new instance until set, and it still
     * travels in the parcel.
     */
    private transient Float approximatePickupDistance;
    /**
     * Starts IDLE; openBooking, or the setter, moves it on.
     */
    private transient LoadingStatus driverEarningNetLoadingStatus = LoadingStatus.IDLE;
    private transient LoadingStatus serviceBookingLoadingStatus = LoadingStatus.IDLE;
    /**
     * Every instance starts in the normal segment.
     */
    private transient BookingSegment bookingSegment = BookingSegment.NORMAL_BOOKING;

    //endregion

    public BookingModel() {
    }

    //region Derived state

    public boolean isFullDayBooking() {
        // The literal is the receiver of equals, so a null time type simply gives false.
        return "full_day".equals(time_type);
    }

    public boolean isValidTimeType() {
        // Null is rejected before the lookup; otherwise it must be one of the four listed values.
        return time_type != null && VALID_TIME_TYPES.contains(time_type);
    }

    public boolean isLocatingBooking() {
        // Null or unknown statuses give false, as in the ongoing and finished checks below.
        return LOCATING_STATUSES.contains(status);
    }

    public boolean isOngoingBooking() {
        return ONGOING_STATUSES.contains(status);
    }

    public boolean isFinishedBooking() {
        return FINISHED_STATUSES.contains(status);
    }

    /** A full-day booking with the pickup and a single drop-off. */
    public boolean isFulldayBookingWithOneDropOff() {
        // The pickup counts as a location, so two entries mean one drop-off; a list of zero or one
        // entries also passes the size check.
        return isFullDayBooking() && locations != null && locations.size() <= 2;
    }

    public boolean isLtlSingleBooking() {
        // Exactly one id, for example ["12"], together with a true LTL flag.
        return Boolean.TRUE.equals(isLtl) && ltl_booking_ids != null && ltl_booking_ids.size() == 1;
    }

    public boolean isLtlComboBooking() {
        // For example three ids with a true LTL flag make a combo booking.
        return Boolean.TRUE.equals(isLtl) && ltl_booking_ids != null && ltl_booking_ids.size() > 1;
    }

    /** A partial load won on the load board: not an LTL booking itself, but tied to LTL ids. */
    public boolean isBidding() {
        // For example, a null LTL flag with ids ["7"] gives true, while a true flag with the same
        // ids is a single LTL booking instead.
        return !Boolean.TRUE.equals(isLtl) && ltl_booking_ids != null && !ltl_booking_ids.isEmpty();
    }

    /** An add-to-load invitation still waiting for the driver to accept the matching. */
    public boolean isBookingReviewMatching() {
        // The null check runs first, so the unboxing comparison is never reached with null.
        return acceptMatchingTimeoutAt != null && acceptMatchingTimeoutAt > 0L;
    }

    public boolean isSmartBooking() {
        // Null and empty both mean the booking is not smart.
        return smartBookingVarieties != null && !smartBookingVarieties.isEmpty();
    }

    /** A smart booking sent because it matches one of the driver's watch sets. */
    public boolean isSmartBookingFromWatchSet() {
        // Needs both a variety and at least one watch-set id; the ids alone do not make a booking
        // smart.
        return isSmartBooking() && watchSetIds != null && !watchSetIds.isEmpty();
    }

    /** A smart booking sent by driver matching rather than by a watch set. */
    public boolean isSmartBookingFromDriverMatching() {
        // A smart booking with null or empty watch-set ids lands here, so every smart booking is
        // exactly one of the two kinds.
        return isSmartBooking() && !isSmartBookingFromWatchSet();
    }

    public ArrayList<String> getSbVarieties() {
        // Returns the stored list itself, the same one getSmartBookingVarieties returns, so
        // changes made by the caller show on the booking.
        return smartBookingVarieties;
    }

    /** The highest-priority variety the booking carries, or "" for none. */
    public String getPrioritizedSmartBookingVarieties() {
        // A null list gives "", the same as a list with no known variety.
        if (smartBookingVarieties == null) return "";
        // Walks the fixed priority list rather than the booking's list, so the booking's order
        // does not matter and unknown varieties are ignored. For example, ["A", "E"] gives "E".
        for (String variety : SMART_BOOKING_VARIETY_PRIORITY) {
            if (smartBookingVarieties.contains(variety)) return variety;
        }
        return "";
    }

    /**
     * Higher wins when the same booking arrives twice: plain bookings 0, smart bookings 1, and 2
     * for the smart-booking source that is prioritized (driver matching when the flag is set,
     * watch sets otherwise).
     */
    public int getNewBookingPriority(boolean isSmartBookingPrioritized) {
        // A non-smart booking scores 0 whatever the flag says.
        if (!isSmartBooking()) return 0;
        // For example, a watch-set smart booking scores 2 when the flag is false and 1 when it is
        // true; a driver-matching one scores the other way round.
        boolean preferred = isSmartBookingPrioritized ? isSmartBookingFromDriverMatching() : isSmartBookingFromWatchSet();
        return preferred ? 2 : 1;
    }

    public Boolean isWaitingPODVerification() {
        // Returns the raw flag, which may be null, the same value as getWaitingPODVerification.
        return waitingPODVerification;
    }

    /**
     * VERIFYING while a submitted proof of delivery (pending tracking with a code and photos) is
     * being checked, VERIFY_ENABLE while the booking still waits for one, VERIFY_DISABLE otherwise.
     */
    public PODVerificationStatus getPodVerificationStatus() {
        // Read once into a local so that all four checks test the same tracking object.
        BookingTrackingModel tracking = booking_tracking;
        // All four conditions must hold. A pending tracking that lacks a code or photos falls
        // through to the waiting flag instead.
        if (tracking != null && "pending".equals(tracking.getStatus())
                && tracking.getCode() != null && !tracking.getCode().isEmpty()
                && tracking.getPhotos() != null && !tracking.getPhotos().isEmpty()) {
            return PODVerificationStatus.VERIFYING;
        }
        // A null flag counts as false here.
        if (Boolean.TRUE.equals(waitingPODVerification)) {
            return PODVerificationStatus.VERIFY_ENABLE;
        }
        return PODVerificationStatus.VERIFY_DISABLE;
    }

    /** A detail response carries the icons and the net earning, so nothing is left to load. */
    public void openBooking() {
        // Both tracked parts are marked at once, whatever their earlier state was.
        serviceBookingLoadingStatus = LoadingStatus.LOADED;
        driverEarningNetLoadingStatus = LoadingStatus.LOADED;
    }

    //endregion

    //region Destinations

    /** Index of the first location not yet signed for, or null when every stop is done. */
    public Integer getCurrentDestinationIndex() {
        // A null list gives null, the same result as a booking whose stops are all signed.
        if (locations == null) return null;
        // For example, signatures [true, false, false] give index 1.
        for (int i = 0; i < locations.size(); i++) {
            LocationModel location = locations.get(i);
            // Null entries are skipped, so a null entry can never be the current stop.
            if (location != null && !location.getHasSignature()) return i;
        }
        return null;
    }

    public LocationModel getCurrentDestination() {
        Integer index = getCurrentDestinationIndex();
        // The index is non-null only when locations is non-null, so this get runs only on a real
        // list.
        return index == null ? null : locations.get(index);
    }

    /** The stop after the current one, or null when the current one is the last. */
    public LocationModel getNextDestination() {
        Integer index = getCurrentDestinationIndex();
        // For example, with three stops and index 2 the next index would be 3, past the end, so
        // the result is null.
        if (index == null || index + 1 >= locations.size()) return null;
        return locations.get(index + 1);
    }

    public LocationModel getLastDestination() {
        // The last stop by position, whether or not it has been signed.
        if (locations == null || locations.isEmpty()) return null;
        return locations.get(locations.size() - 1);
    }

    public LocationModel getDestinationById(String locationId) {
        // A null list or a null id gives null, with no search.
        if (locations == null || locationId == null) return null;
        for (LocationModel location : locations) {
            // The given id is the receiver of equals, so a location whose id is null never
            // matches.
            if (location != null && locationId.equals(location.getId())) return location;
        }
        return null;
    }

    /** Locations grouped by their LTL booking id, in the order the groups first appear. */
    public LinkedHashMap<String, List<LocationModel>> getShipmentGroup() {
        LinkedHashMap<String, List<LocationModel>> groups = new LinkedHashMap<>();
        // A null list gives an empty map, never null.
        if (locations == null) return groups;
        for (LocationModel location : locations) {
            if (location == null) continue;
            // Locations without an LTL booking id share one group under the empty-string key.
            String key = location.getLtlBookingId() == null ? "" : location.getLtlBookingId();
            List<LocationModel> group = groups.get(key);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(key, group);
            }
            // Order within a group follows the order of locations, so each group keeps its stop
            // order.
            group.add(location);
        }
        return groups;
    }

    //endregion

    //region Driver and contacts

    public boolean isMyBooking(DriverModel driverModel) {
        // Gives false when either driver is missing; otherwise the two ids decide.
        return driverModel != null && driver != null && driver.getId() == driverModel.getId();
    }

    public boolean isMyOnGoingBooking(DriverModel driverModel) {
        // Both checks must hold: the status is ongoing and the booking's driver is the given one.
        return isOngoingBooking() && isMyBooking(driverModel);
    }

    public boolean shouldShowPhone(boolean isShowPhoneNumberToDriver, LocationModel location) {
        // The result depends only on the caller's flag and the location's own rule; a null
        // location never shows a phone.
        return location != null && location.isShowPhoneNumber(isShowPhoneNumberToDriver);
    }

    public List<ContactModel> getRecipientContacts(Context context, boolean isMakeACall) {
        // Builds a new ShipmentHelper on each call and copies its contacts into a new list, so the
        // caller may change the list it gets.
        return new ArrayList<>(new ShipmentHelper(this, context).getRecipientContacts(isMakeACall));
    }

    /**
     * The driver's net earning: the server value, or the earning less the (negative) commission
     * when the net is not sent yet, rounded to the minor unit of the country's currency.
     */
    public Double getDriverEarningNet(String countryCode) {
        Double net = driver_earning_net;
        // Derived only when the server sent no net value. A missing commission counts as 0.0, so
        // the earning is used as it is.
        if (net == null && driver_earning != null) {
            net = driver_earning + (lanlatix_commission == null ? 0.0 : lanlatix_commission);
        }
        // Both the net value and the earning are missing, so there is nothing to round.
        if (net == null) return null;
        try {
            // getDefaultFractionDigits returns -1 for pseudo-currencies, and the next check skips
            // rounding for those.
            int digits = Currency.getInstance(OutputUtil.getLocaleByCountryCode(countryCode)).getDefaultFractionDigits();
            if (digits >= 0) {
                // BigDecimal.valueOf works from the double's decimal string, so 1.005 rounds to
                // 1.01 at two digits. Likewise, an earning of 100.0 with commission -12.5 gives
                // 87.5, which rounds to 88.0 at zero digits.
                net = BigDecimal.valueOf(net).setScale(digits, RoundingMode.HALF_UP).doubleValue();
            }
        } catch (IllegalArgumentException | NullPointerException e) {
            // No currency for this locale: keep the value unrounded.
        }
        // The rounded value, or the unrounded one when no currency applied.
        return net;
    }

    //endregion

    //region Service icons

    /**
     * The booking's icons in priority order (icons without one last), leaving out the commission
     * icon when commission discounts are not to be shown.
     */
    public List<ServiceIconModel> getAndCheckListIcons(boolean isShowCommissionDiscount) {
        // A new list, so sorting never reorders the booking's own icons.
        List<ServiceIconModel> result = new ArrayList<>();
        // No icons gives an empty list, never null.
        if (icons == null) return result;
        for (ServiceIconModel icon : icons) {
            // Null entries are dropped before the key is read.
            if (icon == null) continue;
            // Only the commission-adjustment icon is ever filtered out, and only when the flag is
            // false; all other icons pass.
            if (!isShowCommissionDiscount && ServiceIconModel.COMMISSION_ADJUSTMENT.equals(icon.getKeyName())) continue;
            result.add(icon);
        }
        // Collections.sort is stable, so icons with equal priorities, or with none, keep the order
        // they were received in.
        Collections.sort(result, ICON_PRIORITY_ORDER);
        return result;
    }

    public List<ServiceIconModel> getListIconForLegendPopup(boolean isShowCommissionDiscount) {
        // The same filter as the booking card, with the flag taken from the caller instead of from
        // stored settings.
        return getAndCheckListIcons(isShowCommissionDiscount);
    }

    /** The icons for the booking card, with the commission icon shown per the stored settings. */
    public List<ServiceIconModel> getListIconsFilterForBookingCard() {
        // Stored settings are read on each call; a missing settings object leads to showing the
        // commission icon.
        SettingsModel settings = Hawk.get("HAWK_SETTINGS");
        Boolean show = settings == null ? null : settings.isShowCommissionDiscount();
        // Only an explicit false hides the commission icon; null settings or a null flag show it.
        return getAndCheckListIcons(show == null || show);
    }

    /**
     * Icons without a priority sort after every icon with one. For example, priorities 3, null, 1
     * sort to 1, 3, null.
     */
    private static final Comparator<ServiceIconModel> ICON_PRIORITY_ORDER = (a, b) -> {
        Integer first = a.getPriorityOrder();
        Integer second = b.getPriorityOrder();
        // Two icons without a priority compare equal, so the stable sort keeps their order.
        if (first == null) return second == null ? 0 : 1;
        if (second == null) return -1;
        return Integer.compare(first, second);
    };

    //endregion

    //region Watch sets

    /**
     * Whether any of the booking's watch sets maps to a driver group, and the text for the groups
     * (the go-home text when one of them is the go-home group 0). Assign bookings never match.
     */
    public Pair<Boolean, String> isMatchWatchSetBooking(Map<?, ?> mapWSDriver, String textGoHome) {
        // Returns the no-match pair at once, before the map is read.
        if (Boolean.TRUE.equals(isAssignBooking)) return new Pair<>(false, "");
        // The comparator sets the order of the group numbers in the joined text.
        return matchWatchSet(mapWSDriver, textGoHome, new BookingModelIsMatchWatchSetBookingComparator<>());
    }

    /** Same match for analytics, which reports assign bookings as they are. */
    public Pair<Boolean, String> isMatchWatchSetBookingForTracking(Map<?, ?> mapWSDriver, String textGoHome) {
        // Runs matchWatchSet with its own comparator, so the group order in the tracking text
        // comes from that comparator.
        return matchWatchSet(mapWSDriver, textGoHome, new BookingModelIsMatchWatchSetBookingForTrackingComparator<>());
    }

    /** Notification text for a new request: the watch-set match, or the plain new-request text. */
    public String getBookingMatchWatchsetMessage(Context context, Map<?, ?> mapWSDriver) {
        // The go-home text is passed in as a group name, so the result can be compared with it
        // below.
        String textGoHome = context.getString(R.string.txt_go_home);
        // Assign bookings skip matching and get the plain new-request text.
        Pair<Boolean, String> match = Boolean.TRUE.equals(isAssignBooking)
                ? new Pair<>(false, "")
                : matchWatchSet(mapWSDriver, textGoHome, new BookingModelGetBookingMatchWatchsetMessageComparator<>());
        // No match of any kind gives the generic new-request text.
        if (!match.getFirst()) return context.getString(R.string.lanlatix_new_booking_request);
        // A go-home match replaces the whole list, so a second part equal to the go-home text
        // means the driver's go-home group matched.
        if (textGoHome.equals(match.getSecond())) return context.getString(R.string.txt_booking_matches_go_home);
        // The joined group numbers, for example "2, 5", are put into the watch-set message.
        return String.format(context.getString(R.string.push_booking_message_matched_watch_set), match.getSecond());
    }

    /**
     * Follows BookingPushModel.isMatchWatchSetBooking: each of the booking's watch-set ids is looked
     * up in the driver's map (watch-set id to group, 0 meaning going home). Going home wins over
     * the other groups; otherwise the matched groups are sorted and joined with ", ". Keys and
     * values may be numbers or numeric strings, as the stored map comes back from storage.
     */
    private Pair<Boolean, String> matchWatchSet(Map<?, ?> mapWSDriver, String textGoHome, Comparator<Integer> comparator) {
        // A missing map or no watch-set ids gives no match rather than an error.
        if (mapWSDriver == null || watchSetIds == null || watchSetIds.isEmpty()) return new Pair<>(false, "");
        boolean isDriverGoHome = false;
        List<Integer> groupIds = new ArrayList<>();
        for (Integer watchSetId : watchSetIds) {
            // Null ids in the list are skipped.
            if (watchSetId == null) continue;
            // Ids missing from the map, or mapped to a value that is not numeric, are ignored.
            Integer group = findWatchSetGroup(mapWSDriver, watchSetId);
            if (group == null) continue;
            // Group 0 is recorded as a flag instead of being added, so 0 never appears as a number
            // in the text.
            if (group == 0) {
                isDriverGoHome = true;
            } else {
                groupIds.add(group);
            }
        }
        Collections.sort(groupIds, comparator);
        List<String> groupNames = new ArrayList<>();
        // Going home wins outright. For example, ids mapped to groups 0 and 3 give the pair (true,
        // go-home text), and the 3 is dropped.
        if (isDriverGoHome) {
            groupNames.add(textGoHome);
        } else {
            // The numbers appear in the comparator's order, as sorted above.
            for (Integer groupId : groupIds) groupNames.add(String.valueOf(groupId));
        }
        // When every id is unmatched, the result is (false, "").
        if (groupNames.isEmpty()) return new Pair<>(false, "");
        // For example, groups 2 and 5 are joined as "2, 5" when the comparator puts 2 first.
        return new Pair<>(true, TextUtils.join(", ", groupNames));
    }

    /**
     * Scans the entries because keys may be strings or numbers, and a direct get with an Integer
     * would miss a "12" or 12.0 key.
     */
    private static Integer findWatchSetGroup(Map<?, ?> map, int watchSetId) {
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            Integer key = toInteger(entry.getKey());
            // The first entry whose key converts to the id wins, so with both 12 and "12" present
            // the map's iteration order decides.
            if (key != null && key == watchSetId) return toInteger(entry.getValue());
        }
        return null;
    }

    private static Integer toInteger(Object value) {
        // intValue truncates, so a 12.0 from a decoded map becomes 12.
        if (value instanceof Number) return ((Number) value).intValue();
        if (value instanceof String) {
            try {
                // Parsing as a double accepts both "12" and "12.0"; the cast truncates "12.7" to
                // 12.
                return (int) Double.parseDouble((String) value);
            } catch (NumberFormatException e) {
                // Non-numeric strings count as no value, the same as a missing entry.
                return null;
            }
        }
        // Null and any other type give null.
        return null;
    }

    //endregion

    //region Parcelable

    @SuppressWarnings("unchecked")
    protected BookingModel(Parcel in) {
        // Loader for the nested Parcelables and lists that readValue rebuilds.
        ClassLoader loader = BookingModel.class.getClassLoader();
        // Each read must match the type and position of the write at the same place in
        // writeToParcel; a mismatch shifts every field after it.
        id = (String) in.readValue(loader);
        status = (String) in.readValue(loader);
        time_type = (String) in.readValue(loader);
        // Read with readLong because this primitive is written raw, not tagged by writeValue.
        pickup_time = in.readLong();
        currency = (String) in.readValue(loader);
        booking_code = (String) in.readValue(loader);
        displayBookingNumber = (String) in.readValue(loader);
        bookingCodeBeforeMatching = (String) in.readValue(loader);
        job_order_number = (String) in.readValue(loader);
        note = (String) in.readValue(loader);
        vehicleDefaultNote = (String) in.readValue(loader);
        paymentMethod = (String) in.readValue(loader);
        booking_priority = (String) in.readValue(loader);
        company_real_name = (String) in.readValue(loader);
        company_id = (Integer) in.readValue(loader);
        area_id = (Integer) in.readValue(loader);
        batch_id = (String) in.readValue(loader);
        batchNum = (Integer) in.readValue(loader);
        totalLocations = (Integer) in.readValue(loader);
        isLtl = (Boolean) in.readValue(loader);
        ltl_booking_ids = (ArrayList<String>) in.readValue(loader);
        isShopping = (Boolean) in.readValue(loader);
        // Primitive booleans travel as ints; any non-zero value reads back as true.
        isSpilBooking = in.readInt() != 0;
        isUberized = (Boolean) in.readValue(loader);
        isAssignBooking = (Boolean) in.readValue(loader);
        isFavoriteDriver = (Boolean) in.readValue(loader);
        // Read as an int to match writeInt, the same as the other primitive flags.
        backToOnline = in.readInt() != 0;
        isPickupLater = (Boolean) in.readValue(loader);
        uberized_timeout_at = (Long) in.readValue(loader);
        timeout_at = (Long) in.readValue(loader);
        cs_finding_driver_timeout_at = (Long) in.readValue(loader);
        acknowledge_timeout_at = (Long) in.readValue(loader);
        review_changes_timeout_at = (Long) in.readValue(loader);
        acceptMatchingTimeoutAt = (Long) in.readValue(loader);
        last_updated_at_by_user = (Long) in.readValue(loader);
        accepted_at = (Long) in.readValue(loader);
        completed_at = (Long) in.readValue(loader);
        confirmed_at = (String) in.readValue(loader);
        reimbursement_status = (String) in.readValue(loader);
        isConfirmed = (Boolean) in.readValue(loader);
        need_confirmation = in.readInt() != 0;
        isCanceled_by_customer = (Boolean) in.readValue(loader);
        isCanceled_by_driver = (Boolean) in.readValue(loader);
        customer = (CustomerModel) in.readValue(loader);
        company = (CompanyModel) in.readValue(loader);
        driver = (DriverModel) in.readValue(loader);
        payment = (PaymentModel) in.readValue(loader);
        service_type = (ServiceTypeModel) in.readValue(loader);
        vehicle_type = (VehicleTypeModel) in.readValue(loader);
        vehicle = (VehicleModel) in.readValue(loader);
        order = (Order) in.readValue(loader);
        // readValue brings lists back as ArrayList. The cast is unchecked, so element types are
        // not verified at this point.
        locations = (ArrayList<LocationModel>) in.readValue(loader);
        fields_changes = (ArrayList<Object>) in.readValue(loader);
        // Declared as a List but rebuilt from the parcel as an ArrayList.
        icons = (List<ServiceIconModel>) in.readValue(loader);
        smartBookingVarieties = (ArrayList<String>) in.readValue(loader);
        sbUsecase = (String) in.readValue(loader);
        watchSetIds = (ArrayList<Integer>) in.readValue(loader);
        predictedBookingId = (String) in.readValue(loader);
        customer_paying = (Double) in.readValue(loader);
        lanlatix_paying = (Double) in.readValue(loader);
        lanlatix_commission = (Double) in.readValue(loader);
        driver_earning = (Double) in.readValue(loader);
        driver_earning_net = (Double) in.readValue(loader);
        showBoltIcon = (Boolean) in.readValue(loader);
        driverBonusAmount = (Double) in.readValue(loader);
        tippingAmount = (Double) in.readValue(loader);
        adjustmentFee = (Double) in.readValue(loader);
        subtotal = (Double) in.readValue(loader);
        distance_fees = (Double) in.readValue(loader);
        way_point_fees = (Double) in.readValue(loader);
        after_hour_service_fees = (Double) in.readValue(loader);
        out_of_service_area_fee = (Double) in.readValue(loader);
        surcharge_pricing_id = (Integer) in.readValue(loader);
        surcharge_pricing_percent = (Double) in.readValue(loader);
        surcharge_pricing_title = (String) in.readValue(loader);
        has_surcharge = (Boolean) in.readValue(loader);
        surcharges_fees = (Double) in.readValue(loader);
        additional_commissions = (Double) in.readValue(loader);
        isOverrideCommission = (Boolean) in.readValue(loader);
        normal_commission_before_override = (Double) in.readValue(loader);
        commission_discount = (Double) in.readValue(loader);
        cod_pod_fees = (Double) in.readValue(loader);
        driver_security_bond = (Double) in.readValue(loader);
        insurance_fee = (Double) in.readValue(loader);
        ltlCollectCash = (Double) in.readValue(loader);
        total_distance = (Double) in.readValue(loader);
        full_day_selected_amount = (Integer) in.readValue(loader);
        distance_fee_details_new = (DistanceFeeDetailNewDataModel) in.readValue(loader);
        distance_fee_details_old = (DistanceFeeDetailModel) in.readValue(loader);
        settlement_details = (SettlementDetails) in.readValue(loader);
        booking_badges = (List<BookingBadgeModel>) in.readValue(loader);
        booking_extra_requirements = (List<BookingExtraRequirement>) in.readValue(loader);
        booking_extra_requirements_negative_position = (List<BookingExtraRequirement>) in.readValue(loader);
        isAllow_tolls_fees = (Boolean) in.readValue(loader);
        isAllow_parking_fees = (Boolean) in.readValue(loader);
        isAllow_waiting_time_fees = (Boolean) in.readValue(loader);
        allow_driver_cancel = (Boolean) in.readValue(loader);
        addableBookingIds = (ArrayList<Integer>) in.readValue(loader);
        tolls_fees = (Double) in.readValue(loader);
        parking_fees = (Double) in.readValue(loader);
        waiting_time_fees = (Double) in.readValue(loader);
        free_reimbursements = (Double) in.readValue(loader);
        freeReimbursementMaxCap = (Double) in.readValue(loader);
        customReimbursements = (ArrayList<CustomReimbursementResponseModel>) in.readValue(loader);
        reimbursementModelList = (List<ReimbursementModel>) in.readValue(loader);
        reimbursementsFreeValue = (ReimbursementFreeValueResponseModel) in.readValue(loader);
        // The app-set timeout is read back here even though Gson skips it.
        reimbursementTimeoutAt = (Long) in.readValue(loader);
        booking_attachments = (List<BookingAttachmentModel>) in.readValue(loader);
        auto_attachments = (List<BookingAttachmentModel>) in.readValue(loader);
        booking_tracking = (BookingTrackingModel) in.readValue(loader);
        driver_feedback = (DriverFeedbackModel) in.readValue(loader);
        isNew_gen_pod = (Boolean) in.readValue(loader);
        waitingPODVerification = (Boolean) in.readValue(loader);
        isRequire_signatures = (Boolean) in.readValue(loader);
        isShow_phone_number_to_driver = (Boolean) in.readValue(loader);
        isMedia_chat_enable = (Boolean) in.readValue(loader);
        isEnable_automatic_have_arrived = (Boolean) in.readValue(loader);
        automatic_have_arrived_radius = (Integer) in.readValue(loader);
        automatic_have_arrived_start_time = (Integer) in.readValue(loader);
        auto_depart_radius = (Integer) in.readValue(loader);
        auto_depart_trigger_buffer_time = (Integer) in.readValue(loader);
        isTally_enabled = (Boolean) in.readValue(loader);
        current_estimate_status = (String) in.readValue(loader);
        // Primitive arrays come back as the same long array type that writeValue recorded.
        original_estimate_values = (long[]) in.readValue(loader);
        current_estimate_values = (long[]) in.readValue(loader);
        last_drop_off_arrived_at = (Long) in.readValue(loader);
        // The client-only fields come last, in the same order they are written.
        approximatePickupDistance = (Float) in.readValue(loader);
        // The enums are read back through readValue, exactly as writeToParcel wrote them.
        driverEarningNetLoadingStatus = (LoadingStatus) in.readValue(loader);
        serviceBookingLoadingStatus = (LoadingStatus) in.readValue(loader);
        // This must stay the last read, matching the last write.
        bookingSegment = (BookingSegment) in.readValue(loader);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the constructor. writeValue tags each value with its type, so nulls and
        // boxed numbers survive the round trip.
        dest.writeValue(id);
        dest.writeValue(status);
        dest.writeValue(time_type);
        // Written as a raw long to match readLong.
        dest.writeLong(pickup_time);
        dest.writeValue(currency);
        dest.writeValue(booking_code);
        dest.writeValue(displayBookingNumber);
        dest.writeValue(bookingCodeBeforeMatching);
        dest.writeValue(job_order_number);
        dest.writeValue(note);
        dest.writeValue(vehicleDefaultNote);
        dest.writeValue(paymentMethod);
        dest.writeValue(booking_priority);
        dest.writeValue(company_real_name);
        dest.writeValue(company_id);
        dest.writeValue(area_id);
        dest.writeValue(batch_id);
        dest.writeValue(batchNum);
        dest.writeValue(totalLocations);
        dest.writeValue(isLtl);
        dest.writeValue(ltl_booking_ids);
        dest.writeValue(isShopping);
        // Written as 1 or 0 to match readInt() != 0.
        dest.writeInt(isSpilBooking ? 1 : 0);
        dest.writeValue(isUberized);
        dest.writeValue(isAssignBooking);
        dest.writeValue(isFavoriteDriver);
        dest.writeInt(backToOnline ? 1 : 0);
        dest.writeValue(isPickupLater);
        dest.writeValue(uberized_timeout_at);
        dest.writeValue(timeout_at);
        dest.writeValue(cs_finding_driver_timeout_at);
        dest.writeValue(acknowledge_timeout_at);
        dest.writeValue(review_changes_timeout_at);
        dest.writeValue(acceptMatchingTimeoutAt);
        dest.writeValue(last_updated_at_by_user);
        dest.writeValue(accepted_at);
        dest.writeValue(completed_at);
        dest.writeValue(confirmed_at);
        dest.writeValue(reimbursement_status);
        dest.writeValue(isConfirmed);
        dest.writeInt(need_confirmation ? 1 : 0);
        dest.writeValue(isCanceled_by_customer);
        dest.writeValue(isCanceled_by_driver);
        // Nested models go through writeValue, which accepts only types that Parcel can write,
        // such as Parcelable or Serializable ones.
        dest.writeValue(customer);
        dest.writeValue(company);
        dest.writeValue(driver);
        dest.writeValue(payment);
        dest.writeValue(service_type);
        dest.writeValue(vehicle_type);
        dest.writeValue(vehicle);
        dest.writeValue(order);
        // A list is written with a size and then each element through writeValue, so every stop
        // must itself be writable.
        dest.writeValue(locations);
        dest.writeValue(fields_changes);
        dest.writeValue(icons);
        dest.writeValue(smartBookingVarieties);
        dest.writeValue(sbUsecase);
        dest.writeValue(watchSetIds);
        dest.writeValue(predictedBookingId);
        dest.writeValue(customer_paying);
        dest.writeValue(lanlatix_paying);
        dest.writeValue(lanlatix_commission);
        dest.writeValue(driver_earning);
        dest.writeValue(driver_earning_net);
        dest.writeValue(showBoltIcon);
        dest.writeValue(driverBonusAmount);
        dest.writeValue(tippingAmount);
        dest.writeValue(adjustmentFee);
        dest.writeValue(subtotal);
        dest.writeValue(distance_fees);
        dest.writeValue(way_point_fees);
        dest.writeValue(after_hour_service_fees);
        dest.writeValue(out_of_service_area_fee);
        dest.writeValue(surcharge_pricing_id);
        dest.writeValue(surcharge_pricing_percent);
        dest.writeValue(surcharge_pricing_title);
        dest.writeValue(has_surcharge);
        dest.writeValue(surcharges_fees);
        dest.writeValue(additional_commissions);
        dest.writeValue(isOverrideCommission);
        dest.writeValue(normal_commission_before_override);
        dest.writeValue(commission_discount);
        dest.writeValue(cod_pod_fees);
        dest.writeValue(driver_security_bond);
        dest.writeValue(insurance_fee);
        dest.writeValue(ltlCollectCash);
        dest.writeValue(total_distance);
        dest.writeValue(full_day_selected_amount);
        dest.writeValue(distance_fee_details_new);
        dest.writeValue(distance_fee_details_old);
        dest.writeValue(settlement_details);
        dest.writeValue(booking_badges);
        dest.writeValue(booking_extra_requirements);
        dest.writeValue(booking_extra_requirements_negative_position);
        dest.writeValue(isAllow_tolls_fees);
        dest.writeValue(isAllow_parking_fees);
        dest.writeValue(isAllow_waiting_time_fees);
        dest.writeValue(allow_driver_cancel);
        dest.writeValue(addableBookingIds);
        dest.writeValue(tolls_fees);
        dest.writeValue(parking_fees);
        dest.writeValue(waiting_time_fees);
        dest.writeValue(free_reimbursements);
        dest.writeValue(freeReimbursementMaxCap);
        dest.writeValue(customReimbursements);
        dest.writeValue(reimbursementModelList);
        dest.writeValue(reimbursementsFreeValue);
        // Written even though the field is transient for Gson, so the app-set timeout survives the
        // parcel.
        dest.writeValue(reimbursementTimeoutAt);
        dest.writeValue(booking_attachments);
        dest.writeValue(auto_attachments);
        dest.writeValue(booking_tracking);
        dest.writeValue(driver_feedback);
        dest.writeValue(isNew_gen_pod);
        dest.writeValue(waitingPODVerification);
        dest.writeValue(isRequire_signatures);
        dest.writeValue(isShow_phone_number_to_driver);
        dest.writeValue(isMedia_chat_enable);
        dest.writeValue(isEnable_automatic_have_arrived);
        dest.writeValue(automatic_have_arrived_radius);
        dest.writeValue(automatic_have_arrived_start_time);
        dest.writeValue(auto_depart_radius);
        dest.writeValue(auto_depart_trigger_buffer_time);
        dest.writeValue(isTally_enabled);
        dest.writeValue(current_estimate_status);
        dest.writeValue(original_estimate_values);
        dest.writeValue(current_estimate_values);
        dest.writeValue(last_drop_off_arrived_at);
        dest.writeValue(approximatePickupDistance);
        dest.writeValue(driverEarningNetLoadingStatus);
        dest.writeValue(serviceBookingLoadingStatus);
        // This must stay the last write, matching the last read in the constructor.
        dest.writeValue(bookingSegment);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags.
        return 0;
    }

    public static final Creator<BookingModel> CREATOR = new Creator<BookingModel>() {
        @Override
        public BookingModel createFromParcel(Parcel in) {
            // Rebuilds the booking with the parcel constructor, which reads in writeToParcel's
            // order.
            return new BookingModel(in);
        }

        @Override
        public BookingModel[] newArray(int size) {
            // An array of nulls of the requested size, for Parcel to fill.
            return new BookingModel[size];
        }
    };

    //endregion

    //region Accessors

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }

    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }

    public String getTime_type() { return time_type; }
    public void setTime_type(String time_type) { this.time_type = time_type; }

    public long getPickup_time() { return pickup_time; }
    public void setPickup_time(long pickup_time) { this.pickup_time = pickup_time; }

    public String getCurrency() { return currency; }
    public void setCurrency(String currency) { this.currency = currency; }

    public String getBooking_code() { return booking_code; }
    public void setBooking_code(String booking_code) { this.booking_code = booking_code; }

    public String getDisplayBookingNumber() { return displayBookingNumber; }
    public void setDisplayBookingNumber(String displayBookingNumber) { this.displayBookingNumber = displayBookingNumber; }

    public String getBookingCodeBeforeMatching() { return bookingCodeBeforeMatching; }
    public void setBookingCodeBeforeMatching(String bookingCodeBeforeMatching) { this.bookingCodeBeforeMatching = bookingCodeBeforeMatching; }

    public String getJob_order_number() { return job_order_number; }
    public void setJob_order_number(String job_order_number) { this.job_order_number = job_order_number; }

    public String getNote() { return note; }
    public void setNote(String note) { this.note = note; }

    public String getVehicleDefaultNote() { return vehicleDefaultNote; }
    public void setVehicleDefaultNote(String vehicleDefaultNote) { this.vehicleDefaultNote = vehicleDefaultNote; }

    public String getPaymentMethod() { return paymentMethod; }
    public void setPaymentMethod(String paymentMethod) { this.paymentMethod = paymentMethod; }

    public String getBooking_priority() { return booking_priority; }
    public void setBooking_priority(String booking_priority) { this.booking_priority = booking_priority; }

    public String getCompany_real_name() { return company_real_name; }
    public void setCompany_real_name(String company_real_name) { this.company_real_name = company_real_name; }

    public Integer getCompany_id() { return company_id; }
    public void setCompany_id(Integer company_id) { this.company_id = company_id; }

    public Integer getArea_id() { return area_id; }
    public void setArea_id(Integer area_id) { this.area_id = area_id; }

    public String getBatch_id() { return batch_id; }
    public void setBatch_id(String batch_id) { this.batch_id = batch_id; }

    public Integer getBatchNum() { return batchNum; }
    public void setBatchNum(Integer batchNum) { this.batchNum = batchNum; }

    public Integer getTotalLocations() { return totalLocations; }
    public void setTotalLocations(Integer totalLocations) { this.totalLocations = totalLocations; }

    /**
     * Returns the boxed flag, which may be null; the derived LTL and bidding checks treat null as
     * false.
     */
    public Boolean isLtl() { return isLtl; }
    public void setLtl(Boolean isLtl) { this.isLtl = isLtl; }

    public ArrayList<String> getLtl_booking_ids() { return ltl_booking_ids; }
    public void setLtl_booking_ids(ArrayList<String> ltl_booking_ids) { this.ltl_booking_ids = ltl_booking_ids; }

    public Boolean isShopping() { return isShopping; }
    public void setShopping(Boolean isShopping) { this.isShopping = isShopping; }

    /**
     * Primitive getter, so callers never get null here, unlike the boxed flags around it.
     */
    public boolean isSpilBooking() { return isSpilBooking; }
    public void setSpilBooking(boolean isSpilBooking) { this.isSpilBooking = isSpilBooking; }

    public Boolean isUberized() { return isUberized; }
    public void setUberized(Boolean isUberized) { this.isUberized = isUberized; }

    public Boolean isAssignBooking() { return isAssignBooking; }
    public void setAssignBooking(Boolean isAssignBooking) { this.isAssignBooking = isAssignBooking; }

    public Boolean isFavoriteDriver() { return isFavoriteDriver; }
    public void setFavoriteDriver(Boolean isFavoriteDriver) { this.isFavoriteDriver = isFavoriteDriver; }

    public boolean getBackToOnline() { return backToOnline; }
    public void setBackToOnline(boolean backToOnline) { this.backToOnline = backToOnline; }

    public Boolean isPickupLater() { return isPickupLater; }
    public void setPickupLater(Boolean isPickupLater) { this.isPickupLater = isPickupLater; }

    public Long getUberized_timeout_at() { return uberized_timeout_at; }
    public void setUberized_timeout_at(Long uberized_timeout_at) { this.uberized_timeout_at = uberized_timeout_at; }

    public Long getTimeout_at() { return timeout_at; }
    public void setTimeout_at(Long timeout_at) { this.timeout_at = timeout_at; }

    public Long getCs_finding_driver_timeout_at() { return cs_finding_driver_timeout_at; }
    public void setCs_finding_driver_timeout_at(Long cs_finding_driver_timeout_at) { this.cs_finding_driver_timeout_at = cs_finding_driver_timeout_at; }

    public Long getAcknowledge_timeout_at() { return acknowledge_timeout_at; }
    public void setAcknowledge_timeout_at(Long acknowledge_timeout_at) { this.acknowledge_timeout_at = acknowledge_timeout_at; }

    public Long getReview_changes_timeout_at() { return review_changes_timeout_at; }
    public void setReview_changes_timeout_at(Long review_changes_timeout_at) { this.review_changes_timeout_at = review_changes_timeout_at; }

    /**
     * Read by isBookingReviewMatching, where only a positive value counts.
     */
    public Long getAcceptMatchingTimeoutAt() { return acceptMatchingTimeoutAt; }
    public void setAcceptMatchingTimeoutAt(Long acceptMatchingTimeoutAt) { this.acceptMatchingTimeoutAt = acceptMatchingTimeoutAt; }

    public Long getLast_updated_at_by_user() { return last_updated_at_by_user; }
    public void setLast_updated_at_by_user(Long last_updated_at_by_user) { this.last_updated_at_by_user = last_updated_at_by_user; }

    public Long getAccepted_at() { return accepted_at; }
    public void setAccepted_at(Long accepted_at) { this.accepted_at = accepted_at; }

    public Long getCompleted_at() { return completed_at; }
    public void setCompleted_at(Long completed_at) { this.completed_at = completed_at; }

    public String getConfirmed_at() { return confirmed_at; }
    public void setConfirmed_at(String confirmed_at) { this.confirmed_at = confirmed_at; }

    public String getReimbursement_status() { return reimbursement_status; }
    public void setReimbursement_status(String reimbursement_status) { this.reimbursement_status = reimbursement_status; }

    public Boolean isConfirmed() { return isConfirmed; }
    public void setConfirmed(Boolean isConfirmed) { this.isConfirmed = isConfirmed; }

    public boolean getNeed_confirmation() { return need_confirmation; }
    public void setNeed_confirmation(boolean need_confirmation) { this.need_confirmation = need_confirmation; }

    public Boolean isCanceled_by_customer() { return isCanceled_by_customer; }
    public void setCanceled_by_customer(Boolean isCanceled_by_customer) { this.isCanceled_by_customer = isCanceled_by_customer; }

    public Boolean isCanceled_by_driver() { return isCanceled_by_driver; }
    public void setCanceled_by_driver(Boolean isCanceled_by_driver) { this.isCanceled_by_driver = isCanceled_by_driver; }

    public CustomerModel getCustomer() { return customer; }
    public void setCustomer(CustomerModel customer) { this.customer = customer; }

    public CompanyModel getCompany() { return company; }
    public void setCompany(CompanyModel company) { this.company = company; }

    public DriverModel getDriver() { return driver; }
    public void setDriver(DriverModel driver) { this.driver = driver; }

    public PaymentModel getPayment() { return payment; }
    public void setPayment(PaymentModel payment) { this.payment = payment; }

    public ServiceTypeModel getService_type() { return service_type; }
    public void setService_type(ServiceTypeModel service_type) { this.service_type = service_type; }

    public VehicleTypeModel getVehicle_type() { return vehicle_type; }
    public void setVehicle_type(VehicleTypeModel vehicle_type) { this.vehicle_type = vehicle_type; }

    public VehicleModel getVehicle() { return vehicle; }
    public void setVehicle(VehicleModel vehicle) { this.vehicle = vehicle; }

    public Order getOrder() { return order; }
    public void setOrder(Order order) { this.order = order; }

    /**
     * Returns the stored list itself; changes made through it affect the current and next
     * destination lookups.
     */
    public ArrayList<LocationModel> getLocations() { return locations; }
    public void setLocations(ArrayList<LocationModel> locations) { this.locations = locations; }

    public ArrayList<Object> getFields_changes() { return fields_changes; }
    public void setFields_changes(ArrayList<Object> fields_changes) { this.fields_changes = fields_changes; }

    /**
     * The unfiltered, unsorted icons; the filtered view comes from getAndCheckListIcons.
     */
    public List<ServiceIconModel> getIcons() { return icons; }
    public void setIcons(List<ServiceIconModel> icons) { this.icons = icons; }

    /**
     * Same list as getSbVarieties; setting null or an empty list makes isSmartBooking false.
     */
    public ArrayList<String> getSmartBookingVarieties() { return smartBookingVarieties; }
    public void setSmartBookingVarieties(ArrayList<String> smartBookingVarieties) { this.smartBookingVarieties = smartBookingVarieties; }

    public String getSbUsecase() { return sbUsecase; }
    public void setSbUsecase(String sbUsecase) { this.sbUsecase = sbUsecase; }

    /**
     * Setting null or an empty list turns a smart booking into a driver-matching one.
     */
    public ArrayList<Integer> getWatchSetIds() { return watchSetIds; }
    public void setWatchSetIds(ArrayList<Integer> watchSetIds) { this.watchSetIds = watchSetIds; }

    public String getPredictedBookingId() { return predictedBookingId; }
    public void setPredictedBookingId(String predictedBookingId) { this.predictedBookingId = predictedBookingId; }

    public Double getCustomer_paying() { return customer_paying; }
    public void setCustomer_paying(Double customer_paying) { this.customer_paying = customer_paying; }

    public Double getLanlatix_paying() { return lanlatix_paying; }
    public void setLanlatix_paying(Double lanlatix_paying) { this.lanlatix_paying = lanlatix_paying; }

    /**
     * The sign matters: getDriverEarningNet adds this value to the earning.
     */
    public Double getLanlatix_commission() { return lanlatix_commission; }
    public void setLanlatix_commission(Double lanlatix_commission) { this.lanlatix_commission = lanlatix_commission; }

    public Double getDriver_earning() { return driver_earning; }
    public void setDriver_earning(Double driver_earning) { this.driver_earning = driver_earning; }

    /**
     * A non-null value here is preferred over the derived sum in getDriverEarningNet.
     */
    public Double getDriver_earning_net() { return driver_earning_net; }
    public void setDriver_earning_net(Double driver_earning_net) { this.driver_earning_net = driver_earning_net; }

    public Boolean getShowBoltIcon() { return showBoltIcon; }
    public void setShowBoltIcon(Boolean showBoltIcon) { this.showBoltIcon = showBoltIcon; }

    public Double getDriverBonusAmount() { return driverBonusAmount; }
    public void setDriverBonusAmount(Double driverBonusAmount) { this.driverBonusAmount = driverBonusAmount; }

    public Double getTippingAmount() { return tippingAmount; }
    public void setTippingAmount(Double tippingAmount) { this.tippingAmount = tippingAmount; }

    public Double getAdjustmentFee() { return adjustmentFee; }
    public void setAdjustmentFee(Double adjustmentFee) { this.adjustmentFee = adjustmentFee; }

    public Double getSubtotal() { return subtotal; }
    public void setSubtotal(Double subtotal) { this.subtotal = subtotal; }

    public Double getDistance_fees() { return distance_fees; }
    public void setDistance_fees(Double distance_fees) { this.distance_fees = distance_fees; }

    public Double getWay_point_fees() { return way_point_fees; }
    public void setWay_point_fees(Double way_point_fees) { this.way_point_fees = way_point_fees; }

    public Double getAfter_hour_service_fees() { return after_hour_service_fees; }
    public void setAfter_hour_service_fees(Double after_hour_service_fees) { this.after_hour_service_fees = after_hour_service_fees; }

    public Double getOut_of_service_area_fee() { return out_of_service_area_fee; }
    public void setOut_of_service_area_fee(Double out_of_service_area_fee) { this.out_of_service_area_fee = out_of_service_area_fee; }

    public Integer getSurcharge_pricing_id() { return surcharge_pricing_id; }
    public void setSurcharge_pricing_id(Integer surcharge_pricing_id) { this.surcharge_pricing_id = surcharge_pricing_id; }

    public Double getSurcharge_pricing_percent() { return surcharge_pricing_percent; }
    public void setSurcharge_pricing_percent(Double surcharge_pricing_percent) { this.surcharge_pricing_percent = surcharge_pricing_percent; }

    public String getSurcharge_pricing_title() { return surcharge_pricing_title; }
    public void setSurcharge_pricing_title(String surcharge_pricing_title) { this.surcharge_pricing_title = surcharge_pricing_title; }

    public Boolean getHas_surcharge() { return has_surcharge; }
    public void setHas_surcharge(Boolean has_surcharge) { this.has_surcharge = has_surcharge; }

    public Double getSurcharges_fees() { return surcharges_fees; }
    public void setSurcharges_fees(Double surcharges_fees) { this.surcharges_fees = surcharges_fees; }

    public Double getAdditional_commissions() { return additional_commissions; }
    public void setAdditional_commissions(Double additional_commissions) { this.additional_commissions = additional_commissions; }

    public Boolean isOverrideCommission() { return isOverrideCommission; }
    public void setOverrideCommission(Boolean isOverrideCommission) { this.isOverrideCommission = isOverrideCommission; }

    public Double getNormal_commission_before_override() { return normal_commission_before_override; }
    public void setNormal_commission_before_override(Double normal_commission_before_override) { this.normal_commission_before_override = normal_commission_before_override; }

    public Double getCommission_discount() { return commission_discount; }
    public void setCommission_discount(Double commission_discount) { this.commission_discount = commission_discount; }

    public Double getCod_pod_fees() { return cod_pod_fees; }
    public void setCod_pod_fees(Double cod_pod_fees) { this.cod_pod_fees = cod_pod_fees; }

    public Double getDriver_security_bond() { return driver_security_bond; }
    public void setDriver_security_bond(Double driver_security_bond) { this.driver_security_bond = driver_security_bond; }

    public Double getInsurance_fee() { return insurance_fee; }
    public void setInsurance_fee(Double insurance_fee) { this.insurance_fee = insurance_fee; }

    public Double getLtlCollectCash() { return ltlCollectCash; }
    public void setLtlCollectCash(Double ltlCollectCash) { this.ltlCollectCash = ltlCollectCash; }

    public Double getTotal_distance() { return total_distance; }
    public void setTotal_distance(Double total_distance) { this.total_distance = total_distance; }

    public Integer getFull_day_selected_amount() { return full_day_selected_amount; }
    public void setFull_day_selected_amount(Integer full_day_selected_amount) { this.full_day_selected_amount = full_day_selected_amount; }

    public DistanceFeeDetailNewDataModel getDistance_fee_details_new() { return distance_fee_details_new; }
    public void setDistance_fee_details_new(DistanceFeeDetailNewDataModel distance_fee_details_new) { this.distance_fee_details_new = distance_fee_details_new; }

    public DistanceFeeDetailModel getDistance_fee_details_old() { return distance_fee_details_old; }
    public void setDistance_fee_details_old(DistanceFeeDetailModel distance_fee_details_old) { this.distance_fee_details_old = distance_fee_details_old; }

    public SettlementDetails getSettlement_details() { return settlement_details; }
    public void setSettlement_details(SettlementDetails settlement_details) { this.settlement_details = settlement_details; }

    public List<BookingBadgeModel> getBooking_badges() { return booking_badges; }
    public void setBooking_badges(List<BookingBadgeModel> booking_badges) { this.booking_badges = booking_badges; }

    public List<BookingExtraRequirement> getBooking_extra_requirements() { return booking_extra_requirements; }
    public void setBooking_extra_requirements(List<BookingExtraRequirement> booking_extra_requirements) { this.booking_extra_requirements = booking_extra_requirements; }

    public List<BookingExtraRequirement> getBooking_extra_requirements_negative_position() { return booking_extra_requirements_negative_position; }
    public void setBooking_extra_requirements_negative_position(List<BookingExtraRequirement> booking_extra_requirements_negative_position) { this.booking_extra_requirements_negative_position = booking_extra_requirements_negative_position; }

    public Boolean isAllow_tolls_fees() { return isAllow_tolls_fees; }
    public void setAllow_tolls_fees(Boolean isAllow_tolls_fees) { this.isAllow_tolls_fees = isAllow_tolls_fees; }

    public Boolean isAllow_parking_fees() { return isAllow_parking_fees; }
    public void setAllow_parking_fees(Boolean isAllow_parking_fees) { this.isAllow_parking_fees = isAllow_parking_fees; }

    public Boolean isAllow_waiting_time_fees() { return isAllow_waiting_time_fees; }
    public void setAllow_waiting_time_fees(Boolean isAllow_waiting_time_fees) { this.isAllow_waiting_time_fees = isAllow_waiting_time_fees; }
    public Boolean getAllow_driver_cancel() { return allow_driver_cancel; }
    public void setAllow_driver_cancel(Boolean allow_driver_cancel) { this.allow_driver_cancel = allow_driver_cancel; }
    /**
     * Filled only from the JSON or a parcel, and returned as the stored list itself.
     */
    public ArrayList<Integer> getAddableBookingIds() { return addableBookingIds; }

    public Double getTolls_fees() { return tolls_fees; }
    public void setTolls_fees(Double tolls_fees) { this.tolls_fees = tolls_fees; }

    public Double getParking_fees() { return parking_fees; }
    public void setParking_fees(Double parking_fees) { this.parking_fees = parking_fees; }

    public Double getWaiting_time_fees() { return waiting_time_fees; }
    public void setWaiting_time_fees(Double waiting_time_fees) { this.waiting_time_fees = waiting_time_fees; }

    public Double getFree_reimbursements() { return free_reimbursements; }
    public void setFree_reimbursements(Double free_reimbursements) { this.free_reimbursements = free_reimbursements; }

    public Double getFreeReimbursementMaxCap() { return freeReimbursementMaxCap; }
    public void setFreeReimbursementMaxCap(Double freeReimbursementMaxCap) { this.freeReimbursementMaxCap = freeReimbursementMaxCap; }

    public ArrayList<CustomReimbursementResponseModel> getCustomReimbursements() { return customReimbursements; }
    public void setCustomReimbursements(ArrayList<CustomReimbursementResponseModel> customReimbursements) { this.customReimbursements = customReimbursements; }

    public List<ReimbursementModel> getReimbursementModelList() { return reimbursementModelList; }
    public void setReimbursementModelList(List<ReimbursementModel> reimbursementModelList) { this.reimbursementModelList = reimbursementModelList; }

    public ReimbursementFreeValueResponseModel getReimbursementsFreeValue() { return reimbursementsFreeValue; }
    public void setReimbursementsFreeValue(ReimbursementFreeValueResponseModel reimbursementsFreeValue) { this.reimbursementsFreeValue = reimbursementsFreeValue; }

    public Long getReimbursementTimeoutAt() { return reimbursementTimeoutAt; }
    public void setReimbursementTimeoutAt(Long reimbursementTimeoutAt) { this.reimbursementTimeoutAt = reimbursementTimeoutAt; }

    public List<BookingAttachmentModel> getBooking_attachments() { return booking_attachments; }
    public void setBooking_attachments(List<BookingAttachmentModel> booking_attachments) { this.booking_attachments = booking_attachments; }

    public List<BookingAttachmentModel> getAuto_attachments() { return auto_attachments; }
    public void setAuto_attachments(List<BookingAttachmentModel> auto_attachments) { this.auto_attachments = auto_attachments; }

    /**
     * Read by getPodVerificationStatus for its status, code and photos.
     */
    public BookingTrackingModel getBooking_tracking() { return booking_tracking; }
    public void setBooking_tracking(BookingTrackingModel booking_tracking) { this.booking_tracking = booking_tracking; }

    public DriverFeedbackModel getDriver_feedback() { return driver_feedback; }
    public void setDriver_feedback(DriverFeedbackModel driver_feedback) { this.driver_feedback = driver_feedback; }

    public Boolean isNew_gen_pod() { return isNew_gen_pod; }
    public void setNew_gen_pod(Boolean isNew_gen_pod) { this.isNew_gen_pod = isNew_gen_pod; }

    /**
     * Same value as isWaitingPODVerification, and it may be null.
     */
    public Boolean getWaitingPODVerification() { return waitingPODVerification; }
    public void setWaitingPODVerification(Boolean waitingPODVerification) { this.waitingPODVerification = waitingPODVerification; }

    public Boolean isRequire_signatures() { return isRequire_signatures; }
    public void setRequire_signatures(Boolean isRequire_signatures) { this.isRequire_signatures = isRequire_signatures; }

    public Boolean isShow_phone_number_to_driver() { return isShow_phone_number_to_driver; }
    public void setShow_phone_number_to_driver(Boolean isShow_phone_number_to_driver) { this.isShow_phone_number_to_driver = isShow_phone_number_to_driver; }

    public Boolean isMedia_chat_enable() { return isMedia_chat_enable; }
    public void setMedia_chat_enable(Boolean isMedia_chat_enable) { this.isMedia_chat_enable = isMedia_chat_enable; }

    public Boolean isEnable_automatic_have_arrived() { return isEnable_automatic_have_arrived; }
    public void setEnable_automatic_have_arrived(Boolean isEnable_automatic_have_arrived) { this.isEnable_automatic_have_arrived = isEnable_automatic_have_arrived; }

    public Integer getAutomatic_have_arrived_radius() { return automatic_have_arrived_radius; }
    public void setAutomatic_have_arrived_radius(Integer automatic_have_arrived_radius) { this.automatic_have_arrived_radius = automatic_have_arrived_radius; }

    public Integer getAutomatic_have_arrived_start_time() { return automatic_have_arrived_start_time; }
    public void setAutomatic_have_arrived_start_time(Integer automatic_have_arrived_start_time) { this.automatic_have_arrived_start_time = automatic_have_arrived_start_time; }

    public Integer getAuto_depart_radius() { return auto_depart_radius; }
    public void setAuto_depart_radius(Integer auto_depart_radius) { this.auto_depart_radius = auto_depart_radius; }

    public Integer getAuto_depart_trigger_buffer_time() { return auto_depart_trigger_buffer_time; }
    public void setAuto_depart_trigger_buffer_time(Integer auto_depart_trigger_buffer_time) { this.auto_depart_trigger_buffer_time = auto_depart_trigger_buffer_time; }

    public Boolean isTally_enabled() { return isTally_enabled; }
    public void setTally_enabled(Boolean isTally_enabled) { this.isTally_enabled = isTally_enabled; }

    public String getCurrent_estimate_status() { return current_estimate_status; }
    public void setCurrent_estimate_status(String current_estimate_status) { this.current_estimate_status = current_estimate_status; }

    public long[] getOriginal_estimate_values() { return original_estimate_values; }
    public void setOriginal_estimate_values(long[] original_estimate_values) { this.original_estimate_values = original_estimate_values; }

    public long[] getCurrent_estimate_values() { return current_estimate_values; }
    public void setCurrent_estimate_values(long[] current_estimate_values) { this.current_estimate_values = current_estimate_values; }

    public Long getLast_drop_off_arrived_at() { return last_drop_off_arrived_at; }
    public void setLast_drop_off_arrived_at(Long last_drop_off_arrived_at) { this.last_drop_off_arrived_at = last_drop_off_arrived_at; }

    /**
     * Null until set, since Gson never fills the transient field.
     */
    public Float getApproximatePickupDistance() { return approximatePickupDistance; }
    public void setApproximatePickupDistance(Float approximatePickupDistance) { this.approximatePickupDistance = approximatePickupDistance; }

    /**
     * Starts IDLE and becomes LOADED through openBooking or the setter.
     */
    public LoadingStatus getDriverEarningNetLoadingStatus() { return driverEarningNetLoadingStatus; }
    public void setDriverEarningNetLoadingStatus(LoadingStatus driverEarningNetLoadingStatus) { this.driverEarningNetLoadingStatus = driverEarningNetLoadingStatus; }

    public LoadingStatus getServiceBookingLoadingStatus() { return serviceBookingLoadingStatus; }
    public void setServiceBookingLoadingStatus(LoadingStatus serviceBookingLoadingStatus) { this.serviceBookingLoadingStatus = serviceBookingLoadingStatus; }

    /**
     * NORMAL_BOOKING unless set, or restored from a parcel with another value.
     */
    public BookingSegment getBookingSegment() { return bookingSegment; }
    public void setBookingSegment(BookingSegment bookingSegment) { this.bookingSegment = bookingSegment; }
    //endregion
}
