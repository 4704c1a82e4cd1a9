package com.lanlatix.driver;

public interface NewBookingTrackingOrBuilder extends
    // @@protoc_insertion_point(interface_extends:NewBookingTracking)
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>string event = 1;</code>
   * @return The event.
   */
  java.lang.String getEvent();
  /**
   * <code>string event = 1;</code>
   * @return The bytes for event.
   */
  com.google.protobuf.ByteString
      getEventBytes();

  /**
   * <code>string source = 2;</code>
   * @return The source.
   */
  java.lang.String getSource();
  /**
   * <code>string source = 2;</code>
   * @return The bytes for source.
   */
  com.google.protobuf.ByteString
      getSourceBytes();

  /**
   * <code>int64 action_time = 3;</code>
   * @return The actionTime.
   */
  long getActionTime();

  /**
   * <code>bool is_app_opened = 4;</code>
   * @return The isAppOpened.
   */
  boolean getIsAppOpened();

  /**
   * <code>.BookingAttributes booking_attributes = 5;</code>
   * @return Whether the bookingAttributes field is set.
   */
  boolean hasBookingAttributes();
  /**
   * <code>.BookingAttributes booking_attributes = 5;</code>
   * @return The bookingAttributes.
   */
  com.lanlatix.driver.BookingAttributes getBookingAttributes();

  /**
   * <code>optional int32 booking_order = 6;</code>
   * @return Whether the bookingOrder field is set.
   */
  boolean hasBookingOrder();
  /**
   * <code>optional int32 booking_order = 6;</code>
   * @return The bookingOrder.
   */
  int getBookingOrder();

  /**
   * <code>optional int32 booking_list_size = 7;</code>
   * @return Whether the bookingListSize field is set.
   */
  boolean hasBookingListSize();
  /**
   * <code>optional int32 booking_list_size = 7;</code>
   * @return The bookingListSize.
   */
  int getBookingListSize();

  /**
   * <code>optional string sb_unique_variety = 8;</code>
   * @return Whether the sbUniqueVariety field is set.
   */
  boolean hasSbUniqueVariety();
  /**
   * <code>optional string sb_unique_variety = 8;</code>
   * @return The sbUniqueVariety.
   */
  java.lang.String getSbUniqueVariety();
  /**
   * <code>optional string sb_unique_variety = 8;</code>
   * @return The bytes for sbUniqueVariety.
   */
  com.google.protobuf.ByteString
      getSbUniqueVarietyBytes();
}
