package com.lanlatix.driver;

/**
 * Protobuf type {@code NewBookingTracking}
 */
public  final class NewBookingTracking extends
    com.google.protobuf.GeneratedMessageLite<
        NewBookingTracking, NewBookingTracking.Builder> implements
    // @@protoc_insertion_point(message_implements:NewBookingTracking)
    NewBookingTrackingOrBuilder {
  private NewBookingTracking() {
    event_ = "";
    source_ = "";
    sbUniqueVariety_ = "";
  }
  private int bitField0_;
  public static final int EVENT_FIELD_NUMBER = 1;
  private java.lang.String event_;
  /**
   * <code>string event = 1;</code>
   * @return The event.
   */
  @java.lang.Override
  public java.lang.String getEvent() {
    return event_;
  }
  /**
   * <code>string event = 1;</code>
   * @return The bytes for event.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getEventBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(event_);
  }
  /**
   * <code>string event = 1;</code>
   * @param value The event to set.
   */
  private void setEvent(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();
  
    event_ = value;
  }
  /**
   * <code>string event = 1;</code>
   */
  private void clearEvent() {

    event_ = getDefaultInstance().getEvent();
  }
  /**
   * <code>string event = 1;</code>
   * @param value The bytes for event to set.
   */
  private void setEventBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    event_ = value.toStringUtf8();

  }

  public static final int SOURCE_FIELD_NUMBER = 2;
  private java.lang.String source_;
  /**
   * <code>string source = 2;</code>
   * @return The source.
   */
  @java.lang.Override
  public java.lang.String getSource() {
    return source_;
  }
  /**
   * <code>string source = 2;</code>
   * @return The bytes for source.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getSourceBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(source_);
  }
  /**
   * <code>string source = 2;</code>
   * @param value The source to set.
   */
  private void setSource(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();
  
    source_ = value;
  }
  /**
   * <code>string source = 2;</code>
   */
  private void clearSource() {

    source_ = getDefaultInstance().getSource();
  }
  /**
   * <code>string source = 2;</code>
   * @param value The bytes for source to set.
   */
  private void setSourceBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    source_ = value.toStringUtf8();

  }

  public static final int ACTION_TIME_FIELD_NUMBER = 3;
  private long actionTime_;
  /**
   * <code>int64 action_time = 3;</code>
   * @return The actionTime.
   */
  @java.lang.Override
  public long getActionTime() {
    return actionTime_;
  }
  /**
   * <code>int64 action_time = 3;</code>
   * @param value The actionTime to set.
   */
  private void setActionTime(long value) {
    
    actionTime_ = value;
  }
  /**
   * <code>int64 action_time = 3;</code>
   */
  private void clearActionTime() {

    actionTime_ = 0L;
  }

  public static final int IS_APP_OPENED_FIELD_NUMBER = 4;
  private boolean isAppOpened_;
  /**
   * <code>bool is_app_opened = 4;</code>
   * @return The isAppOpened.
   */
  @java.lang.Override
  public boolean getIsAppOpened() {
    return isAppOpened_;
  }
  /**
   * <code>bool is_app_opened = 4;</code>
   * @param value The isAppOpened to set.
   */
  private void setIsAppOpened(boolean value) {
    
    isAppOpened_ = value;
  }
  /**
   * <code>bool is_app_opened = 4;</code>
   */
  private void clearIsAppOpened() {

    isAppOpened_ = false;
  }

  public static final int BOOKING_ATTRIBUTES_FIELD_NUMBER = 5;
  private com.lanlatix.driver.BookingAttributes bookingAttributes_;
  /**
   * <code>.BookingAttributes booking_attributes = 5;</code>
   */
  @java.lang.Override
  public boolean hasBookingAttributes() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>.BookingAttributes booking_attributes = 5;</code>
   */
  @java.lang.Override
  public com.lanlatix.driver.BookingAttributes getBookingAttributes() {
    return bookingAttributes_ == null ? com.lanlatix.driver.BookingAttributes.getDefaultInstance() : bookingAttributes_;
  }
  /**
   * <code>.BookingAttributes booking_attributes = 5;</code>
   */
  private void setBookingAttributes(com.lanlatix.driver.BookingAttributes value) {
    value.getClass();
  bookingAttributes_ = value;
    bitField0_ |= 0x00000001;
    }
  /**
   * <code>.BookingAttributes booking_attributes = 5;</code>
   */
  @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergeBookingAttributes(com.lanlatix.driver.BookingAttributes value) {
    value.getClass();
  if (bookingAttributes_ != null &&
        bookingAttributes_ != com.lanlatix.driver.BookingAttributes.getDefaultInstance()) {
      bookingAttributes_ =
        com.lanlatix.driver.BookingAttributes.newBuilder(bookingAttributes_).mergeFrom(value).buildPartial();
    } else {
      bookingAttributes_ = value;
    }
    bitField0_ |= 0x00000001;
  }
  /**
   * <code>.BookingAttributes booking_attributes = 5;</code>
   */
  private void clearBookingAttributes() {  bookingAttributes_ = null;
    bitField0_ = (bitField0_ & ~0x00000001);
  }

  public static final int BOOKING_ORDER_FIELD_NUMBER = 6;
  private int bookingOrder_;
  /**
   * <code>optional int32 booking_order = 6;</code>
   * @return Whether the bookingOrder field is set.
   */
  @java.lang.Override
  public boolean hasBookingOrder() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>optional int32 booking_order = 6;</code>
   * @return The bookingOrder.
   */
  @java.lang.Override
  public int getBookingOrder() {
    return bookingOrder_;
  }
  /**
   * <code>optional int32 booking_order = 6;</code>
   * @param value The bookingOrder to set.
   */
  private void setBookingOrder(int value) {
    bitField0_ |= 0x00000002;
    bookingOrder_ = value;
  }
  /**
   * <code>optional int32 booking_order = 6;</code>
   */
  private void clearBookingOrder() {
    bitField0_ = (bitField0_ & ~0x00000002);
    bookingOrder_ = 0;
  }

  public static final int BOOKING_LIST_SIZE_FIELD_NUMBER = 7;
  private int bookingListSize_;
  /**
   * <code>optional int32 booking_list_size = 7;</code>
   * @return Whether the bookingListSize field is set.
   */
  @java.lang.Override
  public boolean hasBookingListSize() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <code>optional int32 booking_list_size = 7;</code>
   * @return The bookingListSize.
   */
  @java.lang.Override
  public int getBookingListSize() {
    return bookingListSize_;
  }
  /**
   * <code>optional int32 booking_list_size = 7;</code>
   * @param value The bookingListSize to set.
   */
  private void setBookingListSize(int value) {
    bitField0_ |= 0x00000004;
    bookingListSize_ = value;
  }
  /**
   * <code>optional int32 booking_list_size = 7;</code>
   */
  private void clearBookingListSize() {
    bitField0_ = (bitField0_ & ~0x00000004);
    bookingListSize_ = 0;
  }

  public static final int SB_UNIQUE_VARIETY_FIELD_NUMBER = 8;
  private java.lang.String sbUniqueVariety_;
  /**
   * <code>optional string sb_unique_variety = 8;</code>
   * @return Whether the sbUniqueVariety field is set.
   */
  @java.lang.Override
  public boolean hasSbUniqueVariety() {
    return ((bitField0_ & 0x00000008) != 0);
  }
  /**
   * <code>optional string sb_unique_variety = 8;</code>
   * @return The sbUniqueVariety.
   */
  @java.lang.Override
  public java.lang.String getSbUniqueVariety() {
    return sbUniqueVariety_;
  }
  /**
   * <code>optional string sb_unique_variety = 8;</code>
   * @return The bytes for sbUniqueVariety.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getSbUniqueVarietyBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(sbUniqueVariety_);
  }
  /**
   * <code>optional string sb_unique_variety = 8;</code>
   * @param value The sbUniqueVariety to set.
   */
  private void setSbUniqueVariety(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();
  bitField0_ |= 0x00000008;
    sbUniqueVariety_ = value;
  }
  /**
   * <code>optional string sb_unique_variety = 8;</code>
   */
  private void clearSbUniqueVariety() {
    bitField0_ = (bitField0_ & ~0x00000008);
    sbUniqueVariety_ = getDefaultInstance().getSbUniqueVariety();
  }
  /**
   * <code>optional string sb_unique_variety = 8;</code>
   * @param value The bytes for sbUniqueVariety to set.
   */
  private void setSbUniqueVarietyBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    sbUniqueVariety_ = value.toStringUtf8();
    bitField0_ |= 0x00000008;
  }

  public static com.lanlatix.driver.NewBookingTracking parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.lanlatix.driver.NewBookingTracking parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.lanlatix.driver.NewBookingTracking parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.lanlatix.driver.NewBookingTracking parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.lanlatix.driver.NewBookingTracking parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.lanlatix.driver.NewBookingTracking parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.lanlatix.driver.NewBookingTracking parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.lanlatix.driver.NewBookingTracking parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static com.lanlatix.driver.NewBookingTracking parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static com.lanlatix.driver.NewBookingTracking parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.lanlatix.driver.NewBookingTracking parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.lanlatix.driver.NewBookingTracking parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.lanlatix.driver.NewBookingTracking prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code NewBookingTracking}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.lanlatix.driver.NewBookingTracking, Builder> implements
      // @@protoc_insertion_point(builder_implements:NewBookingTracking)
      com.lanlatix.driver.NewBookingTrackingOrBuilder {
    // Construct using com.lanlatix.driver.NewBookingTracking.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string event = 1;</code>
     * @return The event.
     */
    @java.lang.Override
    public java.lang.String getEvent() {
      return instance.getEvent();
    }
    /**
     * <code>string event = 1;</code>
     * @return The bytes for event.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getEventBytes() {
      return instance.getEventBytes();
    }
    /**
     * <code>string event = 1;</code>
     * @param value The event to set.
     * @return This builder for chaining.
     */
    public Builder setEvent(
        java.lang.String value) {
      copyOnWrite();
      instance.setEvent(value);
      return this;
    }
    /**
     * <code>string event = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearEvent() {
      copyOnWrite();
      instance.clearEvent();
      return this;
    }
    /**
     * <code>string event = 1;</code>
     * @param value The bytes for event to set.
     * @return This builder for chaining.
     */
    public Builder setEventBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setEventBytes(value);
      return this;
    }

    /**
     * <code>string source = 2;</code>
     * @return The source.
     */
    @java.lang.Override
    public java.lang.String getSource() {
      return instance.getSource();
    }
    /**
     * <code>string source = 2;</code>
     * @return The bytes for source.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getSourceBytes() {
      return instance.getSourceBytes();
    }
    /**
     * <code>string source = 2;</code>
     * @param value The source to set.
     * @return This builder for chaining.
     */
    public Builder setSource(
        java.lang.String value) {
      copyOnWrite();
      instance.setSource(value);
      return this;
    }
    /**
     * <code>string source = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearSource() {
      copyOnWrite();
      instance.clearSource();
      return this;
    }
    /**
     * <code>string source = 2;</code>
     * @param value The bytes for source to set.
     * @return This builder for chaining.
     */
    public Builder setSourceBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setSourceBytes(value);
      return this;
    }

    /**
     * <code>int64 action_time = 3;</code>
     * @return The actionTime.
     */
    @java.lang.Override
    public long getActionTime() {
      return instance.getActionTime();
    }
    /**
     * <code>int64 action_time = 3;</code>
     * @param value The actionTime to set.
     * @return This builder for chaining.
     */
    public Builder setActionTime(long value) {
      copyOnWrite();
      instance.setActionTime(value);
      return this;
    }
    /**
     * <code>int64 action_time = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearActionTime() {
      copyOnWrite();
      instance.clearActionTime();
      return this;
    }

    /**
     * <code>bool is_app_opened = 4;</code>
     * @return The isAppOpened.
     */
    @java.lang.Override
    public boolean getIsAppOpened() {
      return instance.getIsAppOpened();
    }
    /**
     * <code>bool is_app_opened = 4;</code>
     * @param value The isAppOpened to set.
     * @return This builder for chaining.
     */
    public Builder setIsAppOpened(boolean value) {
      copyOnWrite();
      instance.setIsAppOpened(value);
      return this;
    }
    /**
     * <code>bool is_app_opened = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearIsAppOpened() {
      copyOnWrite();
      instance.clearIsAppOpened();
      return this;
    }

    /**
     * <code>.BookingAttributes booking_attributes = 5;</code>
     */
    @java.lang.Override
    public boolean hasBookingAttributes() {
      return instance.hasBookingAttributes();
    }
    /**
     * <code>.BookingAttributes booking_attributes = 5;</code>
     */
    @java.lang.Override
    public com.lanlatix.driver.BookingAttributes getBookingAttributes() {
      return instance.getBookingAttributes();
    }
    /**
     * <code>.BookingAttributes booking_attributes = 5;</code>
     */
    public Builder setBookingAttributes(com.lanlatix.driver.BookingAttributes value) {
      copyOnWrite();
      instance.setBookingAttributes(value);
      return this;
      }
    /**
     * <code>.BookingAttributes booking_attributes = 5;</code>
     */
    public Builder setBookingAttributes(
        com.lanlatix.driver.BookingAttributes.Builder builderForValue) {
      copyOnWrite();
      instance.setBookingAttributes(builderForValue.build());
      return this;
    }
    /**
     * <code>.BookingAttributes booking_attributes = 5;</code>
     */
    public Builder mergeBookingAttributes(com.lanlatix.driver.BookingAttributes value) {
      copyOnWrite();
      instance.mergeBookingAttributes(value);
      return this;
    }
    /**
     * <code>.BookingAttributes booking_attributes = 5;</code>
     */
    public Builder clearBookingAttributes() {  copyOnWrite();
      instance.clearBookingAttributes();
      return this;
    }

    /**
     * <code>optional int32 booking_order = 6;</code>
     * @return Whether the bookingOrder field is set.
     */
    @java.lang.Override
    public boolean hasBookingOrder() {
      return instance.hasBookingOrder();
    }
    /**
     * <code>optional int32 booking_order = 6;</code>
     * @return The bookingOrder.
     */
    @java.lang.Override
    public int getBookingOrder() {
      return instance.getBookingOrder();
    }
    /**
     * <code>optional int32 booking_order = 6;</code>
     * @param value The bookingOrder to set.
     * @return This builder for chaining.
     */
    public Builder setBookingOrder(int value) {
      copyOnWrite();
      instance.setBookingOrder(value);
      return this;
    }
    /**
     * <code>optional int32 booking_order = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearBookingOrder() {
      copyOnWrite();
      instance.clearBookingOrder();
      return this;
    }

    /**
     * <code>optional int32 booking_list_size = 7;</code>
     * @return Whether the bookingListSize field is set.
     */
    @java.lang.Override
    public boolean hasBookingListSize() {
      return instance.hasBookingListSize();
    }
    /**
     * <code>optional int32 booking_list_size = 7;</code>
     * @return The bookingListSize.
     */
    @java.lang.Override
    public int getBookingListSize() {
      return instance.getBookingListSize();
    }
    /**
     * <code>optional int32 booking_list_size = 7;</code>
     * @param value The bookingListSize to set.
     * @return This builder for chaining.
     */
    public Builder setBookingListSize(int value) {
      copyOnWrite();
      instance.setBookingListSize(value);
      return this;
    }
    /**
     * <code>optional int32 booking_list_size = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearBookingListSize() {
      copyOnWrite();
      instance.clearBookingListSize();
      return this;
    }

    /**
     * <code>optional string sb_unique_variety = 8;</code>
     * @return Whether the sbUniqueVariety field is set.
     */
    @java.lang.Override
    public boolean hasSbUniqueVariety() {
      return instance.hasSbUniqueVariety();
    }
    /**
     * <code>optional string sb_unique_variety = 8;</code>
     * @return The sbUniqueVariety.
     */
    @java.lang.Override
    public java.lang.String getSbUniqueVariety() {
      return instance.getSbUniqueVariety();
    }
    /**
     * <code>optional string sb_unique_variety = 8;</code>
     * @return The bytes for sbUniqueVariety.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getSbUniqueVarietyBytes() {
      return instance.getSbUniqueVarietyBytes();
    }
    /**
     * <code>optional string sb_unique_variety = 8;</code>
     * @param value The sbUniqueVariety to set.
     * @return This builder for chaining.
     */
    public Builder setSbUniqueVariety(
        java.lang.String value) {
      copyOnWrite();
      instance.setSbUniqueVariety(value);
      return this;
    }
    /**
     * <code>optional string sb_unique_variety = 8;</code>
     * @return This builder for chaining.
     */
    public Builder clearSbUniqueVariety() {
      copyOnWrite();
      instance.clearSbUniqueVariety();
      return this;
    }
    /**
     * <code>optional string sb_unique_variety = 8;</code>
     * @param value The bytes for sbUniqueVariety to set.
     * @return This builder for chaining.
     */
    public Builder setSbUniqueVarietyBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setSbUniqueVarietyBytes(value);
      return this;
    }

    // @@protoc_insertion_point(builder_scope:NewBookingTracking)
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new com.lanlatix.driver.NewBookingTracking();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "event_",
            "source_",
            "actionTime_",
            "isAppOpened_",
            "bookingAttributes_",
            "bookingOrder_",
            "bookingListSize_",
            "sbUniqueVariety_",
          };
          java.lang.String info =
              "\u0000\b\u0000\u0001\u0001\b\b\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0002" +
              "\u0004\u0007\u0005\u1009\u0000\u0006\u1004\u0001\u0007\u1004\u0002\b\u1208\u0003" +
              "";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.lanlatix.driver.NewBookingTracking> parser = PARSER;
        if (parser == null) {
          synchronized (com.lanlatix.driver.NewBookingTracking.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.lanlatix.driver.NewBookingTracking>(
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


  // @@protoc_insertion_point(class_scope:NewBookingTracking)
  private static final com.lanlatix.driver.NewBookingTracking DEFAULT_INSTANCE;
  static {
    NewBookingTracking defaultInstance = new NewBookingTracking();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      NewBookingTracking.class, defaultInstance);
  }

  public static com.lanlatix.driver.NewBookingTracking getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<NewBookingTracking> PARSER;

  public static com.google.protobuf.Parser<NewBookingTracking> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

