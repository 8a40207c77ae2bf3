package app.proto;

import java.nio.ByteBuffer;

public final class ProtoMessage extends com.google.crypto.tink.shaded.protobuf.a0_2
    implements com.google.crypto.tink.shaded.protobuf.G0_2 {

  private static final ProtoMessage DEFAULT_INSTANCE;
  static {
    ProtoMessage defaultInstance = new ProtoMessage();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.crypto.tink.shaded.protobuf.a0_2.J(ProtoMessage.class, defaultInstance);
  }

  public static ProtoMessageBuilder newBuilder() {
    return (ProtoMessageBuilder) DEFAULT_INSTANCE.h();
  }

  public static ProtoMessageBuilder newBuilder(ProtoMessage prototype) {
    return (ProtoMessageBuilder) DEFAULT_INSTANCE.i(prototype);
  }

  public static ProtoMessage parseFrom(
      byte[] data,
      com.google.crypto.tink.shaded.protobuf.I_2 extensionRegistry)
      throws com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException {
    return (ProtoMessage) com.google.crypto.tink.shaded.protobuf.a0_2.F(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static ProtoMessage parseDelimitedFrom(
      java.io.InputStream input,
      com.google.crypto.tink.shaded.protobuf.I_2 extensionRegistry)
      throws java.io.IOException {
    return (ProtoMessage) com.google.crypto.tink.shaded.protobuf.a0_2.u(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static ProtoMessage parseFrom(com.google.crypto.tink.shaded.protobuf.u_2 input)
      throws java.io.IOException {
    return (ProtoMessage) com.google.crypto.tink.shaded.protobuf.a0_2.x(DEFAULT_INSTANCE, input);
  }

  public static ProtoMessage parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return (ProtoMessage) com.google.crypto.tink.shaded.protobuf.a0_2.t(DEFAULT_INSTANCE, input);
  }

  public static ProtoMessage parseFrom(
      java.io.InputStream input)
      throws java.io.IOException {
    return (ProtoMessage) com.google.crypto.tink.shaded.protobuf.a0_2.z(DEFAULT_INSTANCE, input);
  }

  public static ProtoMessage defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static com.google.crypto.tink.shaded.protobuf.O0_2 parser() {
    return DEFAULT_INSTANCE.m();
  }

  public static ProtoMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
  public static ProtoMessage parseFrom(
      ByteBuffer data,
      com.google.crypto.tink.shaded.protobuf.I_2 extensionRegistry)
      throws com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException {
    return (ProtoMessage) com.google.crypto.tink.shaded.protobuf.a0_2.C(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ProtoMessage parseFrom(
      com.google.crypto.tink.shaded.protobuf.p_2 data)
      throws com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException {
    return (ProtoMessage) com.google.crypto.tink.shaded.protobuf.a0_2.v(DEFAULT_INSTANCE, data);
  }
  public static ProtoMessage parseFrom(
      com.google.crypto.tink.shaded.protobuf.p_2 data,
      com.google.crypto.tink.shaded.protobuf.I_2 extensionRegistry)
      throws com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException {
    return (ProtoMessage) com.google.crypto.tink.shaded.protobuf.a0_2.w(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ProtoMessage parseFrom(byte[] data)
      throws com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException {
    return (ProtoMessage) com.google.crypto.tink.shaded.protobuf.a0_2.D(DEFAULT_INSTANCE, data);
  }
  public static ProtoMessage parseFrom(
      java.io.InputStream input,
      com.google.crypto.tink.shaded.protobuf.I_2 extensionRegistry)
      throws java.io.IOException {
    return (ProtoMessage) com.google.crypto.tink.shaded.protobuf.a0_2.A(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ProtoMessage parseFrom(
      com.google.crypto.tink.shaded.protobuf.u_2 input,
      com.google.crypto.tink.shaded.protobuf.I_2 extensionRegistry)
      throws java.io.IOException {
    return (ProtoMessage) com.google.crypto.tink.shaded.protobuf.a0_2.y(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ProtoMessage parseFrom(java.nio.ByteBuffer data)
      throws com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException {
    return (ProtoMessage) com.google.crypto.tink.shaded.protobuf.a0_2.B(DEFAULT_INSTANCE, data);
  }

  @Override
  public final Object j(
      com.google.crypto.tink.shaded.protobuf.d0_2 method) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ProtoMessage();
      }
      case NEW_BUILDER: {
        return new ProtoMessageBuilder(DEFAULT_INSTANCE);
      }
      case BUILD_MESSAGE_INFO: {
          String info =
              "\u0000\u0000";
          return new com.google.crypto.tink.shaded.protobuf.T0_2(
              DEFAULT_INSTANCE, info, null);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.crypto.tink.shaded.protobuf.O0_2 parser = PARSER;
        if (parser == null) {
          synchronized (ProtoMessage.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  PARSER = new com.google.crypto.tink.shaded.protobuf.a0_2.a_2(DEFAULT_INSTANCE);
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
  private static volatile com.google.crypto.tink.shaded.protobuf.O0_2 PARSER;
  @Override
  public final com.google.crypto.tink.shaded.protobuf.a0_2 getDefaultInstanceForType() {
    return l();
  }
  @Override
  public final com.google.crypto.tink.shaded.protobuf.Z_2 newBuilderForType() { return r(); }
  @Override
  public final com.google.crypto.tink.shaded.protobuf.Z_2 toBuilder() { return K(); }
}
