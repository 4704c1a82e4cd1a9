package com.lanlatix.driver;

/**
 * Read-only view implemented by both BookingAttributes and its Builder, so callers can read fields
 * from either. String getters never return null: unset fields read as empty, and the setters
 * reject null. The Bytes variants re-encode the string as UTF-8 on each call.
 */
public interface BookingAttributesOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>string booking_id = 1;</code>
   */
  java.lang.String getBookingId();
  /**
   * <code>string booking_id = 1;</code>
   */
  com.google.protobuf.ByteString
      getBookingIdBytes();

  /**
   * <code>string sb_varieties = 2;</code>
   */
  java.lang.String getSbVarieties();
  /**
   * <code>string sb_varieties = 2;</code>
   */
  com.google.protobuf.ByteString
      getSbVarietiesBytes();

  /**
   * <code>string booking_status = 3;</code>
   */
  java.lang.String getBookingStatus();
  /**
   * <code>string booking_status = 3;</code>
   */
  com.google.protobuf.ByteString
      getBookingStatusBytes();

  /**
   * <code>int32 driver_id = 4;</code>
   */
  int getDriverId();

  /**
   * <code>double driver_current_lat = 5;</code>
   */
  double getDriverCurrentLat();

  /**
   * <code>double driver_current_long = 6;</code>
   */
  double getDriverCurrentLong();

  /**
   * <code>double driver_net_pay = 7;</code>
   */
  double getDriverNetPay();

  /**
   * <code>bool is_uberized = 8;</code>
   */
  boolean getIsUberized();

  /**
   * <code>bool is_assigned = 9;</code>
   */
  boolean getIsAssigned();

  /**
   * <code>bool is_favorited = 10;</code>
   */
  boolean getIsFavorited();

  /**
   * <code>string sb_usecase = 11;</code>
   */
  java.lang.String getSbUsecase();
  /**
   * <code>string sb_usecase = 11;</code>
   */
  com.google.protobuf.ByteString
      getSbUsecaseBytes();
}
