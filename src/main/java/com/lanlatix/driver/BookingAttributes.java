package com.lanlatix.driver;

/**
 * Protobuf type {@code BookingAttributes}
 */
public  final class BookingAttributes extends
    com.google.protobuf.GeneratedMessageLite<
        BookingAttributes, BookingAttributes.Builder> implements
    BookingAttributesOrBuilder {
  private BookingAttributes() {
    bookingId_ = "";
    sbVarieties_ = "";
    bookingStatus_ = "";
    sbUsecase_ = "";
  }
  public static final int BOOKING_ID_FIELD_NUMBER = 1;
  private java.lang.String bookingId_;
  /**
   * <code>string booking_id = 1;</code>
   */
  public java.lang.String getBookingId() {
    return bookingId_;
  }
  /**
   * <code>string booking_id = 1;</code>
   */
  public com.google.protobuf.ByteString
      getBookingIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(bookingId_);
  }
  /**
   * <code>string booking_id = 1;</code>
   * @param value The bookingId to set.
   */
  private void setBookingId(
      java.lang.String value) {
    value.getClass();
  bookingId_ = value;
  }
  /**
   * <code>string booking_id = 1;</code>
   */
  private void clearBookingId() {

    bookingId_ = getDefaultInstance().getBookingId();
  }
  /**
   * <code>string booking_id = 1;</code>
   * @param value The bytes for bookingId to set.
   */
  private void setBookingIdBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    bookingId_ = value.toStringUtf8();

  }

  public static final int SB_VARIETIES_FIELD_NUMBER = 2;
  private java.lang.String sbVarieties_;
  /**
   * <code>string sb_varieties = 2;</code>
   */
  public java.lang.String getSbVarieties() {
    return sbVarieties_;
  }
  /**
   * <code>string sb_varieties = 2;</code>
   */
  public com.google.protobuf.ByteString
      getSbVarietiesBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(sbVarieties_);
  }
  /**
   * <code>string sb_varieties = 2;</code>
   * @param value The sbVarieties to set.
   */
  private void setSbVarieties(
      java.lang.String value) {
    value.getClass();
  sbVarieties_ = value;
  }
  /**
   * <code>string sb_varieties = 2;</code>
   */
  private void clearSbVarieties() {

    sbVarieties_ = getDefaultInstance().getSbVarieties();
  }
  /**
   * <code>string sb_varieties = 2;</code>
   * @param value The bytes for sbVarieties to set.
   */
  private void setSbVarietiesBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    sbVarieties_ = value.toStringUtf8();

  }

  public static final int BOOKING_STATUS_FIELD_NUMBER = 3;
  private java.lang.String bookingStatus_;
  /**
   * <code>string booking_status = 3;</code>
   */
  public java.lang.String getBookingStatus() {
    return bookingStatus_;
  }
  /**
   * <code>string booking_status = 3;</code>
   */
  public com.google.protobuf.ByteString
      getBookingStatusBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(bookingStatus_);
  }
  /**
   * <code>string booking_status = 3;</code>
   * @param value The bookingStatus to set.
   */
  private void setBookingStatus(
      java.lang.String value) {
    value.getClass();
  bookingStatus_ = value;
  }
  /**
   * <code>string booking_status = 3;</code>
   */
  private void clearBookingStatus() {

    bookingStatus_ = getDefaultInstance().getBookingStatus();
  }
  /**
   * <code>string booking_status = 3;</code>
   * @param value The bytes for bookingStatus to set.
   */
  private void setBookingStatusBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    bookingStatus_ = value.toStringUtf8();

  }

  public static final int DRIVER_ID_FIELD_NUMBER = 4;
  private int driverId_;
  /**
   * <code>int32 driver_id = 4;</code>
   */
  public int getDriverId() {
    return driverId_;
  }
  /**
   * <code>int32 driver_id = 4;</code>
   * @param value The driverId to set.
   */
  private void setDriverId(int value) {
    
    driverId_ = value;
  }
  /**
   * <code>int32 driver_id = 4;</code>
   */
  private void clearDriverId() {
    
    driverId_ = 0;
  }

  public static final int DRIVER_CURRENT_LAT_FIELD_NUMBER = 5;
  private double driverCurrentLat_;
  /**
   * <code>double driver_current_lat = 5;</code>
   */
  public double getDriverCurrentLat() {
    return driverCurrentLat_;
  }
  /**
   * <code>double driver_current_lat = 5;</code>
   * @param value The driverCurrentLat to set.
   */
  private void setDriverCurrentLat(double value) {
    
    driverCurrentLat_ = value;
  }
  /**
   * <code>double driver_current_lat = 5;</code>
   */
  private void clearDriverCurrentLat() {
    
    driverCurrentLat_ = 0D;
  }

  public static final int DRIVER_CURRENT_LONG_FIELD_NUMBER = 6;
  private double driverCurrentLong_;
  /**
   * <code>double driver_current_long = 6;</code>
   */
  public double getDriverCurrentLong() {
    return driverCurrentLong_;
  }
  /**
   * <code>double driver_current_long = 6;</code>
   * @param value The driverCurrentLong to set.
   */
  private void setDriverCurrentLong(double value) {
    
    driverCurrentLong_ = value;
  }
  /**
   * <code>double driver_current_long = 6;</code>
   */
  private void clearDriverCurrentLong() {
    
    driverCurrentLong_ = 0D;
  }

  public static final int DRIVER_NET_PAY_FIELD_NUMBER = 7;
  private double driverNetPay_;
  /**
   * <code>double driver_net_pay = 7;</code>
   */
  public double getDriverNetPay() {
    return driverNetPay_;
  }
  /**
   * <code>double driver_net_pay = 7;</code>
   * @param value The driverNetPay to set.
   */
  private void setDriverNetPay(double value) {
    
    driverNetPay_ = value;
  }
  /**
   * <code>double driver_net_pay = 7;</code>
   */
  private void clearDriverNetPay() {
    
    driverNetPay_ = 0D;
  }

  public static final int IS_UBERIZED_FIELD_NUMBER = 8;
  private boolean isUberized_;
  /**
   * <code>bool is_uberized = 8;</code>
   */
  public boolean getIsUberized() {
    return isUberized_;
  }
  /**
   * <code>bool is_uberized = 8;</code>
   * @param value The isUberized to set.
   */
  private void setIsUberized(boolean value) {
    
    isUberized_ = value;
  }
  /**
   * <code>bool is_uberized = 8;</code>
   */
  private void clearIsUberized() {
    
    isUberized_ = false;
  }

  public static final int IS_ASSIGNED_FIELD_NUMBER = 9;
  private boolean isAssigned_;
  /**
   * <code>bool is_assigned = 9;</code>
   */
  public boolean getIsAssigned() {
    return isAssigned_;
  }
  /**
   * <code>bool is_assigned = 9;</code>
   * @param value The isAssigned to set.
   */
  private void setIsAssigned(boolean value) {
    
    isAssigned_ = value;
  }
  /**
   * <code>bool is_assigned = 9;</code>
   */
  private void clearIsAssigned() {
    
    isAssigned_ = false;
  }

  public static final int IS_FAVORITED_FIELD_NUMBER = 10;
  private boolean isFavorited_;
  /**
   * <code>bool is_favorited = 10;</code>
   */
  public boolean getIsFavorited() {
    return isFavorited_;
  }
  /**
   * <code>bool is_favorited = 10;</code>
   * @param value The isFavorited to set.
   */
  private void setIsFavorited(boolean value) {
    
    isFavorited_ = value;
  }
  /**
   * <code>bool is_favorited = 10;</code>
   */
  private void clearIsFavorited() {
    
    isFavorited_ = false;
  }

  public static final int SB_USECASE_FIELD_NUMBER = 11;
  private java.lang.String sbUsecase_;
  /**
   * <code>string sb_usecase = 11;</code>
   */
  public java.lang.String getSbUsecase() {
    return sbUsecase_;
  }
  /**
   * <code>string sb_usecase = 11;</code>
   */
  public com.google.protobuf.ByteString
      getSbUsecaseBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(sbUsecase_);
  }
  /**
   * <code>string sb_usecase = 11;</code>
   * @param value The sbUsecase to set.
   */
  private void setSbUsecase(
      java.lang.String value) {
    value.getClass();
  sbUsecase_ = value;
  }
  /**
   * <code>string sb_usecase = 11;</code>
   */
  private void clearSbUsecase() {

    sbUsecase_ = getDefaultInstance().getSbUsecase();
  }
  /**
   * <code>string sb_usecase = 11;</code>
   * @param value The bytes for sbUsecase to set.
   */
  private void setSbUsecaseBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    sbUsecase_ = value.toStringUtf8();

  }

  public static BookingAttributes parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static BookingAttributes parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static BookingAttributes parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static BookingAttributes parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static BookingAttributes parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static BookingAttributes parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static BookingAttributes parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static BookingAttributes parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static BookingAttributes parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static BookingAttributes parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static BookingAttributes parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static BookingAttributes parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(BookingAttributes prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code BookingAttributes}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        BookingAttributes, Builder> implements
      BookingAttributesOrBuilder {
    // Construct using BookingAttributes.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string booking_id = 1;</code>
     */
    @java.lang.Override
    public java.lang.String getBookingId() {
      return instance.getBookingId();
    }
    /**
     * <code>string booking_id = 1;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getBookingIdBytes() {
      return instance.getBookingIdBytes();
    }
    /**
     * <code>string booking_id = 1;</code>
     * @param value The bookingId to set.
     */
    public Builder setBookingId(
        java.lang.String value) {
      copyOnWrite();
      instance.setBookingId(value);
      return this;
    }
    /**
     * <code>string booking_id = 1;</code>
     */
    public Builder clearBookingId() {
      copyOnWrite();
      instance.clearBookingId();
      return this;
    }
    /**
     * <code>string booking_id = 1;</code>
     * @param value The bytes for bookingId to set.
     */
    public Builder setBookingIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setBookingIdBytes(value);
      return this;
    }

    /**
     * <code>string sb_varieties = 2;</code>
     */
    @java.lang.Override
    public java.lang.String getSbVarieties() {
      return instance.getSbVarieties();
    }
    /**
     * <code>string sb_varieties = 2;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getSbVarietiesBytes() {
      return instance.getSbVarietiesBytes();
    }
    /**
     * <code>string sb_varieties = 2;</code>
     * @param value The sbVarieties to set.
     */
    public Builder setSbVarieties(
        java.lang.String value) {
      copyOnWrite();
      instance.setSbVarieties(value);
      return this;
    }
    /**
     * <code>string sb_varieties = 2;</code>
     */
    public Builder clearSbVarieties() {
      copyOnWrite();
      instance.clearSbVarieties();
      return this;
    }
    /**
     * <code>string sb_varieties = 2;</code>
     * @param value The bytes for sbVarieties to set.
     */
    public Builder setSbVarietiesBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setSbVarietiesBytes(value);
      return this;
    }

    /**
     * <code>string booking_status = 3;</code>
     */
    @java.lang.Override
    public java.lang.String getBookingStatus() {
      return instance.getBookingStatus();
    }
    /**
     * <code>string booking_status = 3;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getBookingStatusBytes() {
      return instance.getBookingStatusBytes();
    }
    /**
     * <code>string booking_status = 3;</code>
     * @param value The bookingStatus to set.
     */
    public Builder setBookingStatus(
        java.lang.String value) {
      copyOnWrite();
      instance.setBookingStatus(value);
      return this;
    }
    /**
     * <code>string booking_status = 3;</code>
     */
    public Builder clearBookingStatus() {
      copyOnWrite();
      instance.clearBookingStatus();
      return this;
    }
    /**
     * <code>string booking_status = 3;</code>
     * @param value The bytes for bookingStatus to set.
     */
    public Builder setBookingStatusBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setBookingStatusBytes(value);
      return this;
    }

    /**
     * <code>int32 driver_id = 4;</code>
     */
    @java.lang.Override
    public int getDriverId() {
      return instance.getDriverId();
    }
    /**
     * <code>int32 driver_id = 4;</code>
     * @param value The driverId to set.
     */
    public Builder setDriverId(int value) {
      copyOnWrite();
      instance.setDriverId(value);
      return this;
    }
    /**
     * <code>int32 driver_id = 4;</code>
     */
    public Builder clearDriverId() {
      copyOnWrite();
      instance.clearDriverId();
      return this;
    }

    /**
     * <code>double driver_current_lat = 5;</code>
     */
    @java.lang.Override
    public double getDriverCurrentLat() {
      return instance.getDriverCurrentLat();
    }
    /**
     * <code>double driver_current_lat = 5;</code>
     * @param value The driverCurrentLat to set.
     */
    public Builder setDriverCurrentLat(double value) {
      copyOnWrite();
      instance.setDriverCurrentLat(value);
      return this;
    }
    /**
     * <code>double driver_current_lat = 5;</code>
     */
    public Builder clearDriverCurrentLat() {
      copyOnWrite();
      instance.clearDriverCurrentLat();
      return this;
    }

    /**
     * <code>double driver_current_long = 6;</code>
     */
    @java.lang.Override
    public double getDriverCurrentLong() {
      return instance.getDriverCurrentLong();
    }
    /**
     * <code>double driver_current_long = 6;</code>
     * @param value The driverCurrentLong to set.
     */
    public Builder setDriverCurrentLong(double value) {
      copyOnWrite();
      instance.setDriverCurrentLong(value);
      return this;
    }
    /**
     * <code>double driver_current_long = 6;</code>
     */
    public Builder clearDriverCurrentLong() {
      copyOnWrite();
      instance.clearDriverCurrentLong();
      return this;
    }

    /**
     * <code>double driver_net_pay = 7;</code>
     */
    @java.lang.Override
    public double getDriverNetPay() {
      return instance.getDriverNetPay();
    }
    /**
     * <code>double driver_net_pay = 7;</code>
     * @param value The driverNetPay to set.
     */
    public Builder setDriverNetPay(double value) {
      copyOnWrite();
      instance.setDriverNetPay(value);
      return this;
    }
    /**
     * <code>double driver_net_pay = 7;</code>
     */
    public Builder clearDriverNetPay() {
      copyOnWrite();
      instance.clearDriverNetPay();
      return this;
    }

    /**
     * <code>bool is_uberized = 8;</code>
     */
    @java.lang.Override
    public boolean getIsUberized() {
      return instance.getIsUberized();
    }
    /**
     * <code>bool is_uberized = 8;</code>
     * @param value The isUberized to set.
     */
    public Builder setIsUberized(boolean value) {
      copyOnWrite();
      instance.setIsUberized(value);
      return this;
    }
    /**
     * <code>bool is_uberized = 8;</code>
     */
    public Builder clearIsUberized() {
      copyOnWrite();
      instance.clearIsUberized();
      return this;
    }

    /**
     * <code>bool is_assigned = 9;</code>
     */
    @java.lang.Override
    public boolean getIsAssigned() {
      return instance.getIsAssigned();
    }
    /**
     * <code>bool is_assigned = 9;</code>
     * @param value The isAssigned to set.
     */
    public Builder setIsAssigned(boolean value) {
      copyOnWrite();
      instance.setIsAssigned(value);
      return this;
    }
    /**
     * <code>bool is_assigned = 9;</code>
     */
    public Builder clearIsAssigned() {
      copyOnWrite();
      instance.clearIsAssigned();
      return this;
    }

    /**
     * <code>bool is_favorited = 10;</code>
     */
    @java.lang.Override
    public boolean getIsFavorited() {
      return instance.getIsFavorited();
    }
    /**
     * <code>bool is_favorited = 10;</code>
     * @param value The isFavorited to set.
     */
    public Builder setIsFavorited(boolean value) {
      copyOnWrite();
      instance.setIsFavorited(value);
      return this;
    }
    /**
     * <code>bool is_favorited = 10;</code>
     */
    public Builder clearIsFavorited() {
      copyOnWrite();
      instance.clearIsFavorited();
      return this;
    }

    /**
     * <code>string sb_usecase = 11;</code>
     */
    @java.lang.Override
    public java.lang.String getSbUsecase() {
      return instance.getSbUsecase();
    }
    /**
     * <code>string sb_usecase = 11;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getSbUsecaseBytes() {
      return instance.getSbUsecaseBytes();
    }
    /**
     * <code>string sb_usecase = 11;</code>
     * @param value The sbUsecase to set.
     */
    public Builder setSbUsecase(
        java.lang.String value) {
      copyOnWrite();
      instance.setSbUsecase(value);
      return this;
    }
    /**
     * <code>string sb_usecase = 11;</code>
     */
    public Builder clearSbUsecase() {
      copyOnWrite();
      instance.clearSbUsecase();
      return this;
    }
    /**
     * <code>string sb_usecase = 11;</code>
     * @param value The bytes for sbUsecase to set.
     */
    public Builder setSbUsecaseBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setSbUsecaseBytes(value);
      return this;
    }

  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new BookingAttributes();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bookingId_",
            "sbVarieties_",
            "bookingStatus_",
            "driverId_",
            "driverCurrentLat_",
            "driverCurrentLong_",
            "driverNetPay_",
            "isUberized_",
            "isAssigned_",
            "isFavorited_",
            "sbUsecase_",
          };
          java.lang.String info =
              "\u0000\u000b\u0000\u0000\u0001\u000b\u000b\u0000\u0000\u0000\u0001\u0208\u0002\u0208" +
              "\u0003\u0208\u0004\u0004\u0005\u0000\u0006\u0000\u0007\u0000\b\u0007\t\u0007\n\u0007" +
              "\u000b\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<BookingAttributes> parser = PARSER;
        if (parser == null) {
          synchronized (BookingAttributes.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<BookingAttributes>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final BookingAttributes DEFAULT_INSTANCE;
  static {
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = new BookingAttributes();
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      BookingAttributes.class, DEFAULT_INSTANCE);
  }

  public static BookingAttributes getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<BookingAttributes> PARSER;

  public static com.google.protobuf.Parser<BookingAttributes> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
