package com.lanlatix.driver;

public interface NewBookingTrackingListOrBuilder extends
    // @@protoc_insertion_point(interface_extends:NewBookingTrackingList)
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>repeated .NewBookingTracking new_booking_trackings = 1;</code>
   */
  java.util.List<com.lanlatix.driver.NewBookingTracking> 
      getNewBookingTrackingsList();
  /**
   * <code>repeated .NewBookingTracking new_booking_trackings = 1;</code>
   */
  com.lanlatix.driver.NewBookingTracking getNewBookingTrackings(int index);
  /**
   * <code>repeated .NewBookingTracking new_booking_trackings = 1;</code>
   */
  int getNewBookingTrackingsCount();
}
