package com.lanlatix.driver;

/**
 * Protobuf type {@code NewBookingTrackingList}
 */
public  final class NewBookingTrackingList extends
    com.google.protobuf.GeneratedMessageLite<
        NewBookingTrackingList, NewBookingTrackingList.Builder> implements
    // @@protoc_insertion_point(message_implements:NewBookingTrackingList)
    NewBookingTrackingListOrBuilder {
  private NewBookingTrackingList() {
    newBookingTrackings_ = emptyProtobufList();
  }
  public static final int NEW_BOOKING_TRACKINGS_FIELD_NUMBER = 1;
  private com.google.protobuf.Internal.ProtobufList<com.lanlatix.driver.NewBookingTracking> newBookingTrackings_;
  /**
   * <code>repeated .NewBookingTracking new_booking_trackings = 1;</code>
   */
  @java.lang.Override
  public java.util.List<com.lanlatix.driver.NewBookingTracking> getNewBookingTrackingsList() {
    return newBookingTrackings_;
  }
  /**
   * <code>repeated .NewBookingTracking new_booking_trackings = 1;</code>
   */
  public java.util.List<? extends com.lanlatix.driver.NewBookingTrackingOrBuilder> 
      getNewBookingTrackingsOrBuilderList() {
    return newBookingTrackings_;
  }
  /**
   * <code>repeated .NewBookingTracking new_booking_trackings = 1;</code>
   */
  @java.lang.Override
  public int getNewBookingTrackingsCount() {
    return newBookingTrackings_.size();
  }
  /**
   * <code>repeated .NewBookingTracking new_booking_trackings = 1;</code>
   */
  @java.lang.Override
  public com.lanlatix.driver.NewBookingTracking getNewBookingTrackings(int index) {
    return newBookingTrackings_.get(index);
  }
  /**
   * <code>repeated .NewBookingTracking new_booking_trackings = 1;</code>
   */
  public com.lanlatix.driver.NewBookingTrackingOrBuilder getNewBookingTrackingsOrBuilder(
      int index) {
    return newBookingTrackings_.get(index);
  }
  private void ensureNewBookingTrackingsIsMutable() {
    com.google.protobuf.Internal.ProtobufList<com.lanlatix.driver.NewBookingTracking> tmp = newBookingTrackings_;
    if (!tmp.isModifiable()) {
      newBookingTrackings_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }

  /**
   * <code>repeated .NewBookingTracking new_booking_trackings = 1;</code>
   */
  private void setNewBookingTrackings(
      int index, com.lanlatix.driver.NewBookingTracking value) {
    value.getClass();
  ensureNewBookingTrackingsIsMutable();
    newBookingTrackings_.set(index, value);
  }
  /**
   * <code>repeated .NewBookingTracking new_booking_trackings = 1;</code>
   */
  private void addNewBookingTrackings(com.lanlatix.driver.NewBookingTracking value) {
    value.getClass();
  ensureNewBookingTrackingsIsMutable();
    newBookingTrackings_.add(value);
  }
  /**
   * <code>repeated .NewBookingTracking new_booking_trackings = 1;</code>
   */
  private void addNewBookingTrackings(
      int index, com.lanlatix.driver.NewBookingTracking value) {
    value.getClass();
  ensureNewBookingTrackingsIsMutable();
    newBookingTrackings_.add(index, value);
  }
  /**
   * <code>repeated .NewBookingTracking new_booking_trackings = 1;</code>
   */
  private void addAllNewBookingTrackings(
      java.lang.Iterable<? extends com.lanlatix.driver.NewBookingTracking> values) {
    ensureNewBookingTrackingsIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, newBookingTrackings_);
  }
  /**
   * <code>repeated .NewBookingTracking new_booking_trackings = 1;</code>
   */
  private void clearNewBookingTrackings() {
    newBookingTrackings_ = emptyProtobufList();
  }
  /**
   * <code>repeated .NewBookingTracking new_booking_trackings = 1;</code>
   */
  private void removeNewBookingTrackings(int index) {
    ensureNewBookingTrackingsIsMutable();
    newBookingTrackings_.remove(index);
  }

  public static com.lanlatix.driver.NewBookingTrackingList parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.lanlatix.driver.NewBookingTrackingList parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.lanlatix.driver.NewBookingTrackingList parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.lanlatix.driver.NewBookingTrackingList parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.lanlatix.driver.NewBookingTrackingList parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.lanlatix.driver.NewBookingTrackingList parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.lanlatix.driver.NewBookingTrackingList parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.lanlatix.driver.NewBookingTrackingList parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static com.lanlatix.driver.NewBookingTrackingList parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static com.lanlatix.driver.NewBookingTrackingList parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.lanlatix.driver.NewBookingTrackingList parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.lanlatix.driver.NewBookingTrackingList parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.lanlatix.driver.NewBookingTrackingList prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code NewBookingTrackingList}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.lanlatix.driver.NewBookingTrackingList, Builder> implements
      // @@protoc_insertion_point(builder_implements:NewBookingTrackingList)
      com.lanlatix.driver.NewBookingTrackingListOrBuilder {
    // Construct using com.lanlatix.driver.NewBookingTrackingList.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>repeated .NewBookingTracking new_booking_trackings = 1;</code>
     */
    @java.lang.Override
    public java.util.List<com.lanlatix.driver.NewBookingTracking> getNewBookingTrackingsList() {
      return java.util.Collections.unmodifiableList(
          instance.getNewBookingTrackingsList());
    }
    /**
     * <code>repeated .NewBookingTracking new_booking_trackings = 1;</code>
     */
    @java.lang.Override
    public int getNewBookingTrackingsCount() {
      return instance.getNewBookingTrackingsCount();
    }/**
     * <code>repeated .NewBookingTracking new_booking_trackings = 1;</code>
     */
    @java.lang.Override
    public com.lanlatix.driver.NewBookingTracking getNewBookingTrackings(int index) {
      return instance.getNewBookingTrackings(index);
    }
    /**
     * <code>repeated .NewBookingTracking new_booking_trackings = 1;</code>
     */
    public Builder setNewBookingTrackings(
        int index, com.lanlatix.driver.NewBookingTracking value) {
      copyOnWrite();
      instance.setNewBookingTrackings(index, value);
      return this;
    }
    /**
     * <code>repeated .NewBookingTracking new_booking_trackings = 1;</code>
     */
    public Builder setNewBookingTrackings(
        int index, com.lanlatix.driver.NewBookingTracking.Builder builderForValue) {
      copyOnWrite();
      instance.setNewBookingTrackings(index,
          builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .NewBookingTracking new_booking_trackings = 1;</code>
     */
    public Builder addNewBookingTrackings(com.lanlatix.driver.NewBookingTracking value) {
      copyOnWrite();
      instance.addNewBookingTrackings(value);
      return this;
    }
    /**
     * <code>repeated .NewBookingTracking new_booking_trackings = 1;</code>
     */
    public Builder addNewBookingTrackings(
        int index, com.lanlatix.driver.NewBookingTracking value) {
      copyOnWrite();
      instance.addNewBookingTrackings(index, value);
      return this;
    }
    /**
     * <code>repeated .NewBookingTracking new_booking_trackings = 1;</code>
     */
    public Builder addNewBookingTrackings(
        com.lanlatix.driver.NewBookingTracking.Builder builderForValue) {
      copyOnWrite();
      instance.addNewBookingTrackings(builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .NewBookingTracking new_booking_trackings = 1;</code>
     */
    public Builder addNewBookingTrackings(
        int index, com.lanlatix.driver.NewBookingTracking.Builder builderForValue) {
      copyOnWrite();
      instance.addNewBookingTrackings(index,
          builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .NewBookingTracking new_booking_trackings = 1;</code>
     */
    public Builder addAllNewBookingTrackings(
        java.lang.Iterable<? extends com.lanlatix.driver.NewBookingTracking> values) {
      copyOnWrite();
      instance.addAllNewBookingTrackings(values);
      return this;
    }
    /**
     * <code>repeated .NewBookingTracking new_booking_trackings = 1;</code>
     */
    public Builder clearNewBookingTrackings() {
      copyOnWrite();
      instance.clearNewBookingTrackings();
      return this;
    }
    /**
     * <code>repeated .NewBookingTracking new_booking_trackings = 1;</code>
     */
    public Builder removeNewBookingTrackings(int index) {
      copyOnWrite();
      instance.removeNewBookingTrackings(index);
      return this;
    }

    // @@protoc_insertion_point(builder_scope:NewBookingTrackingList)
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new com.lanlatix.driver.NewBookingTrackingList();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "newBookingTrackings_",
            com.lanlatix.driver.NewBookingTracking.class,
          };
          java.lang.String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.lanlatix.driver.NewBookingTrackingList> parser = PARSER;
        if (parser == null) {
          synchronized (com.lanlatix.driver.NewBookingTrackingList.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.lanlatix.driver.NewBookingTrackingList>(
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


  // @@protoc_insertion_point(class_scope:NewBookingTrackingList)
  private static final com.lanlatix.driver.NewBookingTrackingList DEFAULT_INSTANCE;
  static {
    NewBookingTrackingList defaultInstance = new NewBookingTrackingList();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      NewBookingTrackingList.class, defaultInstance);
  }

  public static com.lanlatix.driver.NewBookingTrackingList getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<NewBookingTrackingList> PARSER;

  public static com.google.protobuf.Parser<NewBookingTrackingList> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

